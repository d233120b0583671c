/*
 * Groups an item's id, title, __typename, owner and two cover-media objects into one immutable
 * value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeNode(
    val __typename: String,
    val cover_media: CoverMedia,
    val cover_media_cropped_thumbnail: CoverMediaCroppedThumbnail,
    val id: String,
    val owner: Owner,
    val title: String
)
