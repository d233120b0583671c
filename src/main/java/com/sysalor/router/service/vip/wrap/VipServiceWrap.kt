/*
 * Gives static entry points to a VipService that AutoServiceUtil loads on first use; if that load
 * yields null, the checks return false and openVipPage does nothing.
 */
package com.sysalor.router.service.vip.wrap

import android.content.Context
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.vip.VipService

object VipServiceWrap {
    /**
     * lazy caches the result, null included, so load runs at most once.
     */
    private val service = lazy {
        AutoServiceUtil.load(VipService::class.java)
    }

    @JvmStatic
    fun isVip(): Boolean {
        return service.value?.isVip() ?: false
    }

    @JvmStatic
    fun openVipPage(context: Context, type: Int) {
        service.value?.openVipPage(context, type)
    }

    @JvmStatic
    suspend fun queryVip(): Boolean {
        return service.value?.queryVip() ?: false
    }
}
