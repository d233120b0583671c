/*
 * Pairs a status string with a non-null IGTVData payload, held in data.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserIGTVBean(
    val `data`: IGTVData,
    val status: String
)
