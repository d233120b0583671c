/*
 * Loads one AdMob rewarded ad and reports it as an AdResult through two load overloads. Both
 * choose the unit ID from AdConfigure.instance.isDebug. Both pass a RewardedAdLoadCallback that
 * logs via printAdInfo and wraps the RewardedAd in SuccessAdResult, or wraps the SDK error message
 * in FailAdResult. The suspend overload reports to the inherited loadCallBack and starts the
 * request at once; the other reports to the given AdLoadCallBack and starts inside
 * runOnIdleUiThread. Neither overload notifies AdConfigure's global listener.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context

import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobRewardedVideo : AdRequest() {

    companion object {
        //测试 admob 激励广告测试ID
        private const val TEST_REWARDED_VIDEO_AD_ID =
            "ca-app-pub-3940256099942544/5224354917"
    }

    override suspend fun load(context: Context, adBean: AdBean) {
        val adId = if (AdConfigure.instance.isDebug) {
            TEST_REWARDED_VIDEO_AD_ID
        } else {
            adBean.id
        }

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        // RewardedAd.load is asynchronous, so this returns before either callback runs; a null
        // loadCallBack at that time drops the result.
        RewardedAd.load(
            context, adId, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadCallBack?.callback(
                        AdResult.FailAdResult(adBean, msg = loadAdError.message)
                    )
                }

                // The success result hands over the RewardedAd object, which the receiver needs in
                // order to show the ad later.
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    printAdInfo(adBean, rewardedAd.responseInfo)
                    loadCallBack?.callback(
                        AdResult.SuccessAdResult(rewardedAd, adBean, msg = "AdMob激励广告加载成功")
                    )
                }
            }
        )
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        val adId = if (AdConfigure.instance.isDebug) {
            TEST_REWARDED_VIDEO_AD_ID
        } else {
            adBean.id
        }

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        // Unlike the native loader, here the whole RewardedAd.load call is deferred, not just a
        // prepared request.
        runOnIdleUiThread {
            RewardedAd.load(
                context, adId, adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        back?.callback(
                            AdResult.FailAdResult(adBean, msg = loadAdError.message)
                        )
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        printAdInfo(adBean, ad.responseInfo)
                        back?.callback(
                            AdResult.SuccessAdResult(ad, adBean, msg = "AdMob激励广告加载成功")
                        )
                    }
                })
        }

    }

}
