package com.obsavel.ijkplayer_ui.event;

import android.app.Activity;

/** A video of the media pager played to its end, in the given screen. */
public final class PlayCompleteEvent {
    /**
     * Compared by identity, so each pager advances only on its own completions.
     */
    public final Activity activity;

    public PlayCompleteEvent(Activity activity) {
        this.activity = activity;
    }
}
