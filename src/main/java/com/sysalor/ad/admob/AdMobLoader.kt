/*
 * Implements the AdMob side of the AdLoader contract: each load picks a request class from the
 * bean's adType string and hands it to loadByStrategy, and the SDK object that comes back inside
 * an AdResult.SuccessAdResult is later shown, paused, resumed or destroyed here. Every post-load
 * method branches on the runtime class of adObject, so the type chosen at load time decides which
 * show or lifecycle path does anything. The full-screen show methods install a
 * FullScreenContentCallback that mirrors each SDK event to both the caller's AdListener and the
 * optional global listener from AdConfigure. They also install a paid-event hook that forwards
 * revenue to analAdValue with the bean's placement. A show call whose result holds a different ad
 * class does nothing and notifies no listener.
 */
package com.sysalor.ad.admob

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.sysalor.ad.AdConfigure
import com.sysalor.ad.ad.requestAd.AdRequest
import com.sysalor.ad.ad.requestAd.EmptyAd
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBackImpl
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.admob.requestAd.AdMobBanner
import com.sysalor.ad.admob.requestAd.AdMobInterstitial
import com.sysalor.ad.admob.requestAd.AdMobNative
import com.sysalor.ad.admob.requestAd.AdMobRewardedVideo
import com.sysalor.ad.admob.requestAd.AdmobAdListener
import com.sysalor.ad.admob.requestAd.AdmobRewardedInterstitial
import com.sysalor.ad.admob.requestAd.AdmobSplash
import com.sysalor.ad.admob.requestAd.analAdValue
import com.sysalor.ad.admob.requestView.AdmobBannerView
import com.sysalor.ad.admob.requestView.AdmobNativeView
import com.sysalor.ad.exception.AdLoadFailException
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Holds no state of its own; the global listener is looked up through AdConfigure.instance each
 * time an event fires, so a listener registered or cleared after show time is still honoured by
 * callbacks installed earlier.
 */
internal class AdMobLoader : AdLoader {
    /**
     * Only banner (AdView) and native results report onAdClose to the global listener and have
     * destroy() called. The four full-screen types only have their callback and paid listener
     * cleared. An adObject of any other class passes through untouched.
     */
    override fun destroy(adResult: AdResult.SuccessAdResult) {
        val adObject = adResult.adObject
        when {
            adObject is AdView -> {
                adLog(type = "广告", message = "销毁AdMob 横幅广告")
                getGlobalListener()?.onAdClose(adResult.adBean)
                adObject.removeAllViews()
                // Replaces any listener attached earlier with a new empty AdmobAdListener instead
                // of null, so later SDK events on this view reach no caller code.
                adObject.adListener = AdmobAdListener()
                adObject.onPaidEventListener = null
                adObject.setOnClickListener(null)
                // The video controller is detached and stopped before destroy(), so no video
                // lifecycle callback is delivered into the torn-down view.
                adObject.videoController.videoLifecycleCallbacks = null
                adObject.videoController.stop()
                adObject.destroy()
            }
            adObject is NativeAd -> {
                adLog(type = "广告", message = "销毁 原生广告")
                getGlobalListener()?.onAdClose(adResult.adBean)
                // Overwrites any mute listener set earlier with an empty lambda before the native
                // ad is destroyed.
                adObject.setMuteThisAdListener {
                }
                adObject.onPaidEventListener = null
                adObject.destroy()
            }
            // Full-screen ads get no onAdClose here; their close is reported by the dismiss
            // callback installed at show time. Clearing both listeners keeps later SDK events away
            // from listeners of a discarded result.
            adObject is InterstitialAd -> {
                adLog(type = "广告", message = "销毁 插屏广告")
                adObject.fullScreenContentCallback = null
                adObject.onPaidEventListener = null
            }
            adObject is AppOpenAd -> {
                adLog(type = "广告", message = "销毁 开屏广告监听")
                adObject.fullScreenContentCallback = null
                adObject.onPaidEventListener = null
            }
            adObject is RewardedAd -> {
                adLog(type = "广告", message = "销毁 激励视频广告监听")
                adObject.fullScreenContentCallback = null
                adObject.onPaidEventListener = null
            }
            adObject is RewardedInterstitialAd -> {
                adLog(type = "广告", message = "销毁 激励插屏广告监听")
                adObject.fullScreenContentCallback = null
                adObject.onPaidEventListener = null
            }
        }
    }

    /**
     * Only AdView has an SDK resume call; every other branch only logs, so resuming a native or
     * full-screen result changes nothing in the ad.
     */
    override fun resume(adResult: AdResult.SuccessAdResult) {
        val adObject = adResult.adObject
        when {
            adObject is AdView -> {
                adLog(type = "广告", message = "可见可交互 横幅广告")
                adObject.resume()
            }
            adObject is NativeAd -> {
                adLog(type = "广告", message = "可见可交互 原生广告")
            }
            adObject is InterstitialAd -> {
                adLog(type = "广告", message = "可见可交互 插屏广告")
            }
            adObject is AppOpenAd -> {
                adLog(type = "广告", message = "可见可交互 开屏广告监听")
            }
            adObject is RewardedAd -> {
                adLog(type = "广告", message = "可见可交互 激励视频广告监听")
            }
            adObject is RewardedInterstitialAd -> {
                adLog(type = "广告", message = "可见可交互 激励插屏广告监听")
            }
        }
    }

    /**
     * Mirrors resume: only a banner AdView is actually paused, and the remaining branches only
     * write a log line.
     */
    override fun pause(adResult: AdResult.SuccessAdResult) {
        val adObject = adResult.adObject
        when {
            adObject is AdView -> {
                adLog(type = "广告", message = "暂停 横幅广告")
                adObject.pause()
            }
            adObject is NativeAd -> {
                adLog(type = "广告", message = "暂停 原生广告")
            }
            adObject is InterstitialAd -> {
                adLog(type = "广告", message = "暂停 插屏广告")
            }
            adObject is AppOpenAd -> {
                adLog(type = "广告", message = "暂停 开屏广告监听")
            }
            adObject is RewardedAd -> {
                adLog(type = "广告", message = "暂停 激励视频广告监听")
            }
            adObject is RewardedInterstitialAd -> {
                adLog(type = "广告", message = "暂停 激励插屏广告监听")
            }
        }
    }

    /**
     * Read fresh on each call; a null return means no global listener is registered at that
     * moment, and every ?. call on it is skipped.
     */
    fun getGlobalListener(): NormalAdListener? {
        return AdConfigure.instance.onGlobalListener
    }

    /**
     * 显示插屏
     */
    override fun showInterstitialAd(
            activity: Activity,
            successRequestAdResult: AdResult.SuccessAdResult,
            adListener: AdListener
    ) {
        // The is check guards the cast that follows, so a result holding another ad class makes
        // this method a no-op.
        if (successRequestAdResult.adObject is InterstitialAd) {
            val mInterstitialAd = successRequestAdResult.adObject as InterstitialAd
            // The callback is set before show() so that every event of this showing, including the
            // first onAdShowed, reaches it.
            mInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adListener.onAdClose(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdClose(successRequestAdResult.adBean)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // A show failure is reported through onAdLoadedFail, the same hook used for a
                    // failed load, so a listener cannot tell the two apart by method alone.
                    adListener.onAdLoadedFail()
                    getGlobalListener()?.onAdLoadedFail()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adListener.onAdShow(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdShow(successRequestAdResult.adBean)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener.onAdClick()
                    getGlobalListener()?.onAdClick()
                }
            }
            // The lambda reads responseInfo when a paid event fires, and passes it to analAdValue
            // together with the value and the bean's placement.
            mInterstitialAd.onPaidEventListener = OnPaidEventListener { value ->
                analAdValue(
                        value,
                        mInterstitialAd.responseInfo,
                        successRequestAdResult.adBean.placement
                )
            }
            mInterstitialAd.show(activity)
        }
    }

    /**
     * 显示激励插屏
     */
    override fun showRewardedInterstitialAd(
            activity: Activity,
            successRequestAdResult: AdResult.SuccessAdResult,
            adListener: AdListener
    ) {
        // Same flow as the interstitial show, with a reward callback added to show().
        if (successRequestAdResult.adObject is RewardedInterstitialAd) {
            val mRewardedInterstitialAd =
                successRequestAdResult.adObject as RewardedInterstitialAd
            mRewardedInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adListener.onAdClose(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdClose(successRequestAdResult.adBean)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adListener.onAdLoadedFail()
                    getGlobalListener()?.onAdLoadedFail()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adListener.onAdShow(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdShow(successRequestAdResult.adBean)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener.onAdClick()
                    getGlobalListener()?.onAdClick()
                }
            }
            mRewardedInterstitialAd.onPaidEventListener =
                OnPaidEventListener { value ->
                    analAdValue(
                        value,
                        mRewardedInterstitialAd.responseInfo,
                        successRequestAdResult.adBean.placement
                    )
                }
            // The trailing lambda runs only when the SDK reports an earned reward, separately from
            // the dismiss callback; a user who closes early gets onAdClose without onAdRewarded.
            mRewardedInterstitialAd.show(activity) {
                adListener.onAdRewarded()
                getGlobalListener()?.onAdRewarded()
            }
        }
    }

    /**
     * 显示激励视频
     */
    override fun showRewardedVideo(
            activity: Activity,
            successRequestAdResult: AdResult.SuccessAdResult,
            adListener: AdListener
    ) {
        // Same listener wiring as the other full-screen shows; the reward is reported only through
        // the lambda passed to show().
        if (successRequestAdResult.adObject is RewardedAd) {
            val mRewardedAd = successRequestAdResult.adObject as RewardedAd
            mRewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adListener.onAdClose(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdClose(successRequestAdResult.adBean)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adListener.onAdLoadedFail()
                    getGlobalListener()?.onAdLoadedFail()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adListener.onAdShow(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdShow(successRequestAdResult.adBean)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener.onAdClick()
                    getGlobalListener()?.onAdClick()
                }
            }
            mRewardedAd.onPaidEventListener = OnPaidEventListener { value ->
                analAdValue(
                        value,
                        mRewardedAd.responseInfo,
                        successRequestAdResult.adBean.placement
                )
            }
            // onAdRewarded reaches both the caller's listener and the global one, and may arrive
            // before onAdClose from the dismiss callback.
            mRewardedAd.show(activity) {
                adListener.onAdRewarded()
                getGlobalListener()?.onAdRewarded()
            }
        }
    }

    /**
     * 获取广告对象如果不为空直接展示
     */
    override fun getAdView(adResult: AdResult.SuccessAdResult, adView: AdContentView): View? {
        // Branches on the bean's adType string, not on the adObject class. onAdShow fires on both
        // listeners before the view is built, so it is reported even if the view class returns
        // null. Any other type, such as a splash result, returns null with no listener call.
        return when (adResult.adBean.adType) {
            "banner" -> {
                getGlobalListener()?.onAdShow(adResult.adBean)
                adView.adListener?.onAdShow(adResult.adBean)
                AdmobBannerView().getAdView(adResult, adView)
            }
            "native" -> {
                getGlobalListener()?.onAdShow(adResult.adBean)
                adView.adListener?.onAdShow(adResult.adBean)
                AdmobNativeView().getAdView(adResult, adView)
            }
            else -> {
                null
            }
        }
    }

    override fun showSplash(
            activity: Activity,
            group: ViewGroup?,
            successRequestAdResult: AdResult.SuccessAdResult,
            adListener: AdListener
    ) {
        // as? keeps a wrong-typed result from throwing; when adObject is not an AppOpenAd, apply
        // is skipped and nothing is shown or reported.
        val appOpenAd = successRequestAdResult.adObject as? AppOpenAd
        appOpenAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adListener.onAdClose(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdClose(successRequestAdResult.adBean)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    adListener.onAdLoadedFail()
                    getGlobalListener()?.onAdLoadedFail()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adListener.onAdShow(successRequestAdResult.adBean)
                    getGlobalListener()?.onAdShow(successRequestAdResult.adBean)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener.onAdClick()
                    getGlobalListener()?.onAdClick()
                }
            }
            // Inside apply, responseInfo resolves to this AppOpenAd's own property.
            onPaidEventListener = OnPaidEventListener { value ->
                analAdValue(
                        value,
                        responseInfo,
                        successRequestAdResult.adBean.placement
                )
            }
            // show() is called only after both listeners are set, matching the order in the other
            // full-screen methods.
            show(activity)
        }
    }

    /**
     * Matching on adType is case-sensitive and exact, e.g. "rewardedvideo" in lower case but
     * "rewardedInterstitial" in camel case; any other value, such as "Banner", selects EmptyAd
     * instead of failing here.
     */
    override fun load(
            context: Context,
            adBean: AdBean,
            callback: ((AdResult) -> Unit)?
    ) {
        try {
            val request: AdRequest = when (adBean.adType) {
                "banner" -> {
                    AdMobBanner()
                }
                "native" -> {
                    AdMobNative()
                }
                "splash" -> {
                    AdmobSplash()
                }
                "interstitial" -> {
                    AdMobInterstitial()
                }
                "rewardedvideo" -> {
                    AdMobRewardedVideo()
                }
                "rewardedInterstitial" -> {
                    AdmobRewardedInterstitial()
                }
                else -> {
                    EmptyAd()
                }
            }
            // The callback is wrapped in AdLoadCallBackImpl even when callback is null, so
            // loadByStrategy always receives a non-null wrapper.
            loadByStrategy(
                request, context, adBean, AdLoadCallBackImpl(callback)
            )
        } catch (e: Exception) {
            // Only AdLoadFailException is logged; any other exception is also caught, and the
            // method returns without a log line.
            if (e is AdLoadFailException) {
                adLogE(type = "广告", message = "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * Same request selection as the three-argument overload; the AdListener, null or not, is
     * passed on to loadByStrategy unchanged.
     */
    override fun load(
            context: Context,
            adBean: AdBean,
            callback: ((AdResult) -> Unit)?,
            listener: AdListener?
    ) {
        try {
            val request: AdRequest = when (adBean.adType) {
                "banner" -> {
                    AdMobBanner()
                }
                "native" -> {
                    AdMobNative()
                }
                "splash" -> {
                    AdmobSplash()
                }
                "interstitial" -> {
                    AdMobInterstitial()
                }
                "rewardedvideo" -> {
                    AdMobRewardedVideo()
                }
                "rewardedInterstitial" -> {
                    AdmobRewardedInterstitial()
                }
                else -> {
                    EmptyAd()
                }
            }
            loadByStrategy(
                request, context, adBean, AdLoadCallBackImpl(callback), listener
            )
        } catch (e: Exception) {
            // As in the overload above, every exception is caught, so a failed load never reaches
            // the caller as a thrown error.
            if (e is AdLoadFailException) {
                adLogE(type = "广告", message = "广告加载失败，跳过本次广告请求")
            }
        }
    }

    /**
     * 依次加载广告，只发出加载成功的结果
     */
    override suspend fun load(
            context: Context,
            adBeans: List<AdBean>
    ): Flow<AdResult> = flow {
        // Beans are tried strictly in order, one loadByStrategy call at a time, and each failure
        // is caught inside the loop so the next bean is still tried. For [banner ok, native fails,
        // interstitial ok] the flow emits two results, banner first, then interstitial.
        adBeans.forEach { bean ->
            try {
                // A new request object is built for every bean, so no request state carries over
                // between beans.
                val request: AdRequest = when (bean.adType) {
                    "banner" -> {
                        AdMobBanner()
                    }
                    "native" -> {
                        AdMobNative()
                    }
                    "splash" -> {
                        AdmobSplash()
                    }
                    "interstitial" -> {
                        AdMobInterstitial()
                    }
                    "rewardedvideo" -> {
                        AdMobRewardedVideo()
                    }
                    "rewardedInterstitial" -> {
                        AdmobRewardedInterstitial()
                    }
                    else -> {
                        EmptyAd()
                    }
                }
                // This overload returns the result directly instead of through a callback; a null
                // or failure result is simply not emitted.
                val result = loadByStrategy(request, context, bean)
                if (result != null && result is AdResult.SuccessAdResult) {
                    // Inside the flow builder, coroutineContext is the collecting coroutine's
                    // context; if it is no longer active, the loaded result is not emitted.
                    if (coroutineContext.isActive) {
                        adLogE(type = "广告", message = "当前flow 为活跃状态")
                        emit(result)
                    }
                }
            } catch (e: Exception) {
                // Catching here rather than around the whole loop is what lets one bean fail
                // without stopping the remaining beans.
                if (e is AdLoadFailException) {
                    adLogE(type = "广告", message = "广告加载失败，跳过本次广告请求")
                }
            }
        }
    }

}
