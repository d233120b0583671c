/*
 * Keeps one application Context in a static field; init must run before the context getter is
 * read, or the lateinit field throws UninitializedPropertyAccessException.
 */
package com.sysalor.common

import android.annotation.SuppressLint
import android.content.Context

class BaseContext {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context

        fun init(context: Context) {
            appContext = context
        }


        @JvmStatic
        val context: Context
            get() = appContext
    }
}
