/*
 * Carries the same three fields as HdProfilePicUrlInfo (URL, width and height) as a separate type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HdProfilePicVersion(
    val height: Int,
    val url: String,
    val width: Int
)
