package app.core.download.config.ads;

/**
 * Stand-in for the downloader's ad switch (part of its ad service, not rebuilt): ads are off, so
 * the download history shows no ad row.
 */
public final class AdHelper {
    private AdHelper() {
    }

    public static boolean shouldShowAds() {
        return false;
    }
}
