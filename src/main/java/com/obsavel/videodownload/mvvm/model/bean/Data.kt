/*
 * Wraps a list of ReelsMedia items; the list itself is non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Data(
    val reels_media: List<ReelsMedia>
)
