/*
 * Immutable value giving a picture URL together with its pixel width and height.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HdProfilePicUrlInfo(
    val height: Int,
    val url: String,
    val width: Int
)
