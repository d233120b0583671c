/*
 * Serves as a base for ad requests. It holds a single optional load callback, which setCallBack
 * replaces and destroyCallBack clears, and it passes both load overloads to the IRequest defaults.
 */
package com.sysalor.ad.ad.requestAd

import android.content.Context
import com.sysalor.ad.adbase.IdleTaskExecutor
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.ad.adbase.interfaces.AdLoadCallBack
import com.sysalor.ad.adbase.interfaces.IRequest

abstract class AdRequest : IRequest {

    var loadCallBack: AdLoadCallBack? = null

    override fun setCallBack(callBack: AdLoadCallBack) {
        this.loadCallBack = callBack
    }

    override fun destroyCallBack() {
        loadCallBack = null
    }

    override fun load(context: Context, bean: AdBean, back: AdLoadCallBack?) {
        super.load(context, bean, back)
    }

    override fun load(context: Context, bean: AdBean, back: AdLoadCallBack?, listener: AdListener?) {
        super.load(context, bean, back, listener)
    }

    /**
     * Defers the block through IdleTaskExecutor.executeWhenIdle, and that executor decides when it
     * runs.
     */
    fun runOnIdleUiThread(operation: () -> Unit) {
        IdleTaskExecutor.executeWhenIdle(operation)
    }
}
