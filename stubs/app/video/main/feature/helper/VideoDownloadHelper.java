package app.video.main.feature.helper;

import android.app.Activity;

/**
 * Stand-in for the downloader's full-screen ad shown when a download starts (an ad service, not
 * rebuilt): no ad is shown and the call answers false, so the download page opens.
 */
public final class VideoDownloadHelper {
    public static final VideoDownloadHelper INSTANCE = new VideoDownloadHelper();

    private VideoDownloadHelper() {
    }

    public boolean tryShow(Activity activity) {
        return false;
    }
}
