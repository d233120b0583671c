/*
 * Keeps one counter under ad_show_times in the private preferences file video_download_info; a
 * missing entry reads as 0.
 */
package lib.video.main.ads.count;

import android.content.Context;
import android.content.SharedPreferences;

/** How many interstitials the downloader has shown, kept in its preferences. */
public final class AdShowTimes {
    private AdShowTimes() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
    }

    public static int getShowTimes(Context context) {
        return prefs(context).getInt("ad_show_times", 0);
    }

    public static void addShowTimes(Context context) {
        // Stores the value just read plus one; apply updates memory at once and writes the file in
        // the background.
        prefs(context).edit().putInt("ad_show_times", getShowTimes(context) + 1).apply();
    }
}
