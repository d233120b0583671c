/*
 * Answers each of the three load overloads at once with an EmptyAdResult that names the
 * unsupported adType, with no request made. The suspend form reports through the request's own
 * loadCallBack and the other two through the passed callback; a null callback drops the result.
 */
package com.sysalor.ad.ad.requestAd

import android.content.Context
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack

/**
 * The request for an ad type no loader knows: it answers at once with an EmptyAdResult.
 */
class EmptyAd : AdRequest() {

    override suspend fun load(context: Context, adBean: AdBean) {
        loadCallBack?.callback(empty(adBean))
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?) {
        back?.callback(empty(adBean))
    }

    override fun load(context: Context, adBean: AdBean, back: AdLoadCallBack?, listener: AdListener?) {
        back?.callback(empty(adBean))
    }

    private fun empty(adBean: AdBean) =
        AdResult.EmptyAdResult(adBean, msg = "不支持的广告类型:${adBean.adType}")
}
