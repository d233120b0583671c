package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.bean.AdBean

/**
 * Events of one ad, from its load to its close, and the value it earned.
 */
interface AdListener {
    fun onAdLoaded()
    fun onAdLoadedFail()
    fun onAdShow(adBean: AdBean)
    fun onAdClose(adBean: AdBean)
    fun onAdClick()
    fun onAdRewarded()
    fun onAdDisLike()
    fun onAdSkip()
    fun onTimeOver()
    /**
     * Reports what the ad earned, keyed by its placement.
     */
    fun onValue(placement: String, value: Double)
}
