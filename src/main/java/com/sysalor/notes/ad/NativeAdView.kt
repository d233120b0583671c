/*
 * Flutter platform view that shows a native ad already loaded under a placement key in
 * AdPlugin.getNativeAds(). The constructor creates a wrap-content RelativeLayout at once and fills
 * it later in a coroutine on the main thread. dispose cancels that coroutine, removes the ad view
 * and destroys the ad result.
 */
package com.sysalor.notes.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.sysalor.ad.AdLoad
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.notes.applacation.App
import com.sysalor.notes.plugins.AdPlugin
import com.sysalor.quickart.ad.NativeAdAdapter
import io.flutter.plugin.platform.PlatformView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NativeAdView(context: Context, placement: String, layoutRes: String) : PlatformView {
    private var viewGroup: ViewGroup? = null
    /**
     * Kept so dispose can destroy it; it stays null unless a SuccessAdResult was found.
     */
    private var adResult: AdResult.SuccessAdResult? = null
    /**
     * The coroutine reads the context through this reference and adds no ad if the context has
     * been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    private var job: Job? = null

    init {
        contextRef = WeakReference(context)
        viewGroup = RelativeLayout(context)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        (viewGroup as? RelativeLayout)?.layoutParams = lp
        addAdView(viewGroup, placement, layoutRes)
    }

    private fun addAdView(viewGroup: ViewGroup?, placement: String, layoutRes: String) {
        // While canShowSplash is true, the container stays empty.
        if (App.getInstance().canShowSplash() ) {
            return
        }

        if (viewGroup != null) {
            // The Main dispatcher is used because the job touches views; the job is stored so
            // dispose can cancel it if it has not finished.
            job = GlobalScope.launch(Dispatchers.Main) {
                val context = contextRef?.get()
                // A missing entry or any result other than SuccessAdResult leaves the container
                // empty.
                val adResult = AdPlugin.getNativeAds()[placement]?.get() as? AdResult.SuccessAdResult
                this@NativeAdView.adResult = adResult
                if (adResult != null && context != null) {
                    var adView: AdContentView = NativeAdAdapter(context).adView
                    // getIdentifier returns 0 for an unknown layout name; an exception here keeps
                    // the default adapter view.
                    if(layoutRes.isNotEmpty()){
                        try {
                            var resId = context
                                .resources
                                .getIdentifier(layoutRes, "layout", context.packageName);
                            adView = NativeAdAdapter(context, resId).adView
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    AdLoad.getAdView(adResult, adView).apply {
                        AdLoad.addAdView(viewGroup,this);
                    }
                }
            }
        }
    }

    override fun getView(): View? {
        return viewGroup
    }

    /**
     * The cancel comes first so a pending job cannot attach a view after removal.
     */
    override fun dispose() {
        job?.cancel()
        val viewGroup = viewGroup ?: return
        AdLoad.removeAdView(viewGroup)
        adResult?.let { AdLoad.destroy(it) }
    }
}
