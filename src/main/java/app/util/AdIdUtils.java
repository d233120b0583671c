package app.util;

import android.content.Context;

/**
 * The advertising id comes from Google Play services' ad-id service, which this build does not
 * carry (ad services are not rebuilt); without it the id is unknown and registration goes out
 * without one.
 */
public final class AdIdUtils {
    private AdIdUtils() {
    }

    /**
     * Always null, so registration always goes out without an ad id; callers must treat null as
     * the normal case.
     */
    public static String getAdId(Context context) {
        return null;
    }
}
