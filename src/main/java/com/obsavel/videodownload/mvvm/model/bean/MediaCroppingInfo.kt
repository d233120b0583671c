/*
 * Holds square_crop as an untyped value, which may be any object or null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaCroppingInfo(
    val square_crop: Any?
)
