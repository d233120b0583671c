/*
 * Pairs a height and width as plain integers; no range is enforced here.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Dimensions(
    val height: Int,
    val width: Int
)
