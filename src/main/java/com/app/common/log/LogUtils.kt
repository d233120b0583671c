package com.app.common.log

import android.util.Log
import com.obsavel.maincomponent.util.DebugLog

/** Debug logging of the downloader: lines are written only while DebugLog.isDebug is on. */
object LogUtils {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        if (DebugLog.isDebug) Log.d(tag ?: "LogUtils", msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (DebugLog.isDebug) Log.e("LogUtils", msg ?: "null")
    }

    @JvmStatic
    fun withSeparator(msg: String?, separator: String): String = msg + separator
}

/** Logs this text through LogUtils under the given tag. */
fun String.log(tag: String = "LogUtils") = LogUtils.log(tag, this)
