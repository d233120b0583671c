/*
 * Holds the ReelsMedia list, which is mutable, so holders can change it in place.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HighLightReelsDetailData(
    val reels_media: MutableList<ReelsMedia>
)
