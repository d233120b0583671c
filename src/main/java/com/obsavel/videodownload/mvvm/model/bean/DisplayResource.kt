/*
 * Couples an image source string with the height and width configured for it.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class DisplayResource(
    val config_height: Int,
    val config_width: Int,
    val src: String
)
