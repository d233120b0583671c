package com.obsavel.videodownload.mvvm.ui.login;

import android.app.Activity;
import android.app.Dialog;

/** Closes a loading dialog that is still up when its time is over, unless its screen is gone. */
public final class LoadingTimeoutTask implements Runnable {
    private final Dialog dialog;
    private final Activity activity;

    public LoadingTimeoutTask(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Dismissing a dialog whose activity is finishing or destroyed can throw, as its window
        // may already be gone.
        if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
