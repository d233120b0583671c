/*
 * Holds one video version's width, height, id, numeric type and URL, compared by value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoVersion(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
