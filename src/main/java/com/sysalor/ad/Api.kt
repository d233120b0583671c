/*
 * Routes ad loading and ad lifecycle calls to an AdLoader chosen by advertiser name through
 * Utils.getAdLoader. Loads accept placement ids or AdBean lists. Before loading they check the
 * global AdConfigure openAd switch, then whether the list is empty, then whether a loader exists.
 * They pick one loader from the first bean's advertiser and hand it every bean, returning results
 * through a callback or a Flow. Follow-up calls (resume, pause, destroy, view building, show) take
 * a SuccessAdResult, look the loader up again from its bean's advertiser, and do nothing or return
 * null when none is found.
 */
package com.sysalor.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.util.adLog
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive

/**
 * Holds no state of its own, so every call resolves its loader again.
 */
open class Api {

    private fun getAdLoader(advertiser: String): AdLoader? {
        return Utils.getAdLoader(advertiser)
    }

    /**
     * Routes follow-up calls by the advertiser stored on the result's bean.
     */
    private fun getAdLoader(result: AdResult.SuccessAdResult): AdLoader? {
        return Utils.getAdLoader(result.adBean.advertiser)
    }

    /**
     * Gives the suspend loadAd an early return of the same type as a real load; a collector
     * receives one EmptyAdResult with a blank AdBean and then completion.
     */
    fun emptyAdResult(message: String): Flow<AdResult> {
        return flowOf(
            AdResult.EmptyAdResult(
                AdBean(),
                msg = message
            )
        )
    }

    /**
     * Concatenates the beans of each placement id in argument order and skips ids for which
     * AdPlacement returns null. For example, ids "a" and "b", where "b" returns null, yield only
     * "a"'s beans, and all-unknown ids yield an empty list.
     */
    fun getAdBeans(vararg adPlacementIds: String): List<AdBean> {
        val adBeans = mutableListOf<AdBean>()
        adPlacementIds.forEach {
            val beans = AdPlacement.getAdBeans(it)
            if (beans != null) {
                adBeans.addAll(beans)
            }
        }
        return adBeans
    }

    /**
     * Ids that resolve to no beans end in the "adBeans 集合为空" EmptyAdResult.
     */
    fun load(context: Context, adPlacementIds: Array<String>, callBack: ((AdResult) -> Unit)?) {
        load(context, getAdBeans(*adPlacementIds), callBack)
    }

    suspend fun loadAd(context: Context, adPlacementIds: Array<String>): Flow<AdResult> {
        return loadAd(context, getAdBeans(*adPlacementIds))
    }

    /**
     * The checks run in a fixed order: global switch, empty list, missing loader. The first that
     * fails reports exactly one EmptyAdResult through the callback and stops. A null callback
     * makes every outcome silent.
     */
    fun load(context: Context, adBeans: List<AdBean>, callBack: ((AdResult) -> Unit)?) {
        if (!AdConfigure.instance.openAd) {
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    AdBean(),
                    msg = "广告已全局关闭 AdApiManager.instance.openAd is false"
                )
            )
            return
        }
        if (adBeans.isEmpty()) {
            callBack?.invoke(AdResult.EmptyAdResult(AdBean(), msg = "adBeans 集合为空"))
            return
        }
        // Throwables raised while resolving the loader or starting the loads are only logged; the
        // callback is not told about them.
        try {
            // Only the first bean's advertiser chooses the loader, and every bean in the list is
            // passed to that same loader.
            val adLoader = getAdLoader(adBeans[0].advertiser)
            if (adLoader == null) {
                callBack?.invoke(AdResult.EmptyAdResult(AdBean(), msg = "AdManager is null"))
                adLog("广告", "AdManager 为空，请检查 广告提供商:" + adBeans[0].advertiser)
            } else {
                // Each bean starts its own load, and results are forwarded unchanged. The callback
                // can therefore fire several times, in whatever order the loader reports.
                adBeans.forEach {
                    adLoader.load(context, it) { result ->
                        callBack?.invoke(result)
                    }
                }
            }
        } catch (e: Throwable) {
            adLog("广告", e.message.toString())
        }
    }

    /**
     * Unlike the callback variant, the loader lookup has no try/catch here, and the whole list is
     * handed over in a single call that returns one flow.
     */
    suspend fun loadAd(context: Context, adBeans: List<AdBean>): Flow<AdResult> {
        if (!AdConfigure.instance.openAd) {
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            return emptyAdResult("广告已全局关闭 AdApiManager.instance.openAd is false")
        }
        if (adBeans.isEmpty()) {
            return emptyAdResult("adBeans 集合为空")
        }
        val adLoader = getAdLoader(adBeans[0].advertiser)
        if (adLoader == null) {
            adLog("广告", "AdManager 为空，请检查 广告提供商:" + adBeans[0].advertiser)
            return emptyAdResult("AdManager is null")
        }
        // Refresh the ad language when the flow starts, completes or fails
        return adLoader.load(context, adBeans.toList())
            .onStart {
                // Skips the language refresh when the collecting coroutine has already been
                // cancelled.
                if (currentCoroutineContext().isActive) {
                    AdConfigure.instance.updateLanguage()
                }
            }
            .onCompletion {
                // onCompletion also runs after an error or a cancellation, so the language can be
                // refreshed twice when an error is then handled by catch.
                if (currentCoroutineContext().isActive) {
                    AdConfigure.instance.updateLanguage()
                }
            }
            .catch {
                // Because catch emits nothing, an upstream exception is swallowed and collectors
                // just see the flow end.
                if (currentCoroutineContext().isActive) {
                    AdConfigure.instance.updateLanguage()
                }
            }
    }

    /**
     * Follows the same checks and first-bean loader choice as the callback load. Early exits
     * report only through callBack, never through listener.
     */
    fun load(
        context: Context,
        adBeans: List<AdBean>,
        callBack: ((AdResult) -> Unit)?,
        listener: AdListener?
    ) {
        if (!AdConfigure.instance.openAd) {
            adLog("广告", "广告已全局关闭 AdApiManager.instance.openAd is false")
            callBack?.invoke(
                AdResult.EmptyAdResult(
                    AdBean(),
                    msg = "广告已全局关闭 AdApiManager.instance.openAd is false"
                )
            )
            return
        }
        if (adBeans.isEmpty()) {
            callBack?.invoke(AdResult.EmptyAdResult(AdBean(), msg = "adBeans 集合为空"))
            return
        }
        try {
            val adLoader = getAdLoader(adBeans[0].advertiser)
            if (adLoader == null) {
                callBack?.invoke(AdResult.EmptyAdResult(AdBean(), msg = "AdManager is null"))
                adLog("广告", "AdManager 为空，请检查 广告提供商:" + adBeans[0].advertiser)
            } else {
                adBeans.forEach {
                    // Each bean gets its own forwarding AdListener, so the loader always receives
                    // a non-null listener even when the caller passes null; events are then
                    // dropped.
                    adLoader.load(context, it, { result ->
                        callBack?.invoke(result)
                    }, object : AdListener {
                        override fun onAdLoaded() {
                            listener?.onAdLoaded()
                        }

                        override fun onAdLoadedFail() {
                            listener?.onAdLoadedFail()
                        }

                        override fun onAdShow(adBean: AdBean) {
                            listener?.onAdShow(adBean)
                        }

                        override fun onAdRewarded() {
                            listener?.onAdRewarded()
                        }

                        override fun onAdDisLike() {
                            listener?.onAdDisLike()
                        }

                        override fun onAdClick() {
                            listener?.onAdClick()
                        }

                        override fun onValue(placement: String, value: Double) {
                            listener?.onValue(placement, value)
                        }

                        override fun onAdClose(adBean: AdBean) {
                            listener?.onAdClose(adBean)
                        }

                        override fun onTimeOver() {
                            listener?.onTimeOver()
                        }

                        override fun onAdSkip() {
                            listener?.onAdSkip()
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            adLog("广告", e.message.toString())
        }
    }

    /**
     * Like pause and destroy, this is a silent no-op when no loader is registered for the result's
     * advertiser.
     */
    fun resume(successResult: AdResult.SuccessAdResult) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.resume(successResult)
        }
    }

    fun pause(successResult: AdResult.SuccessAdResult) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.pause(successResult)
        }
    }

    fun destroy(successResult: AdResult.SuccessAdResult) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.destroy(successResult)
        }
    }

    /**
     * getBannerAdView, getNativeAdView and getAdView make the same loader call, and each returns
     * null when no loader exists.
     */
    fun getBannerAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        val adLoader = getAdLoader(successResult)
        return if (adLoader != null) {
            adLoader.getAdView(successResult, nativeAdView)
        } else null
    }

    fun getNativeAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        val adLoader = getAdLoader(successResult)
        return if (adLoader != null) {
            adLoader.getAdView(successResult, nativeAdView)
        } else null
    }

    fun getAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        val adLoader = getAdLoader(successResult)
        return if (adLoader != null) {
            adLoader.getAdView(successResult, nativeAdView)
        } else null
    }

    /**
     * The group may be null and is passed to the loader as it is.
     */
    fun showSplash(
        activity: Activity,
        group: ViewGroup?,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            // When no loader is found, adListener is never notified; the show methods below behave
            // the same way.
            adLoader.showSplash(
                activity,
                group, successResult, adListener
            )
        }
    }

    fun showRewardedVideo(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.showRewardedVideo(activity, successResult, adListener)
        }
    }

    fun showInterstitialAd(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.showInterstitialAd(activity, successResult, adListener)
        }
    }

    fun showRewardedInterstitialAd(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        val adLoader = getAdLoader(successResult)
        if (adLoader != null) {
            adLoader.showRewardedInterstitialAd(activity, successResult, adListener)
        }
    }
}
