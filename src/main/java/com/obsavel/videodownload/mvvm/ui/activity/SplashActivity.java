/*
 * Runs the launch screen and decides whether to show a stored splash image ad before opening
 * MainActivity. onCreate closes a duplicate launcher instance, starts the ad SDK, keeps text
 * shared in through ACTION_SEND and starts a subscription purchase query. With no network, or when
 * DatabaseHelper.getGooglePlaySub is true, it posts SplashSkipAdRunnable after 500 ms. Otherwise,
 * if preferences hold a stored ad string, it shows the ad container with a skip countdown and then
 * clears the stored string; if the string is empty, it posts SplashNoAdRunnable. The countdown
 * Timer is shared state: cancelTimer stops it on pause, on destroy and when leaving, and onResume
 * restarts it while the ad container is visible.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import core.kit.app.billing.BillingManager;
import core.kit.app.billing.PurchaseQueryTask;
import core.kit.app.ui.page.callback.SplashAdListener;
import core.kit.app.ui.page.callback.SplashBillingCallback;
import core.kit.app.ui.page.callback.SplashImageLoadListener;
import core.kit.app.ui.page.callback.SplashNoAdRunnable;
import core.kit.app.ui.page.callback.SplashSkipAdRunnable;
import core.kit.app.ui.page.callback.SplashSkipClickListener;
import com.obsavel.maincomponent.util.DebugLog;
import com.app.common.log.LogUtils;
import core.kit.support.vip.prefs.DatabaseHelper;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class SplashActivity extends BaseActivity {
    public HashMap viewCache;

    /**
     * Holds text from an ACTION_SEND share and is passed to MainActivity; it stays empty unless
     * such a share arrived.
     */
    public String sharedText = "";
    /**
     * Seconds shown on the skip button; it is never reset, so a countdown restarted after a pause
     * carries on from where it stopped.
     */
    public int skipCountdown = 3;
    /**
     * Non-null only while a countdown is scheduled; onResume relies on null to decide whether to
     * start one.
     */
    public Timer timer;

    /**
     * Nulling the field after cancel tells onResume that no countdown is running; a cancelled
     * Timer cannot be scheduled again.
     */
    public final void cancelTimer() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        this.timer = null;
    }

    // Leaves the splash screen for the main screen, passing on any shared text
    public static final void toMainActivity(SplashActivity activity) {
        // Stops the countdown before leaving, so no later ticks are scheduled after navigation.
        activity.cancelTimer();
        MainActivity.Companion.start(activity, activity.sharedText);
        activity.finish();
    }

    public final void showSplashAd() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(AppViewIds.llSplashDefault);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llSplashDefault");
        // The default splash is hidden in favour of the ad container.
        linearLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(AppViewIds.rlSplashScreenAd);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlSplashScreenAd");
        relativeLayout.setVisibility(View.VISIBLE);
        // A new Timer is needed on each call because a cancelled one cannot be reused.
        this.timer = new Timer();
        // Counts the skip button down once a second and opens the main screen at zero
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Once the count has gone below zero, ticks do nothing; the skip button
                        // becomes visible on the first tick.
                        if (SplashActivity.this.skipCountdown >= 0) {
                            TextView skipView = (RobotoRegularTextView) SplashActivity.this.findCachedViewById(AppViewIds.btnSplashSkip);
                            Intrinsics.checkNotNullExpressionValue(skipView, "btnSplashSkip");
                            if (skipView.getVisibility() != View.VISIBLE) {
                                skipView.setVisibility(View.VISIBLE);
                            }
                            // Starting from 3, ticks at 1 s, 2 s and 3 s show 3, 2 and 1, and the
                            // tick at 4 s opens the main screen.
                            if (SplashActivity.this.skipCountdown == 0) {
                                SplashActivity.toMainActivity(SplashActivity.this);
                            } else {
                                skipView.setText(SplashActivity.this.getResources()
                                        .getString(R.string.guide_skip,
                                        LogUtils.builder("").append(SplashActivity.this.skipCountdown).toString()));
                                SplashActivity.this.skipCountdown--;
                            }
                        }
                    }
                });
            }
        };
        Timer timer2 = this.timer;
        if (timer2 != null) {
            // The first tick fires after one second and then every second on the Timer's own
            // thread, which is why the UI work above is posted back to the main thread.
            timer2.schedule(timerTask, 1000, 1000);
        }
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // If the launcher opens the app again with MAIN while another task root exists, this extra
        // splash instance closes at once instead of running the flow again.
        if (!isTaskRoot()) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (Intrinsics.areEqual(Intent.ACTION_MAIN, intent.getAction())) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        SdkConfiguration build = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").withLogLevel(MoPubLog.LogLevel.DEBUG).build();
        MoPub.initializeSdk(this, build, SdkInitListener.INSTANCE);
        // A share is only recorded when it carries a MIME type, and a missing EXTRA_TEXT leaves
        // sharedText empty.
        if (Intrinsics.areEqual(Intent.ACTION_SEND, intent.getAction())) {
            if (intent.getType() != null) {
                AnalyticsTracker instance = AnalyticsTracker.getInstance(this);
                instance.track("第三方分享进入App", "第三方分享进入App");
                String stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
                this.sharedText = stringExtra == null ? "" : stringExtra;
            }
        }
        BillingManager.getInstance().init();
        BillingManager billingManager = BillingManager.getInstance();
        SplashBillingCallback billingCallback = new SplashBillingCallback(this);
        billingManager.retryCount = 0;
        // This subscription query runs alongside the ad decision below, and its result goes to
        // SplashBillingCallback.
        billingManager.queryPurchases(this, "subs", new PurchaseQueryTask(billingManager, "subs", null, billingCallback, this));
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean networkAvailable = false;
        // Any active network that reports itself available counts, and when offline the
        // subscription and ad checks are skipped.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            networkAvailable = true;
        }
        if (!networkAvailable) {
            new Handler().postDelayed(new SplashSkipAdRunnable(this), 500);
            return;
        }
        Boolean googlePlaySub = DatabaseHelper.getGooglePlaySub(this);
        Intrinsics.checkNotNullExpressionValue(googlePlaySub, "VipSharePreference.getGooglePlaySub(this)");
        // Only when getGooglePlaySub is false is the stored ad considered; otherwise the same 500
        // ms skip path as offline is taken.
        if (!googlePlaySub.booleanValue()) {
            String str;
            try {
                // A failure while reading is logged in debug builds and treated the same as having
                // no stored ad.
                SharedPreferences sharedPreferences = getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    str = sharedPreferences.getString("splash_screen_image_ad", "");
                    if (str == null) {
                        str = "";
                    }
                } else {
                    str = "";
                }
            } catch (Exception exception) {
                String message = exception.toString();
                if (DebugLog.isDebug && message != null) {
                    LogUtils.log("Thread.currentThread()", LogUtils.join(message, " | "));
                }
                str = "";
            }
            // The ad container and countdown appear whenever a stored string exists, even if it
            // parses to no image URL or native ad; in that case only the image preload is skipped.
            if (!TextUtils.isEmpty(str)) {
                SplashImageInfo splashImageInfo = new Gson().fromJson(str, SplashImageInfo.class);
                if (!(splashImageInfo == null || TextUtils.isEmpty(splashImageInfo.getImageUrl()) || splashImageInfo.getNativeAd() == null)) {
                    splashImageInfo.getNativeAd().setiAdListener(new SplashAdListener(this));
                    RequestBuilder<Drawable> request = Glide.with(this).load(splashImageInfo.getImageUrl());
                    SplashImageLoadListener loadListener = new SplashImageLoadListener(this, splashImageInfo);
                    // preload() only fetches the image, and SplashImageLoadListener receives the
                    // result.
                    request.listener(loadListener).preload();
                }
                ((RobotoRegularTextView) findCachedViewById(AppViewIds.btnSplashSkip)).setOnClickListener(new SplashSkipClickListener(this));
                showSplashAd();
                // Clear the stored ad now that it is being shown
                try {
                    // Clearing the stored string means the same entry is not shown again on the
                    // next launch.
                    SharedPreferences sharedPreferences = getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("splash_screen_image_ad", "");
                    editor.apply();
                    return;
                } catch (Exception exception) {
                    String message = exception.toString();
                    if (DebugLog.isDebug && message != null) {
                        LogUtils.log("Thread.currentThread()", LogUtils.join(message, " | "));
                    }
                    return;
                }
            }
            new Handler().postDelayed(new SplashNoAdRunnable(this), 500);
            return;
        }
        new Handler().postDelayed(new SplashSkipAdRunnable(this), 500);
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the countdown while the screen is hidden; onResume picks it up again from the
        // current skipCountdown.
        cancelTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(AppViewIds.rlSplashScreenAd);
        // The null timer check keeps the first onResume after onCreate from scheduling a second
        // countdown.
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE && this.timer == null) {
            showSplashAd();
        }
    }
}
