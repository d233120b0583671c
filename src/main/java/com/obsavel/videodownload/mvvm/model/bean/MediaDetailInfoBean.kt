/*
 * Top-level result pairing a status string with its MediaDetailInfoData payload.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaDetailInfoBean(
    val `data`: MediaDetailInfoData,
    val status: String
)
