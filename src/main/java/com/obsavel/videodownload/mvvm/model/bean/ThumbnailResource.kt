/*
 * Immutable value pairing a source string with integer config width and height.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ThumbnailResource(
    val config_height: Int,
    val config_width: Int,
    val src: String
)
