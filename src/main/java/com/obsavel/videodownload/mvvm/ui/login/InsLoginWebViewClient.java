package com.obsavel.videodownload.mvvm.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The login page's web client: once Instagram has set the session cookie (sessionid with
 * ds_user_id), it is stored as the current user's cookie and id in "video_download_info", the
 * screens are told (10021) and the page closes.
 */
public final class InsLoginWebViewClient extends WebViewClient {
    private final InsLoginActivity activity;

    public InsLoginWebViewClient(InsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Checked after every finished page; nothing is stored until both cookies are present.
        String cookie = CookieManager.getInstance().getCookie(url);
        String userId = cookieValue(cookie, "ds_user_id");
        // A finishing activity is already closing, so a late page load neither stores nor posts
        // again.
        if (cookieValue(cookie, "sessionid") == null || userId == null || activity.isFinishing()) {
            return;
        }
        long id;
        try {
            // A non-numeric user id is ignored and the login page stays open.
            id = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return;
        }
        activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", cookie)
                .putLong("current_user_id", id)
                .apply();
        // The event carries the bundle the page was opened with, or an empty one.
        Bundle bundle = activity.eventBundle != null ? activity.eventBundle : new Bundle();
        EventBus.getDefault().post(new MyEvent(10021, bundle));
        activity.closeLoginPage();
    }

    /** The value of name in a "a=1; b=2" cookie string, or null when it is absent or empty. */
    public static String cookieValue(String cookie, String name) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String item = part.trim();
            if (item.startsWith(name + "=")) {
                // For "sessionid=abc; ds_user_id=42" and ds_user_id this returns "42". The prefix
                // check runs on the trimmed part, so "xds_user_id=1" never matches.
                String value = item.substring(name.length() + 1);
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }
}
