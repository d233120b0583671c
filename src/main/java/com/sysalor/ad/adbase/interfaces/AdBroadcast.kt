/*
 * Turns each ad listener callback into a broadcast limited to the app's own package, whose action
 * is this instance's tag followed by a fixed per-event suffix. Show and close events carry the
 * AdBean as the extra "ad_bean", and onValue sends nothing. Receivers match on the same
 * tag-plus-constant string, so different tags keep the event streams of separate ad instances
 * apart.
 */
package com.sysalor.ad.adbase.interfaces

import android.content.Intent
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.util.adLog

open class AdBroadcast(private val adTag: String) : AdListener {

    override fun onAdLoaded() {
        adLog("广告", "广播类型广告监听 onAdLoaded")
        sendBroadcast(ACTION_ON_AD_LOADED)
    }

    override fun onAdLoadedFail() {
        adLog("广告", "广播类型广告监听 onAdLoadedFail")
        sendBroadcast(ACTION_ON_AD_LOADED_FAIL)
    }

    override fun onAdShow(adBean: AdBean) {
        adLog("广告", "广播类型广告监听 ${adBean.adType} adShow")
        sendBroadcast(ACTION_ON_AD_SHOW, Intent().apply {
            // Receivers read the AdBean back under this key, for both show and close events.
            putExtra("ad_bean", adBean)
        })
    }

    override fun onAdClose(adBean: AdBean) {
        adLog("广告", "广播类型广告监听 ${adBean.adType} onAdClose")
        sendBroadcast(ACTION_ON_AD_CLOSE, Intent().apply {
            putExtra("ad_bean", adBean)
        })
    }

    override fun onAdClick() {
        sendBroadcast(ACTION_ON_AD_CLICK)
    }

    override fun onAdRewarded() {
        adLog("广告", "广播类型广告监听 onAdRewarded")
        sendBroadcast(ACTION_ON_AD_REWARDED)
    }

    override fun onAdDisLike() {
        sendBroadcast(ACTION_ON_AD_DISLIKE)
    }

    override fun onAdSkip() {
        sendBroadcast(ACTION_ON_AD_SKIP)
    }

    override fun onTimeOver() {
        sendBroadcast(ACTION_ON_AD_TIME_OVER)
    }

    /**
     * Sends no broadcast, so placement values are dropped here.
     */
    override fun onValue(placement: String, value: Double) {
    }

    /**
     * Only the extras of the passed intent are copied; its action and any other fields are
     * ignored.
     */
    private fun sendBroadcast(suffix: String, intent: Intent? = null) {
        try {
            val context = AdConfigure.instance.context.applicationContext
            val sendIntent = Intent().apply {
                // Limiting the broadcast to the app's own package keeps it from reaching other
                // apps.
                setPackage(context.packageName)
                action = "$adTag$suffix"
                if (intent != null) {
                    putExtras(intent)
                }
            }
            context.sendBroadcast(sendIntent)
        } catch (throwable: Throwable) {
            adLog("广告", "广播发送异常")
        }

    }

    companion object {
        /**
         * The leading dot separates the tag from the rest, e.g. tag "main" gives
         * "main.com.sysalor.ad.onAdShow".
         */
        private const val prefix = ".com.sysalor.ad."
        const val ACTION_ON_AD_LOADED = "${prefix}onAdLoaded"
        const val ACTION_ON_AD_LOADED_FAIL = "${prefix}onAdLoadedFail"
        const val ACTION_ON_AD_SHOW = "${prefix}onAdShow"
        const val ACTION_ON_AD_CLOSE = "${prefix}onAdClose"
        const val ACTION_ON_AD_CLICK = "${prefix}onAdClick"
        const val ACTION_ON_AD_REWARDED = "${prefix}onAdRewarded"
        const val ACTION_ON_AD_DISLIKE = "${prefix}onAdDisLike"
        const val ACTION_ON_AD_SKIP = "${prefix}onAdSkip"
        const val ACTION_ON_AD_TIME_OVER = "${prefix}onTimeOver"
    }
}
