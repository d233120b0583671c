/*
 * Hosts a WebView login page, optionally seeding it with a saved cookie string, and decides how
 * the page is left. Companion.start packs the extras that onCreate reads back into fields;
 * onCreate configures the WebView, clears and seeds cookies, shows a loading dialog with a
 * timeout, then loads the URL. The back key and the toolbar home button share one exit rule: a
 * retention dialog is offered once while the database holds no cookie, otherwise event 10021 is
 * posted with eventBundle and closeLoginPage finishes the activity. The back key first steps back
 * through WebView history. Views are fetched through a per-id cache.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import com.app.common.log.LogUtils;
import com.obsavel.maincomponent.util.DebugLog;
import com.obsavel.videodownload.mvvm.ui.dialog.CommonDialog;
import com.obsavel.videodownload.mvvm.ui.login.InsLoginWebChromeClient;
import com.obsavel.videodownload.mvvm.ui.login.InsLoginWebViewClient;
import com.obsavel.videodownload.mvvm.ui.login.LoadingTimeoutTask;
import com.obsavel.videodownload.mvvm.ui.login.RetentionClickListener;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import app.data.local.db.DatabaseHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;


/**
 * Ins账号登录
 */
public final class InsLoginActivity extends BaseActivity {
    /**
     * Entry point callers use to launch this screen with the expected intent extras.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Reused when already set, otherwise built in onCreate; kept so the timeout task and later
     * code see the same dialog.
     */
    public Dialog loadingDialog;
    /**
     * Set on the first retention dialog display so a second exit attempt closes directly; reset to
     * false in onCreate.
     */
    public boolean retentionShown;
    /**
     * Read from the "fromType" extra (0 when absent) and copied into eventBundle as
     * "currentFragmentPosition".
     */
    public int fromType;
    /**
     * Created only at the end of onCreate; carried by the 10021 event on every exit path.
     */
    public Bundle eventBundle;
    /**
     * Maps view id to the view found for it, filled lazily by findCachedViewById.
     */
    public HashMap viewCache;
    public String url;
    public boolean loginWithCookie;
    public boolean isLoginByIns;

    /**
     * These defaults are overwritten in onCreate; getStringExtra returns null for a missing "url"
     * extra, so url can become null.
     */
    public InsLoginActivity() {
        url = "https://www.instagram.com";
        loginWithCookie = true;
        isLoginByIns = true;
    }

    /**
     * Called by both exit paths after the 10021 event is posted, and by nothing else here.
     */
    public final void closeLoginPage() {
        // Result OK is reported only when login info was saved; otherwise the caller sees the
        // default cancelled result.
        if (!TextUtils.isEmpty(DatabaseHelper.getCookie(this))) {
            setResult(Activity.RESULT_OK);
        }
        AnalyticsTracker.getInstance(this).track("LOGIN_WEB_CLICK_CLOSE", "登录网页点击关闭");
        finish();
    }

    @Override
    public void onBackPressed() {
        // History navigation wins over any exit logic, so the retention dialog appears only once
        // the page cannot go back.
        if ((WebView) findCachedViewById(R.id.webView) != null && ((WebView) findCachedViewById(R.id.webView)).canGoBack()) {
            ((WebView) findCachedViewById(R.id.webView)).goBack();
        } else if (TextUtils.isEmpty(DatabaseHelper.getCookie(this))) {
            // The retention dialog is offered only once before closing
            if (!retentionShown) {
                retentionShown = true;
                CommonDialog dialog = new CommonDialog(this, R.layout.dialog_ins_login_retention);
                ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionLogin))
                        .setOnClickListener(new RetentionClickListener(this, dialog, false));
                ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionClose))
                        .setOnClickListener(new RetentionClickListener(this, dialog, true));
                dialog.setCanceledOnTouchOutside(false);
                AnalyticsTracker.getInstance(this).track("LOGIN_WEB_DETAIN_SHOW", "登录网页挽留页展示");
                dialog.show();
            } else {
                // Second exit attempt without a saved cookie: the dialog was already offered, so
                // the page closes.
                EventBus.getDefault().post(new MyEvent(10021, eventBundle));
                closeLoginPage();
            }
        } else {
            // A saved cookie means login succeeded, so no retention dialog is offered.
            EventBus.getDefault().post(new MyEvent(10021, eventBundle));
            closeLoginPage();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ins_login);
        url = getIntent().getStringExtra("url");
        fromType = getIntent().getIntExtra("fromType", 0);
        isLoginByIns = getIntent().getBooleanExtra("isLoginByIns", true);
        loginWithCookie = getIntent().getBooleanExtra("loginWithCookie", true);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBariInsLoginTop));
        ((Toolbar) findCachedViewById(R.id.toolBariInsLoginTop)).setNavigationIcon(R.drawable.ic_titlebar_back);
        ActionBar actionBar = getSupportActionBar();
        // Starts empty so a missing preference or a failed read still leaves a string to split.
        String savedCookie = "";
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        retentionShown = false;
        WebView webView = (WebView) findCachedViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        CookieManager cookieManager = CookieManager.getInstance();
        // Wipes every WebView cookie before seeding; the null callback means no completion notice
        // is awaited.
        cookieManager.removeAllCookies(null);
        // Seeding needs both the flag and an https Instagram host, checked by isInstagramUrl.
        if (loginWithCookie && isInstagramUrl(url)) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    String storedCookie = sharedPreferences.getString("current_user_cookie", "");
                    if (storedCookie != null) {
                        savedCookie = storedCookie;
                    }
                }
            } catch (Exception exception) {
                String message = exception.toString();
                if (DebugLog.isDebug && message != null) {
                    LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(message, " | "));
                }
            }
            // The stored cookie string holds several entries separated by ';'
            List cookieList = StringsKt.split(savedCookie, new String[]{";"}, false, 0);
            // Splitting never yields an empty list: "" splits to [""], so the loop below runs once
            // with an empty entry.
            if (!cookieList.isEmpty()) {
                // Each piece goes in as-is; "a=1; b=2" gives "a=1" and " b=2", with the leading
                // space kept because split does not trim.
                for (String cookieItem : (List<String>) cookieList) {
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setCookie(url, cookieItem);
                    cookieManager.flush();
                }
            }
        }
        // Both clients receive this activity, which lets them reach its state.
        webView.setWebViewClient(new InsLoginWebViewClient(this));
        webView.setWebChromeClient(new InsLoginWebChromeClient(this));
        String loadingText = getResources().getString(R.string.str_loading);
        Dialog dialog = loadingDialog;
        // The loading dialog is dismissed by a task after 20 seconds at the latest
        if (dialog == null) {
            dialog = new Dialog(this, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            TextView loadingDesView = (TextView) dialog.findViewById(R.id.tv_loading_des);
            loadingDesView.setText(loadingText);
            dialog.setCancelable(false);
            dialog.show();
            // The Handler binds to the calling thread's looper, so the task runs 20000 ms later on
            // the UI thread.
            new Handler().postDelayed(new LoadingTimeoutTask(dialog, this), 20000L);
        } else {
            dialog.show();
            new Handler().postDelayed(new LoadingTimeoutTask(dialog, this), 20000L);
        }
        loadingDialog = dialog;
        TextView urlView = (RobotoRegularTextView) findCachedViewById(R.id.tvInsLoginUrl);
        urlView.setText(url);
        // A null url, from a missing extra, skips loading and leaves the WebView blank.
        String loginUrl = url;
        if (loginUrl != null) {
            ((WebView) findCachedViewById(R.id.webView)).loadUrl(loginUrl);
        }
        AnalyticsTracker.getInstance(this).track("LOGIN_WEB_SHOW", "登录页面展示");
        this.eventBundle = new Bundle();
        this.eventBundle.putInt("currentFragmentPosition", fromType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar navigation follows the back-key exit rule but never steps back through WebView
        // history.
        if (item.getItemId() == android.R.id.home) {
            if (TextUtils.isEmpty(DatabaseHelper.getCookie(this))) {
                if (!retentionShown) {
                    retentionShown = true;
                    CommonDialog dialog = new CommonDialog(this, R.layout.dialog_ins_login_retention);
                    ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionLogin))
                            .setOnClickListener(new RetentionClickListener(this, dialog, false));
                    ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionClose))
                            .setOnClickListener(new RetentionClickListener(this, dialog, true));
                    dialog.setCanceledOnTouchOutside(false);
                    AnalyticsTracker.getInstance(this).track("LOGIN_WEB_DETAIN_SHOW", "登录网页挽留页展示");
                    dialog.show();
                } else {
                    EventBus.getDefault().post(new MyEvent(10021, eventBundle));
                    closeLoginPage();
                }
            } else {
                EventBus.getDefault().post(new MyEvent(10021, eventBundle));
                closeLoginPage();
            }
        }
        // Super is called even after handling, and its return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    private static boolean isInstagramUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("instagram.com") || host.endsWith(".instagram.com");
    }

    /**
     * When findViewById returns null, null is cached but read back as a miss, so the lookup
     * repeats on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; construction has no other effect.
         */
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Does nothing for a null context; otherwise passes all four values as extras that
         * onCreate reads under the same keys.
         */
        public final void start(Context context, int fromType, String url, boolean loginWithCookie, boolean isLoginByIns) {
            if (context != null) {
                Intent intent = new Intent(context, InsLoginActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("fromType", fromType);
                intent.putExtra("loginWithCookie", loginWithCookie);
                intent.putExtra("isLoginByIns", isLoginByIns);
                context.startActivity(intent);
            }
        }
    }
}
