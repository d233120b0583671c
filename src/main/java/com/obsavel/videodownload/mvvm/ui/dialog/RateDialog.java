/*
 * Shows a yes/no rating prompt through the shared Companion instance. Yes opens the store page for
 * this app's own package name, and no only closes the prompt.
 */
package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.obsavel.videodownload.utils.AppStoreLauncher;
import com.twitter.videodownload.videodownloaderfortwitter.R;

/** Asks for a rating; yes opens this app's store page. */
public final class RateDialog {
    public static final Companion Companion = new Companion();

    private RateDialog() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** cancelable tells whether a tap outside closes it. */
        public void show(Activity activity, boolean cancelable) {
            // Nothing is shown for a null activity or one that is already finishing.
            if (activity == null || activity.isFinishing()) return;
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.rate_us)
                    .setPositiveButton(R.string.yes, (d, w) -> AppStoreLauncher.INSTANCE.open(activity, activity.getPackageName()))
                    .setNegativeButton(R.string.no, null)
                    .create();
            // This sets only whether an outside touch closes the dialog; the back key can still
            // cancel it by default.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        }
    }
}
