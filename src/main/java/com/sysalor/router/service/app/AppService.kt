package com.sysalor.router.service.app

import android.content.Context

/**
 * Found by AppServiceWrap through ServiceLoader (META-INF/services); the app's implementation is
 * com.sysalor.notes.service.app.AppServiceImpl.
 */
interface AppService {
    /**
     * events arrives as one string, and its format is up to the implementation.
     */
    fun analysis(events: String)

    fun init(context: Context)

    fun initData(context: Context)
}
