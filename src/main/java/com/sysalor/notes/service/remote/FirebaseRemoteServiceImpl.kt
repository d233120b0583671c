/*
 * Exposes Firebase Remote Config string values and starts loading them in a background coroutine.
 */
package com.sysalor.notes.service.remote

import android.content.Context
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.router.service.remote.FirebaseRemoteService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirebaseRemoteServiceImpl : FirebaseRemoteService {
    /**
     * An explicit default is passed, so a key without a value gets that default.
     */
    override fun getString(key: String): String? =
        FirebaseRemoteConfigs.getString(key, default = "")

    override fun init(context: Context) {
        // init returns immediately without waiting for the config to load.
        GlobalScope.launch {
            FirebaseRemoteConfigs.init(5, context)
        }

    }
}
