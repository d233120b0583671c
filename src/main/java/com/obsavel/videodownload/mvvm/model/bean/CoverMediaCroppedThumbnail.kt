/*
 * Wraps the URL string of a cropped cover thumbnail as an immutable value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CoverMediaCroppedThumbnail(
    val url: String
)
