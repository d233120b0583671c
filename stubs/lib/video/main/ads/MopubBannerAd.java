package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubBannerAd extends AdSlot {
    private static final MopubBannerAd INSTANCE = new MopubBannerAd();

    public static MopubBannerAd getInstance() {
        return INSTANCE;
    }
}
