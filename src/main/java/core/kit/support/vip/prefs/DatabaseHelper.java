package core.kit.support.vip.prefs;

import android.content.Context;

/** Whether Google Play last reported an active subscription, kept in the downloader's preferences. */
public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    public static Boolean getGooglePlaySub(Context context) {
        // false when the flag was never written, so the boxed result is never null here.
        return context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("google_play_sub", false);
    }

    public static void setGooglePlaySub(Context context, boolean subscribed) {
        // apply writes to disk in the background. A read right after already sees the new value.
        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putBoolean("google_play_sub", subscribed).apply();
    }
}
