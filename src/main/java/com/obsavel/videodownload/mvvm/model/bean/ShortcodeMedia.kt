/*
 * One post looked up by shortcode: owner and caption edge are non-null, while title, video_url and
 * sidecar children may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ShortcodeMedia(
    val id: String,
    val shortcode: String,
    val title: String?,
    val display_url: String,
    val video_url: String?,
    val is_video: Boolean,
    val owner: Owner,
    val edge_media_to_caption: EdgeMediaToCaption,
    val edge_sidecar_to_children: EdgeSidecarToChildren?
)
