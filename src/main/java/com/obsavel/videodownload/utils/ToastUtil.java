/*
 * Every method shows nothing when its context is null and otherwise makes and shows one Toast. The
 * toast is short unless the fragment overload is given a duration.
 */
package com.obsavel.videodownload.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Toasts of the downloader's screens. */
public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    /** Shows the text in the fragment's context; nothing once the fragment is detached. */
    public void show(Fragment fragment, int res, int duration) {
        // The fragment's context is read at call time rather than held, so a toast asked for after
        // detaching is skipped.
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, res, duration).show();
        }
    }

    public void show(Context context, int res) {
        if (context != null) {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }

    public void showText(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showInFragment(Fragment fragment, int res) {
        // Delegates with LENGTH_SHORT, so the null check on the fragment's context happens in
        // show.
        show(fragment, res, Toast.LENGTH_SHORT);
    }
}
