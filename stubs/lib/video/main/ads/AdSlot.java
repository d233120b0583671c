package lib.video.main.ads;

import android.app.Activity;

import com.mopub.nativeads.ViewBinder;

/**
 * Stand-in for the older downloader's ad slots over MoPub and AdMob (ad services, not rebuilt):
 * a load completes at once with a plain ad that shows nothing; showing it uses it up.
 */
public class AdSlot {
    private boolean loaded;

    public void loadAd(Activity activity) {
        loaded = true;
    }

    public void loadAd(Activity activity, ViewBinder viewBinder) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        loaded = false;
    }
}
