/*
 * Loads an AdMob app-open ad for an AdBean, locked to portrait, and turns the SDK outcome into an
 * AdResult. It follows the same pattern as the rewarded interstitial loader. The suspend load
 * reports to the inherited loadCallBack field. The callback overload reports to the passed-in back
 * and starts the SDK call inside runOnIdleUiThread. Debug mode swaps in the fixed test unit id.
 */
package com.sysalor.ad.admob.requestAd

import android.content.Context
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdmobSplash : AdRequest() {

    companion object {
        private const val ADMOB_APP_OPEN_TEST_ID = "ca-app-pub-3940256099942544/9257395921"
    }

    override suspend fun load(context: Context, adBean: AdBean) {

        val adID = if (AdConfigure.instance.isDebug) {
            ADMOB_APP_OPEN_TEST_ID
        } else {
            adBean.id
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                printAdInfo(adBean, appOpenAd.responseInfo)
                // The AppOpenAd instance travels inside the result with code 0; this class never
                // shows it, leaving that to whoever receives the result.
                loadCallBack?.callback(
                    AdResult.SuccessAdResult(
                        appOpenAd,
                        adBean,
                        0,
                        "Admob 开屏广告加载成功"
                    )
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Unlike the interstitial loader, failures pass the SDK's own error message rather
                // than a getFailedCodeInfo lookup; the code is still 2.
                loadCallBack?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        loadAdError.message
                    )
                )
            }
        }
        val request = com.google.android.gms.ads.AdRequest.Builder().build()


        // The suspend function returns once this call starts the load; it does not wait for
        // onAdLoaded or onAdFailedToLoad.
        AppOpenAd.load(
            context,
            adID,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback
        )

    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {

        val adID = if (AdConfigure.instance.isDebug) {
            ADMOB_APP_OPEN_TEST_ID
        } else {
            adBean.id
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                printAdInfo(adBean, appOpenAd.responseInfo)
                back?.callback(
                    AdResult.SuccessAdResult(
                        appOpenAd,
                        adBean,
                        0,
                        "Admob 开屏广告加载成功"
                    )
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A null back means the failure, like a success, goes unreported.
                back?.callback(
                    AdResult.FailAdResult(
                        adBean,
                        2,
                        loadAdError.message
                    )
                )
            }
        }
        val request = com.google.android.gms.ads.AdRequest.Builder().build()

        runOnIdleUiThread {
            AppOpenAd.load(context, adID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
        }
    }

}
