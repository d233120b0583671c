package app.core.main.ads.manager;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the downloader's in-house ad layer over the ad networks (an ad service, not rebuilt):
 * an ad row's slot is left empty and hidden.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Shows no ad: the slot is cleared and hidden, and the answer is false. */
    public boolean showAd(Context context, RelativeLayout container) {
        if (container == null) return false;
        container.removeAllViews();
        container.setVisibility(android.view.View.GONE);
        return false;
    }
}
