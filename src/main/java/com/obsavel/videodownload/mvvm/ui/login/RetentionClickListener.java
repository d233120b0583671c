package com.obsavel.videodownload.mvvm.ui.login;

import android.app.Dialog;
import android.view.View;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The "stay and log in" dialog's buttons: login keeps the page open; close tells the screens
 * (10021) and leaves the login page.
 */
public final class RetentionClickListener implements View.OnClickListener {
    private final InsLoginActivity activity;
    private final Dialog dialog;
    private final boolean close;

    public RetentionClickListener(InsLoginActivity activity, Dialog dialog, boolean close) {
        this.activity = activity;
        this.dialog = dialog;
        this.close = close;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; only the close button then posts 10021 with the page's
        // eventBundle, and does so before the page closes.
        dialog.dismiss();
        if (close) {
            EventBus.getDefault().post(new MyEvent(10021, activity.eventBundle));
            activity.closeLoginPage();
        }
    }
}
