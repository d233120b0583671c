package shared.video.app.ads;

import android.content.Context;

/** Stand-in for the older downloader's start of its ad SDKs (ad services, not rebuilt): nothing to start. */
public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void init(Context context) {
    }
}
