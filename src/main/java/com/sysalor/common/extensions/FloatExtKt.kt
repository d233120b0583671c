/*
 * Rounds a Float to the given number of decimals through US-locale formatting, returning 0f on
 * failure.
 */
@file:JvmName("FloatExtKt")

package com.sysalor.common.extensions

import java.util.Locale

inline fun Float.format(digits: Int = 0): Float {
    try {
        return String.format(Locale.US, "%.${digits}f", this).toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
        return 0f
    }
}
