package com.obsavel.videodownload.stats;

import android.content.Context;

import com.sysalor.notes.analytics.AnalyticsKt;

/**
 * The downloader screens' event tracker: each event goes to the app's analytics under its key
 * (the second argument is the key's description for a reader and is not sent).
 */
public final class AnalyticsTracker {
    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached: each call builds a new tracker around the given context.
     */
    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    public void track(String key, String description) {
        // A null context drops the event.
        if (context != null) {
            AnalyticsKt.logEvents(context, key);
        }
    }
}
