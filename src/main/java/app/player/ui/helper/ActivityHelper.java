package app.player.ui.helper;

import android.content.Context;

/**
 * Tells whether the player keeps playing once its screen is left: the "though_play" setting, which
 * the player turns on when it opens and off when the user pauses.
 */
public final class ActivityHelper {
    private final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    public boolean isLocked() {
        // This is false when the setting has never been written.
        return context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("though_play", false);
    }
}
