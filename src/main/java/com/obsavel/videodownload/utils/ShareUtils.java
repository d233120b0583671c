/*
 * Wraps text in a text/plain ACTION_SEND intent and opens it through a chooser titled with title;
 * a null context does nothing.
 */
package com.obsavel.videodownload.utils;

import android.content.Context;
import android.content.Intent;

/** Sharing text through the system's share sheet. */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareText(Context context, String text, String title) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
