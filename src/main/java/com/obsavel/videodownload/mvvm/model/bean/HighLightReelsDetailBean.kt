/*
 * Pairs a HighLightReelsDetailData payload with a status string and adds no logic.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HighLightReelsDetailBean(
    val data: HighLightReelsDetailData,
    val status: String
)
