/*
 * Reads remote string values through a FirebaseRemoteService implementation that is looked up
 * once, on first use.
 */
package com.sysalor.router.service.remote.wrap

import android.content.Context
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.remote.FirebaseRemoteService

object FirebaseRemoteServiceWrap {
    private val service: FirebaseRemoteService? by lazy {
        AutoServiceUtil.load(FirebaseRemoteService::class.java)
    }

    @JvmStatic
    fun init(context: Context) {
        service?.init(context)
    }

    fun getString(key: String): String {
        // Falls back to an empty string when no service implementation was found.
        return service?.getString(key) ?: ""
    }
}
