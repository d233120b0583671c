package shared.video.app.data.media;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;

import java.util.ArrayList;

/**
 * Stand-in for the older downloader's ad step before media opens (an ad service, not rebuilt):
 * it holds the media waiting for the ad (none is ever held back here). Checker tells whether the
 * download screen is already on top.
 */
public final class MediaLauncher {
    private MediaLauncher() {
    }

    public static VideoFileData videoFile;
    public static Activity activity;
    public static ArrayList<VideoFileData> photos;
    public static MediaType dataFrom;

    public static final class Checker {
        private Checker() {
        }

        /** Whether DownloadInfoActivity is the top screen of the app's task. */
        public static boolean isShowing(Context context) {
            for (ActivityManager.AppTask task : context.getSystemService(ActivityManager.class).getAppTasks()) {
                ComponentName top = task.getTaskInfo().topActivity;
                if (top != null && top.getClassName().equals(DownloadInfoActivity.class.getName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
