/*
 * One image source: its url with its width and height.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Candidate(
    val url: String,
    val width: Int,
    val height: Int
)
