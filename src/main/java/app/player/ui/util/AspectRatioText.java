package app.player.ui.util;

import android.content.Context;

/** The name of a video view's aspect ratio mode, as the player toasts it. */
public final class AspectRatioText {
    private static final String[] NAMES = {"Fit parent", "Fill parent", "Wrap content", "Match parent", "16:9", "4:3"};

    private AspectRatioText() {
    }

    public static String getText(Context context, int ratio) {
        // Indices 0 to 5 map to NAMES in order; any other value, negative included, gives "".
        return ratio >= 0 && ratio < NAMES.length ? NAMES[ratio] : "";
    }
}
