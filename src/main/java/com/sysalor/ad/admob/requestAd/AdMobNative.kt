/*
 * Requests one AdMob native ad per call and reports the outcome as an AdResult, through three load
 * overloads that differ in where the result goes. Each overload picks the unit ID from
 * AdConfigure.instance.isDebug. It then builds an AdLoader whose native-ad handler logs via
 * printAdInfo and wraps the ad in SuccessAdResult, and whose AdListener wraps failures in
 * FailAdResult with the SDK message. The suspend overload reports through the inherited
 * loadCallBack field; the other two report through the passed AdLoadCallBack and start loading
 * inside runOnIdleUiThread.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context

import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError

class AdMobNative : AdRequest() {

    companion object {
        //测试admob原生 官方测试ID
        private const val TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
    }

    override suspend fun load(context: Context, adBean: AdBean) {
        // While isDebug is true, the test unit ID replaces adBean.id, so the configured placement
        // is never requested.
        val adId = if (AdConfigure.instance.isDebug) {
            TEST_NATIVE_ID
        } else {
            adBean.id
        }
        // The success result carries the NativeAd object itself, so whoever receives the result
        // holds the ad to render.
        val adLoader: AdLoader =
            AdLoader.Builder(context, adId).forNativeAd { nativeAd ->
                printAdInfo(adBean, nativeAd.responseInfo)
                loadCallBack?.callback(AdResult.SuccessAdResult(nativeAd, adBean, msg = "AdMob 原生广告加载成功"))
            }
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loadCallBack?.callback(
                            AdResult.FailAdResult(adBean, msg = loadAdError.message)
                        )
                    }
                })
                .build()

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        // loadAd returns at once and this function does not wait for the answer; if loadCallBack
        // is still null when the SDK answers, the safe call drops the result.
        adLoader.loadAd(adRequest)
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val adId = if (AdConfigure.instance.isDebug) {
            TEST_NATIVE_ID
        } else {
            adBean.id
        }
        val adLoader: AdLoader =
            AdLoader.Builder(context, adId).forNativeAd { nativeAd ->
                printAdInfo(adBean, nativeAd.responseInfo)
                back?.callback(AdResult.SuccessAdResult(nativeAd, adBean, msg = "AdMob 原生广告加载成功"))
            }
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        back?.callback(
                            AdResult.FailAdResult(adBean, msg = loadAdError.message)
                        )
                    }
                })
                .build()

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        // Only loadAd is deferred through runOnIdleUiThread; the loader and request are built on
        // the calling thread.
        runOnIdleUiThread {
            adLoader.loadAd(adRequest)
        }
    }


    override fun load(
        context: Context,
        adBean: AdBean,
        back: AdLoadCallBack?,
        listener: AdListener?
    ) {
        val adId = if (AdConfigure.instance.isDebug) {
            TEST_NATIVE_ID
        } else {
            adBean.id
        }

        val adLoader: AdLoader =
            AdLoader.Builder(context, adId).forNativeAd { nativeAd ->
                printAdInfo(adBean, nativeAd.responseInfo)
                // On success the AdLoadCallBack receives the ad first, then the global listener,
                // then this call's listener; a null one is skipped.
                back?.callback(AdResult.SuccessAdResult(nativeAd, adBean, msg = "AdMob 原生广告加载成功"))
                AdConfigure.instance.onGlobalListener?.onAdLoaded()
                listener?.onAdLoaded()
            }
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        back?.callback(
                            AdResult.FailAdResult(adBean, msg = loadAdError.message)
                        )
                        AdConfigure.instance.onGlobalListener?.onAdLoadedFail()
                        listener?.onAdLoadedFail()
                    }

                    // Only this overload overrides close and click, so callers of the other two
                    // overloads never hear of these events.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        AdConfigure.instance.onGlobalListener?.onAdClose(adBean)
                        listener?.onAdClose(adBean)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdConfigure.instance.onGlobalListener?.onAdClick()
                        listener?.onAdClick()
                    }
                })
                .build()
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        runOnIdleUiThread {
            adLoader.loadAd(adRequest)
        }
    }


}
