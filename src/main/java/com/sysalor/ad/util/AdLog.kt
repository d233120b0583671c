package com.sysalor.ad.util

import android.util.Log
import com.sysalor.ad.AdConfigure

/**
 * info 信息
 */
fun adLog(tag: String, log: String?) {
    // Nothing is written unless logging is enabled in AdConfigure; a null message prints as the
    // text "null".
    if (AdConfigure.getInstance().isLog) {
        Log.d(tag, "$log")
    }
}

/**
 * error 信息
 */
fun adLogE(tag: String, log: String?) {
    if (AdConfigure.getInstance().isLog) {
        Log.e(tag, "$log")
    }
}
