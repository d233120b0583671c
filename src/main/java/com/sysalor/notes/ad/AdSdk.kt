package com.sysalor.notes.ad

import android.app.Application
import android.widget.FrameLayout
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.Utils
import com.sysalor.notes.BuildConfig
import com.sysalor.notes.ad.bean.AdJson
import com.sysalor.quickart.ad.NativeAdAdapter

/**
 * The app's ad setup: the ad module with the app's strategy, resource and default configs, and
 * cached native ads put into the app's own views.
 */
object AdSdk {

    fun init(app: Application) {
        // Debug and logging are on only in debug builds, and the GP configs are the defaults for
        // placements and strategy.
        AdConfigure.instance.init(
            app,
            AdResourceImpl(),
            AdStrategyImpl.instance,
            isDebug = BuildConfig.DEBUG,
            isLog = BuildConfig.DEBUG,
            placementJson = AdJson.AD_CONFIG_GP,
            strategyJson = AdJson.AD_STRATEGY_GP,
        ) {
            // Every ad shown counts towards its placement's show limit.
            onAdShow { AdStrategyImpl.instance.recordAdShown(it.placement) }
        }
        Utils.init(app)
    }

    /**
     * Shows the placement's cached ad in the container, built on layoutRes; onClose runs when
     * there is no ad or view to show.
     */
    fun loadNativeAd(container: FrameLayout, placement: String, layoutRes: Int, onClose: () -> Unit) {
        val ad = AdManager.instance.getCache(placement)
        // A missing cached ad and a null view from getAdView both end in onClose.
        val view = ad?.let { AdLoad.getAdView(it, NativeAdAdapter(container.context, layoutRes).adView) }
        if (view == null) {
            onClose()
            return
        }
        AdLoad.addAdView(container, view)
    }
}

/**
 * Both forms only forward to AdManager; the extension lets a placement id preload itself.
 */
fun preload(vararg placementIds: String) {
    AdManager.instance.preload(*placementIds)
}

fun String.preload() {
    AdManager.instance.preload(this)
}
