package app.player.ui;

import com.obsavel.ijkplayer_ui.VideoFragmentController;

/** The player controls' listener on behalf of the screen that hosts them. */
public final class ControllerListener implements VideoFragmentController.ControlListener {
    /**
     * This is a strong reference: the host stays reachable for as long as this listener is held.
     */
    public final Object host;

    public ControllerListener(Object host) {
        this.host = host;
    }
}
