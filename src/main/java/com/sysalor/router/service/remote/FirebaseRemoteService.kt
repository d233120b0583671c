package com.sysalor.router.service.remote

import android.content.Context

/**
 * Found by FirebaseRemoteServiceWrap through ServiceLoader (META-INF/services); the app's implementation is
 * com.sysalor.notes.service.remote.FirebaseRemoteServiceImpl.
 */
interface FirebaseRemoteService {
    /**
     * The return is nullable, so callers must handle a key with no value.
     */
    fun getString(key: String): String?

    fun init(context: Context)
}
