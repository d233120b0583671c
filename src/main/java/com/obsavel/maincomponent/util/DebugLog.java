package com.obsavel.maincomponent.util;

import android.util.Log;

/** The downloader's debug switch and its tagged debug lines. */
public final class DebugLog {
    /**
     * Off by default. It is public and static, so one assignment switches every d and i line.
     */
    public static boolean isDebug = false;

    public static void d(String msg) {
        // String.valueOf prints a null message as "null". Nothing is logged while isDebug is
        // false.
        if (isDebug) Log.d("DebugLog", String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i("DebugLog", String.valueOf(msg));
    }
}
