/*
 * Reads the context's display metrics anew on each call.
 */
package com.obsavel.videodownload.utils;

import android.content.Context;

/** Screen sizes in pixels. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values; for example, 1.5dp at density 3 is
        // 4.5, and adding 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
