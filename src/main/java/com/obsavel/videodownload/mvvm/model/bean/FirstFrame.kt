/*
 * Immutable value holding an image's width, height, URL, scans profile and estimated scan sizes.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class FirstFrame(
    val estimated_scans_sizes: List<Int>,
    val height: Int,
    val scans_profile: String,
    val url: String,
    val width: Int
)
