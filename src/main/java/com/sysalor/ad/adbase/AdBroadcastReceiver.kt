/*
 * Turns broadcasts for one ad tag into AdListener callbacks. registerAdReceiver creates a
 * receiver, stores the tag, and registers it for nine actions of the form
 * "<tag>.com.sysalor.ad.<event>", so receivers with different tags ignore each other's events.
 * onReceive matches the incoming action against the same prefixed strings and calls the matching
 * listener method. Show and close also pass the AdBean taken from the "ad_bean" extra. Events are
 * dropped until a listener is attached with addAdListener.
 */
package com.sysalor.ad.adbase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE

class AdBroadcastReceiver : BroadcastReceiver() {
    /**
     * Stays empty until registerAdReceiver sets it. Senders must build their action strings with
     * this same tag.
     */
    private var adTag = ""
    private var adListener: AdListener? = null

    /**
     * Replaces any earlier listener, because only one listener is kept at a time.
     */
    fun addAdListener(onAdListener: NormalAdListener) {
        adListener = onAdListener
    }

    /**
     * Builds a fresh NormalAdListener, lets the block configure it, and then installs it in place
     * of any previous listener.
     */
    fun addAdListener(onAdListener: NormalAdListener.() -> Unit) {
        val normalAdListener = NormalAdListener()
        onAdListener.invoke(normalAdListener)
        adListener = normalAdListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent?.action
            var adBean: AdBean? = null
            // For example, with tag "splash" this matches only "splash.com.sysalor.ad.onAdShow".
            if (action == "$adTag.com.sysalor.ad.onAdShow") {
                val adBeanTemp = intent?.getSerializableExtra("ad_bean")
                if (adBeanTemp is AdBean) {
                    adBean = adBeanTemp
                }
                // A missing extra, or one that is not an AdBean, falls back to an empty AdBean, so
                // onAdShow never receives null.
                if (adBean == null) {
                    adBean = AdBean()
                }
                adListener?.onAdShow(adBean)
            } else if (action == "$adTag.com.sysalor.ad.onAdClose") {
                val adBeanTemp = intent?.getSerializableExtra("ad_bean")
                if (adBeanTemp is AdBean) {
                    adBean = adBeanTemp
                }
                // Uses the same fallback as the show branch, so onAdClose also always gets a
                // non-null bean.
                if (adBean == null) {
                    adBean = AdBean()
                }
                adListener?.onAdClose(adBean)
            } else if (action == "$adTag.com.sysalor.ad.onAdClick") {
                adListener?.onAdClick()
            } else if (action == "$adTag.com.sysalor.ad.onAdLoaded") {
                adListener?.onAdLoaded()
            } else if (action == "$adTag.com.sysalor.ad.onAdRewarded") {
                adListener?.onAdRewarded()
            } else if (action == "$adTag.com.sysalor.ad.onAdLoadedFail") {
                adListener?.onAdLoadedFail()
            } else if (action == "$adTag.com.sysalor.ad.onAdDisLike") {
                adListener?.onAdDisLike()
            } else if (action == "$adTag.com.sysalor.ad.onAdSkip") {
                adListener?.onAdSkip()
            } else if (action == "$adTag.com.sysalor.ad.onTimeOver") {
                adListener?.onTimeOver()
            }
        } catch (e: Exception) {
            // Exceptions from parsing or from listener code are caught and logged, so they never
            // leave onReceive.
            e.printStackTrace()
            adLog("广告", "广告-crash:${Unit}")
        }
    }


    companion object {
        @JvmStatic
        fun registerAdReceiver(
            contextWrapper: Context,
            adTag: String,
        ): AdBroadcastReceiver {
            val adBroadcastReceiver = AdBroadcastReceiver()
            adBroadcastReceiver.adTag = adTag
            //广播过滤器
            val intentFilter = IntentFilter().apply {
                addAction("$adTag.com.sysalor.ad.onAdShow")
                addAction("$adTag.com.sysalor.ad.onAdClose")
                addAction("$adTag.com.sysalor.ad.onAdClick")
                addAction("$adTag.com.sysalor.ad.onAdLoaded")
                addAction("$adTag.com.sysalor.ad.onAdRewarded")
                addAction("$adTag.com.sysalor.ad.onAdLoadedFail")
                addAction("$adTag.com.sysalor.ad.onAdDisLike")
                addAction("$adTag.com.sysalor.ad.onAdSkip")
                addAction("$adTag.com.sysalor.ad.onTimeOver")
                // Priority only affects ordering among receivers of ordered broadcasts.
                priority = 1000
            }
            try {
                // On API 33 and above, registration passes RECEIVER_NOT_EXPORTED, so broadcasts
                // from other apps are not delivered. Older versions use the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    contextWrapper.registerReceiver(
                        adBroadcastReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    contextWrapper.registerReceiver(adBroadcastReceiver, intentFilter)
                }
            } catch (e: Throwable) {
                adLogE("广告", e.message)
                adLogE("广告", e.localizedMessage)
            }
            // The caller owns the returned receiver and should unregister it on the same Context
            // when finished.
            return adBroadcastReceiver
        }
    }
}
