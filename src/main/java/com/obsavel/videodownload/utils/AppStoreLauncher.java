package com.obsavel.videodownload.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's page in the store app, or on the store's web site when there is none. */
public final class AppStoreLauncher {
    public static final AppStoreLauncher INSTANCE = new AppStoreLauncher();

    private AppStoreLauncher() {
    }

    public void open(Context context, String packageName) {
        // NEW_TASK lets callers pass a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the market: scheme, the same page opens on the web.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
