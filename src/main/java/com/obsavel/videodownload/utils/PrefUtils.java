package com.obsavel.videodownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The downloader's settings, in the "video_download_info" preferences. */
public final class PrefUtils {
    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE: only this app can read these settings.
        return context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
    }

    /** The stored text under key, or "" when there is none. */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk later, but a read right after it already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
