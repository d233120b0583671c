package com.sysalor.router.service.app

import android.content.Context

interface AppService {
    fun analysis(events: String)

    fun init(context: Context)

    fun initData(context: Context)
}
