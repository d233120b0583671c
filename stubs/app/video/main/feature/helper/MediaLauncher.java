package app.video.main.feature.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the downloader's native-ad slot on the link page (an ad service, not rebuilt):
 * no ad is shown, the slot is hidden and the call answers false.
 */
public final class MediaLauncher {
    private static final MediaLauncher INSTANCE = new MediaLauncher();

    public static MediaLauncher getInstance() {
        return INSTANCE;
    }

    public boolean showAd(Context context, RelativeLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        return false;
    }
}
