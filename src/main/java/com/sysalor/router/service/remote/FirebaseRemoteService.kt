package com.sysalor.router.service.remote

import android.content.Context

interface FirebaseRemoteService {
    fun getString(key: String): String?

    fun init(context: Context)
}
