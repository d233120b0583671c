/*
 * Loads an AdMob interstitial through InterstitialAd.load and reports the outcome as an AdResult.
 * Unlike the banner, no view is created up front. The SDK supplies an InterstitialAd only on
 * success, and that object is passed back inside the success result. The suspend overload returns
 * as soon as the request is sent and reports to the inherited loadCallBack. The other overload
 * reports to the callback it is given.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * AdMob插屏
 */
class AdMobInterstitial : AdRequest() {

    override suspend fun load(context: Context, bean: AdBean) {
        // When AdConfigure reports debug mode, the fixed test unit id is loaded instead of
        // bean.id.
        val adUnitId: String = if (AdConfigure.instance.isDebug) {
            TEST_INTERSTITIAL_AD_ID
        } else {
            bean.id
        }
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Failure carries code 2 and the SDK's error message; if loadCallBack is null at
                // that moment, the result is dropped.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadCallBack?.callback(
                        AdResult.FailAdResult(
                            bean,
                            2,
                            loadAdError.message
                        )
                    )
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    printAdInfo(bean, interstitialAd.responseInfo)
                    loadCallBack?.callback(
                        AdResult.SuccessAdResult(interstitialAd, bean, 0, "AdMob 插屏广告加载成功")
                    )
                }
            })
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val adUnitId: String = if (AdConfigure.instance.isDebug) {
            TEST_INTERSTITIAL_AD_ID
        } else {
            adBean.id
        }
        // The callback object is built on the calling thread, and only the load request itself is
        // passed through runOnIdleUiThread.
        val adLoad = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                back?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        adError.message
                    )
                )
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                printAdInfo(adBean, interstitialAd.responseInfo)
                // Success carries the InterstitialAd itself with code 0; back may be null, in
                // which case nothing is reported.
                back?.callback(
                    AdResult.SuccessAdResult(interstitialAd, adBean, 0, "AdMob 插屏广告加载成功")
                )
            }
        }
        runOnIdleUiThread {
            InterstitialAd.load(
                context,
                adUnitId,
                com.google.android.gms.ads.AdRequest.Builder().build(),
                adLoad
            )
        }
    }

    companion object {
        //测试ID
        private const val TEST_INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712"
    }

}
