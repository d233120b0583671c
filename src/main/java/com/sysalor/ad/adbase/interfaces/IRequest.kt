package com.sysalor.ad.adbase.interfaces

import android.content.Context
import com.sysalor.ad.adbase.bean.AdBean

/**
 * Implementations report results through the callback registered via setCallBack, which
 * loadByStrategy sets before calling load.
 */
interface IRequest {
    /**
     * 广告加载
     *
     * @param context Context
     * @param adBean AdBean
     */
    suspend fun load(context: Context, adBean: AdBean)

    /**
     * 广告加载
     *
     * @param context Context
     * @param adBean AdBean
     * @param callback AdLoadCallBack?
     */
    fun load(context: Context, adBean: AdBean, callback: AdLoadCallBack?) {}


    /**
     * 广告加载
     *
     * @param context Context
     * @param adBean AdBean
     * @param callback AdLoadCallBack?
     * @param listener AdListener?
     */
    fun load(context: Context, adBean: AdBean, callback: AdLoadCallBack?, listener: AdListener?) {}

    /**
     * 设置回调
     *
     * @param callback AdLoadCallBack
     */
    fun setCallBack(callback: AdLoadCallBack)

    /**
     * 销毁回调
     *
     */
    fun destroyCallBack()
}
