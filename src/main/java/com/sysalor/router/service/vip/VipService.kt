package com.sysalor.router.service.vip

import android.content.Context

/**
 * Found by VipServiceWrap through ServiceLoader (META-INF/services); the app's implementation is
 * com.sysalor.notes.service.vip.VipServiceImpl.
 */
interface VipService {
    /**
     * isVip answers at once. queryVip suspends and must be called from a coroutine.
     */
    fun isVip(): Boolean

    fun openVipPage(context: Context, position: Int)

    suspend fun queryVip(): Boolean
}
