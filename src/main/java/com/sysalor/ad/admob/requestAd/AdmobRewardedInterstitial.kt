/*
 * Loads an AdMob rewarded interstitial for an AdBean and turns the SDK outcome into an AdResult.
 * There are two entry points that build the same request. The suspend load starts the SDK load and
 * returns right away, reporting later to the inherited loadCallBack field, so that field must be
 * set before the call. The other load reports to the callback passed in and starts the SDK call
 * inside runOnIdleUiThread. In debug mode both ignore the bean's id and use the fixed test unit
 * id.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class AdmobRewardedInterstitial : AdRequest() {
    companion object {
        /**
         * Used in place of bean.id whenever AdConfigure.instance.isDebug is true, so debug runs
         * never request the bean's configured unit.
         */
        private const val TEST_REWARDED_INTERSTITIAL_AD_ID =
            "ca-app-pub-3940256099942544/5354046379"
    }

    override suspend fun load(context: Context, bean: AdBean) {

        val id = if (AdConfigure.instance.isDebug) {
            TEST_REWARDED_INTERSTITIAL_AD_ID
        } else {
            bean.id
        }

        val interstitialAdLoadCallback =
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    printAdInfo(bean, rewardedInterstitialAd.responseInfo)
                    // Success carries the loaded ad object itself, so the receiver can show it
                    // later; code 0 marks success, and if loadCallBack is null the result is
                    // dropped.
                    loadCallBack?.callback(
                        AdResult.SuccessAdResult(
                            rewardedInterstitialAd,
                            bean,
                            0,
                            "AdMob激励插屏加载成功"
                        )
                    )
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Failures carry code 2 and the text getFailedCodeInfo gives for the SDK error
                    // code, not the SDK's own message.
                    loadCallBack?.callback(
                        AdResult.FailAdResult(
                            bean,
                            2,
                            getFailedCodeInfo(error.code)
                        )
                    )
                }
            }

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()

        RewardedInterstitialAd.load(context, id, adRequest, interstitialAdLoadCallback)
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {

        val id = if (AdConfigure.instance.isDebug) {
            TEST_REWARDED_INTERSTITIAL_AD_ID
        } else {
            adBean.id
        }

        val interstitialAdLoadCallback =
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    printAdInfo(adBean, rewardedInterstitialAd.responseInfo)
                    back?.callback(
                        AdResult.SuccessAdResult(
                            rewardedInterstitialAd,
                            adBean,
                            0,
                            "AdMob激励插屏加载成功"
                        )
                    )
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    back?.callback(
                        AdResult.FailAdResult(
                            adBean,
                            2,
                            getFailedCodeInfo(error.code)
                        )
                    )
                }
            }

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()

        // Only this overload defers the SDK call through runOnIdleUiThread; the suspend overload
        // calls load directly on whatever thread runs it.
        runOnIdleUiThread {
            RewardedInterstitialAd.load(context, id, adRequest, interstitialAdLoadCallback)
        }
    }
}
