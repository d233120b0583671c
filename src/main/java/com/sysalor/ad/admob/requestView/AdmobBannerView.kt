/*
 * Returns the loaded banner object itself as the view to show, after attaching a paid-event
 * listener that reports each revenue event with its response info and placement.
 */
package com.sysalor.ad.admob.requestView

import android.annotation.SuppressLint
import android.view.View
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.IRequestView
import com.sysalor.ad.admob.requestAd.analAdValue
import com.google.android.gms.ads.AdView

/**
 * Banner广告修饰界面
 */
class AdmobBannerView : IRequestView {

    @SuppressLint("StaticFieldLeak")
    override fun getAdView(
        successResult: AdResult.SuccessAdResult,
        nativeAdView: AdContentView
    ): View? {
        // If the object is not a banner, the safe cast gives null, so no listener is set and null
        // is returned.
        val ad = successResult.adObject as? AdView
        ad?.setOnPaidEventListener {
            analAdValue(
                adValue = it,
                info = ad.responseInfo,
                adPlacementId = successResult.adBean.placement
            )
        }
        return ad
    }

}
