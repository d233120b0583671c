/*
 * Copies each player layout id from R into a constant of the same name, so player code reads them
 * here and a removed layout fails to compile in this one place.
 */
package video.player.ui;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The video player's layouts, as R gives them. */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activity_video_player = R.layout.activity_video_player;
    public static final int dialog_gesture_guide_layout = R.layout.dialog_gesture_guide_layout;
    public static final int dialog_video_loading = R.layout.dialog_video_loading;
    public static final int fragment_video_photo = R.layout.fragment_video_photo;
    public static final int video_controller = R.layout.video_controller;
}
