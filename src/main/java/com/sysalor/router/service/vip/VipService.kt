package com.sysalor.router.service.vip

import android.content.Context

interface VipService {
    fun isVip(): Boolean

    fun openVipPage(context: Context, position: Int)

    suspend fun queryVip(): Boolean
}
