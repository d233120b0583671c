/*
 * Holds one thumbnail source string for a cover; equality compares only that string.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CoverMedia(
    val thumbnail_src: String
)
