package video.player.ui;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The video player's dialog styles, as R gives them. */
public final class StyleRes {
    /**
     * Private constructor: the class only holds R style constants.
     */
    private StyleRes() {
    }

    public static final int MyGuideDlg = R.style.MyGuideDlg;
    public static final int video_loading_dialog_style = R.style.video_loading_dialog_style;
}
