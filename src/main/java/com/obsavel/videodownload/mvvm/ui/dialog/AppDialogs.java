/*
 * Shows an alert with one OK button through the shared Companion instance. The message depends on
 * the kind passed in: kind 4 gives the full safe box text, and any other value gives the VIP-only
 * text.
 */
package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The downloader's notices by kind; 4 tells that the free safe box is full (five files). */
public final class AppDialogs {
    public static final Companion Companion = new Companion();

    private AppDialogs() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Dialog show(Activity activity, int type) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(type == 4 ? R.string.safe_box_full : R.string.vip_only)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            // The dialog is shown before it is returned, so the caller gets a live dialog it can
            // dismiss.
            dialog.show();
            return dialog;
        }
    }
}
