/*
 * Pairs a HashTagDetail with an integer position and adds no behaviour beyond what a data class
 * generates.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Hashtag(
    val hashtag: HashTagDetail,
    val position: Int
)
