/*
 * Connects a Flutter method channel named "ad_plugin" to the native ad SDK, sending each Dart call
 * by method name to the splash, interstitial, rewarded, native, preload or cache-check routine.
 * Each show routine reports its outcome over the same channel as "onCallback", and native loads
 * report "onNativeCallback" with the placement and a height in pixels. The channel field is
 * assigned in onAttachedToEngine and must exist before any call or callback uses it. Loaded native
 * results go into a companion map keyed by placement, which getNativeAds exposes.
 */
package com.sysalor.notes.plugins

import android.util.ArrayMap
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdBroadcast
import com.sysalor.ad.util.DensityUtil
import com.sysalor.notes.ad.NativeAdViewFactory
import com.sysalor.notes.ad.preload
import com.sysalor.notes.applacation.App
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.lang.ref.WeakReference
import com.sysalor.quickart.ad.NativeAdAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AdPlugin(private val activity: MainActivity) : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel

    companion object {
        /**
         * Shared by every instance. Entries are weak references, so a lookup can yield null once
         * the result is collected, and readers must check for that.
         */
        private val nativeAds = ArrayMap<String, WeakReference<AdResult>>()

        fun getNativeAds(): ArrayMap<String, WeakReference<AdResult>> {
            return nativeAds
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Registers the platform view type "NativeAdView" so Dart code can embed a native ad view
        // under that name.
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory("NativeAdView", NativeAdViewFactory())
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ad_plugin")
        channel.setMethodCallHandler(this)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Cancels any splash flow that is still running, since that flow calls the channel as it
        // proceeds.
        splashJob?.cancel()
    }

    /**
     * Only "hasCache" replies through result here. The ad show and load branches never complete
     * result and answer later through channel invocations instead.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "loadNativeAd" -> {
                // A missing argument map or key becomes an empty string. An empty layoutRes
                // selects the adapter's default layout.
                val map = call.arguments as? Map<*, *>
                val placement = map?.get("placement") as? String ?: ""
                val layoutRes = map?.get("layoutRes") as? String ?: ""
                loadNativeAd(placement, layoutRes)
            }

            "showInterstitial" -> {
                showInterstitial(call.arguments as String)
            }

            "preloadAds" -> {
                preloadAds(call.arguments as List<String>)
            }

            "hasCache" -> {
                result.success(hasCacheOrPreload(call.arguments.toString()))
            }

            "showReward" -> {
                showReward(call.arguments as String)
            }

            "showSplash" -> {
                showSplash()
            }

            "checkUMP" -> activity.checkUMP(result)

            else -> result.notImplemented()
        }
    }

    /**
     * Held so that onDetachedFromEngine can cancel the flow.
     */
    private var splashJob: Job? = null

    private fun showSplash() {
        // Runs on the main dispatcher because it shows UI and invokes the channel.
        splashJob = GlobalScope.launch(Dispatchers.Main) {
            val placement = "app_open"
            FirebaseRemoteConfigs.updateAdConfig()
            if (App.getInstance().isAdFree()) {
                channel.invokeMethod("onCallback", false)
                return@launch
            }
            if (!AdLoad.hasAdConfig(placement) || !AdLoad.isConfigured(placement)) {
                channel.invokeMethod("onCallback", false)
                return@launch
            }

            var ad = AdManager.instance.getCache(placement)

            if (ad == null) {
                // Waits at most 6000 ms for the first emission of the load flow. A timeout, or a
                // flow that ends without emitting, leaves adResult null.
                val adResult = withTimeoutOrNull(6000) {
                    AdLoad.loadAd(
                        App.getInstance(),
                        placement
                    ).firstOrNull()
                }

                if (adResult == null || adResult !is AdResult.SuccessAdResult) {
                    // On a failed or timed-out load the callback carries the placement string
                    // ("app_open"), not false, so Dart can tell this case apart from the ad-free,
                    // unconfigured and closed cases.
                    channel.invokeMethod("onCallback", placement)
                    return@launch
                }
                ad = adResult
            }
            AdLoad.showSplashAd(activity, null, ad, object : AdBroadcast("splash") {
                override fun onAdClose(adBean: AdBean) {
                    channel.invokeMethod("onCallback", false)
                }
            })
        }
    }

    /**
     * Only a cached ad is shown. On a cache miss it reports false at once and starts a preload, so
     * a later call may find the ad cached.
     */
    private fun showReward(name: String) {
        if (App.getInstance().isAdFree()) {
            channel.invokeMethod("onCallback", false)
            return
        }
        if (!AdLoad.hasAdConfig(name) || !AdLoad.isConfigured(name)) {
            channel.invokeMethod("onCallback", false)
            return
        }
        var ad = AdManager.instance.getCache(name)
        if (ad != null) {
            // Set by onAdRewarded. At close, the callback reports true only if the reward event
            // fired before the close.
            var isRewarded = false
            AdLoad.showRewardedVideoAd(
                activity,
                ad,
                object : AdBroadcast("reward") {
                    override fun onAdRewarded() {
                        isRewarded = true
                    }

                    override fun onAdClose(adBean: AdBean) {
                        channel.invokeMethod("onCallback", isRewarded)
                    }
                })
        } else {
            channel.invokeMethod("onCallback", false)
            preloadAds(listOf(name))
        }
    }

    /**
     * Reports true after a shown ad closes. It reports false when ads are disabled, the placement
     * is unconfigured, or nothing is cached, and a cache miss also starts a preload.
     */
    private fun showInterstitial(name: String) {
        if (App.getInstance().isAdFree()) {
            channel.invokeMethod("onCallback", false)
            return
        }
        if (!AdLoad.hasAdConfig(name) || !AdLoad.isConfigured(name)) {
            channel.invokeMethod("onCallback", false)
            return
        }
        var ad = AdManager.instance.getCache(name)
        if (ad != null) {
            AdLoad.showInterstitialAd(activity, ad, object :
                AdBroadcast("interstitial") {
                override fun onAdClose(adBean: AdBean) {
                    channel.invokeMethod("onCallback", true)
                }
            })
        } else {
            channel.invokeMethod("onCallback", false)
            preloadAds(listOf(name))
        }
    }

    /**
     * Returns the cache state at the moment of the call. A miss starts a preload but still returns
     * false, so the caller has to ask again later.
     */
    fun hasCacheOrPreload(name: String): Boolean {
        val hasCache = AdManager.instance.hasCache(name)
        if (!hasCache) {
            preloadAds(listOf(name))
        }
        return hasCache
    }

    private fun preloadAds(names: List<String>) {
        if (names.isEmpty()) return
        preload(*names.toTypedArray())
    }


    /**
     * Ad-free mode, a missing config and a non-success result all return without any callback, so
     * Dart receives nothing in those cases.
     */
    private fun loadNativeAd(name: String, layoutRes: String) {
        if (App.getInstance().isAdFree()) {
            return
        }
        if (!AdLoad.hasAdConfig(name) || !AdLoad.isConfigured(name)) {
            return
        }
        AdLoad.load(activity, name) { adResult ->
            when (adResult) {
                is AdResult.SuccessAdResult -> {
                    // MainScope runs on the main dispatcher, so building views, measuring them and
                    // calling the channel happen on the main thread whatever thread the loader
                    // calls back on.
                    MainScope().launch {
                        nativeAds[name] = WeakReference(adResult)
                        var adView: AdContentView = NativeAdAdapter(activity).adView
                        if (layoutRes.isNotEmpty()) {
                            try {
                                // getIdentifier returns 0 when no layout has that name, and that 0
                                // is passed to the adapter as it is.
                                val identifier = activity.resources.getIdentifier(
                                    layoutRes,
                                    "layout",
                                    activity.packageName
                                )
                                adView = NativeAdAdapter(activity, identifier).adView
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        var measuredHeight = AdLoad.getAdView(
                            adResult,
                            adView
                        )?.run {
                            // A measure spec of 0 is UNSPECIFIED with size 0, so the view reports
                            // its natural height in pixels.
                            measure(0, 0)
                            measuredHeight
                        } ?: 0

                        // Fall back to 50dp when the view could not be measured
                        if (measuredHeight == 0) {
                            // Converts 50dp to pixels with half-up rounding. For example, a
                            // density of 2.75 gives 2.75 × 50 + 0.5 = 138.0, which becomes 138 px.
                            measuredHeight = (DensityUtil.getDensity(activity) * 50 + 0.5f).toInt()
                        }

                        val map = mapOf(
                            "placement" to name,
                            "measuredHeight" to measuredHeight
                        )

                        channel.invokeMethod("onNativeCallback", map)
                    }
                }

                else -> {}
            }
        }
    }
}
