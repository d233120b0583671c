package com.sysalor.ad.adbase.interfaces

import android.view.View
import com.sysalor.ad.adbase.AdContentView
import com.sysalor.ad.adbase.AdResult

/**
 * Builds the view of a loaded banner or native ad.
 */
interface IRequestView {
    /**
     * Null when no view can be built for the result.
     */
    fun getAdView(successResult: AdResult.SuccessAdResult, nativeAdView: AdContentView): View?
}
