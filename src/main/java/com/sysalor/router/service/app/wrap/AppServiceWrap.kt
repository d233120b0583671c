/*
 * Forwards init, data setup and content analysis to an AppService implementation, and does nothing
 * when none is found.
 */
package com.sysalor.router.service.app.wrap

import android.content.Context
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.app.AppService

object AppServiceWrap {
    /**
     * Looked up once on first access, and a null result stays cached.
     */
    private val service: AppService? by lazy {
        AutoServiceUtil.load(AppService::class.java)
    }

    @JvmStatic
    fun analysis(content: String) {
        service?.analysis(content)
    }

    @JvmStatic
    fun init(context: Context) {
        service?.init(context)
    }

    @JvmStatic
    fun initData(context: Context) {
        service?.initData(context)
    }
}
