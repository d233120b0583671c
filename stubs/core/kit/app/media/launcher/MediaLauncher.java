package core.kit.app.media.launcher;

import android.app.Activity;

import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.util.ArrayList;

/**
 * Stand-in for the downloader's full-screen ad shown before the player opens (an ad service, not
 * rebuilt): no ad is shown and it answers false, so the caller opens the player itself.
 */
public final class MediaLauncher {
    public static final Companion Companion = new Companion();

    private MediaLauncher() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean tryOpen(Activity activity, Object source, ArrayList<VideoFileData> items, MediaType type) {
            return false;
        }
    }
}
