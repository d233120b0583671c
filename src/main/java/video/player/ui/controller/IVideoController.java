package video.player.ui.controller;

import android.view.View;
import android.widget.MediaController;

/** The controls over a video view: it hands them its player and itself as the anchor. */
public interface IVideoController {
    boolean isLocked();

    boolean isShowing();

    /**
     * The player the controls act on. MediaController.MediaPlayerControl is Android's interface
     * for play, pause and seek.
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void hide();

    void show(int timeout);
}
