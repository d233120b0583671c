/*
 * Pairs a status string with a non-null UserTrayEdgeHighLightReelsData payload, held in data.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserDetailReelsBean(
    val `data`: UserTrayEdgeHighLightReelsData,
    val status: String
)
