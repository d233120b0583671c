/*
 * Pairs a status string with the TagDetailData holding the hashtag.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailBean(
    val `data`: TagDetailData,
    val status: String
)
