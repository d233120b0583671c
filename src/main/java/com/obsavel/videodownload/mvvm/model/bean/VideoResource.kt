/*
 * Immutable description of one video source: its src, MIME type, profile and configured height and
 * width.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoResource(
    val config_height: Int,
    val config_width: Int,
    val mime_type: String,
    val profile: String,
    val src: String
)
