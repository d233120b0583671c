package com.sysalor.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow

/**
 * The app's entry to the ad module: Api's loading and showing, by placement id, with the
 * activity that ads are loaded and shown in and the app's strategy.
 */
object AdLoad : Api() {

    /**
     * Weak, so an activity that never unregisters can still be collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * The activity last registered, while it lives and until it unregisters.
     */
    val activity: Activity?
        get() = activityRef?.get()

    val context: Context
        get() = AdConfigure.instance.context

    /**
     * This replaces any earlier activity. unregister clears it whichever activity calls it.
     */
    fun register(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun unregister() {
        activityRef = null
    }

    /**
     * True when the ID config holds at least one ad for the placement.
     */
    fun hasAdConfig(adPlacementId: String): Boolean {
        // This checks the config only; the strategy may still hold the ad back.
        return !AdPlacement.getAdBeans(adPlacementId).isNullOrEmpty()
    }

    /**
     * The strategy's answers; with no strategy set (before AdConfigure.init) no ad is allowed.
     */
    fun isConfigured(adPlacementId: String): Boolean {
        return AdConfigure.instance.getAdStrategy()?.isConfigured(adPlacementId) ?: false
    }

    fun isAvailable(adPlacementId: String): Boolean {
        return AdConfigure.instance.getAdStrategy()?.isAvailable(adPlacementId) ?: false
    }

    suspend fun loadAd(vararg adPlacementId: String): Flow<AdResult> {
        // Without a live activity, ads load with AdConfigure's context.
        return loadAd(activity ?: context, arrayOf(*adPlacementId))
    }

    /**
     * With checkAvailable, a placement the strategy holds back answers with an EmptyAdResult.
     */
    suspend fun loadAd(
        context: Context,
        adPlacementId: String,
        checkAvailable: Boolean = false
    ): Flow<AdResult> {
        if (checkAvailable && !isAvailable(adPlacementId)) {
            // Nothing is loaded; the empty result names the placement.
            return emptyAdResult("${adPlacementId}广告策略已限制展示")
        }
        return loadAd(context, arrayOf(adPlacementId))
    }

    fun load(
        context: Context,
        adPlacementId: String,
        checkAvailable: Boolean = false,
        callBack: (AdResult) -> Unit
    ) {
        if (checkAvailable && !isAvailable(adPlacementId)) {
            // The same check as the suspend loadAd, answered through the callback with a blank
            // AdBean.
            callBack(AdResult.EmptyAdResult(AdBean(), msg = "${adPlacementId}广告策略已限制展示"))
            return
        }
        load(context, arrayOf(adPlacementId), callBack)
    }

    /**
     * Puts the ad's view alone in the group; a null view leaves the group empty.
     */
    fun addAdView(viewGroup: ViewGroup, adView: View?) {
        // Cleared first, so a null view still removes an earlier ad.
        viewGroup.removeAllViews()
        if (adView == null) {
            return
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        viewGroup.addView(adView)
    }

    fun removeAdView(viewGroup: ViewGroup) {
        viewGroup.removeAllViews()
    }

    fun showSplashAd(
        activity: Activity,
        group: ViewGroup?,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        showSplash(activity, group, successResult, adListener)
    }

    /**
     * Shows the placement's rewarded ad, of the kind its config loaded: a rewarded interstitial
     * (as vip_reward is configured) or a rewarded video.
     */
    fun showRewardedVideoAd(
        activity: Activity,
        successResult: AdResult.SuccessAdResult,
        adListener: AdListener
    ) {
        // Any other adType, unknown ones included, is shown as a rewarded video.
        if (successResult.adBean.adType == "rewardedInterstitial") {
            showRewardedInterstitialAd(activity, successResult, adListener)
        } else {
            showRewardedVideo(activity, successResult, adListener)
        }
    }
}
