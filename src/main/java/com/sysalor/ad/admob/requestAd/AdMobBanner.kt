/*
 * Loads an AdMob banner into a newly created AdView and reports the outcome as an AdResult. Both
 * load overloads build the view the same way: they pick the unit id, size the view with getAdSize,
 * attach a listener, and then call loadAd. The result arrives later through the listener, not as a
 * return value. The suspend overload reports to the inherited loadCallBack, while the other
 * reports to the callback passed in. Only the second overload wraps its work in runOnIdleUiThread.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * AdMob 横幅
 */
class AdMobBanner : AdRequest() {

    override suspend fun load(context: Context, bean: AdBean) {
        // When AdConfigure is in debug mode, the fixed test id replaces the bean's own id.
        val adUnitId: String = if (AdConfigure.instance.isDebug) {
            TEST_BANNER_ID
        } else {
            bean.id
        }

        val adView = AdView(context)
        adView.adUnitId = adUnitId
        adView.adSize = getAdSize(context)
        // The listener is set before loadAd is called, so it is already in place when the result
        // comes back. On failure it reports code 2 with the SDK's message. On success it hands
        // back the AdView itself with code 0.
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // loadCallBack is read when the result arrives, not when load starts, and a null
                // value means the result is dropped.
                loadCallBack?.callback(
                    AdResult.FailAdResult(
                        bean,
                        2,
                        loadAdError.message
                    )
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                printAdInfo(bean, adView.responseInfo)
                loadCallBack?.callback(
                    AdResult.SuccessAdResult(adView, bean, 0, "AdMob横幅广告加载成功")
                )
            }
        }
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        runOnIdleUiThread {
            val adUnitId: String = if (AdConfigure.instance.isDebug) {
                TEST_BANNER_ID
            } else {
                adBean.id
            }
            val adView = AdView(context)
            adView.adUnitId = adUnitId
            adView.adSize = getAdSize(context)
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    back?.callback(
                        AdResult.FailAdResult(
                            adBean,
                            2,
                            adError.message
                        )
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    printAdInfo(adBean, adView.responseInfo)
                    back?.callback(
                        AdResult.SuccessAdResult(adView, adBean, 0, "AdMob横幅广告加载成功")
                    )
                }
            }
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    companion object {
        //测试ID
        private const val TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
    }

}
