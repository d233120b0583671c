/*
 * Closes the login activity's loading dialog once the WebView reports full progress.
 */
package com.obsavel.videodownload.mvvm.ui.login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

/** The login page's chrome client: the loading dialog goes once the page has loaded. */
public final class InsLoginWebChromeClient extends WebChromeClient {
    private final InsLoginActivity activity;

    public InsLoginWebChromeClient(InsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // This is checked on every progress update; only a value of 100 or more acts, and a dialog
        // that was never created or is already closed is left alone.
        if (newProgress >= 100 && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
