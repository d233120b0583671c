/*
 * One media item with a non-null display_url; shortcode and video_url may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class NodeXXXX(
    val id: String,
    val shortcode: String?,
    val display_url: String,
    val video_url: String?,
    val is_video: Boolean
)
