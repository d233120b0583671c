/*
 * These debug and error wrappers write only while the configuration's log flag is on, and a null
 * message prints as null.
 */
package com.sysalor.ad.util

import android.util.Log
import com.sysalor.ad.AdConfigure

/**
 * info 信息
 */
fun adLog(type: String, message: String?) {
    if (AdConfigure.instance.isLog) {
        Log.d(type, "$message")
    }
}

/**
 * error 信息
 */
fun adLogE(type: String, message: String?) {
    if (AdConfigure.instance.isLog) {
        Log.e(type, "$message")
    }
}
