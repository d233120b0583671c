package com.app.common.log

import android.util.Log
import com.obsavel.maincomponent.util.DebugLog

/** Debug logging of the downloader: lines are written only while DebugLog.isDebug is on. */
object LogUtils {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        // A null tag or message is replaced, so Log.d always gets non-null text.
        if (DebugLog.isDebug) Log.d(tag ?: "LogUtils", msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (DebugLog.isDebug) Log.e("LogUtils", msg ?: "null")
    }

    /**
     * A null msg becomes the text "null": null with ", " gives "null, ".
     */
    @JvmStatic
    fun withSeparator(msg: String?, separator: String): String = msg + separator

    @JvmStatic
    fun join(msg: String?, separator: String): String = withSeparator(msg, separator)

    @JvmStatic
    fun builder(start: String?): StringBuilder = StringBuilder(start ?: "")

    /** Posts MyEvent(code, bundle) on the given bus. */
    @JvmStatic
    fun postEvent(code: Int, bundle: android.os.Bundle?, bus: org.greenrobot.eventbus.EventBus) {
        // This posts a plain MyEvent, not a MessageEvent.
        bus.post(com.obsavel.maincomponent.event.MyEvent(code, bundle))
    }
}

/** Logs this text through LogUtils under the given tag. */
fun String.log(tag: String = "LogUtils") = LogUtils.log(tag, this)
