/*
 * Holds the same five fields as VideoVersion as its own separate, value-compared type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoVersionX(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
