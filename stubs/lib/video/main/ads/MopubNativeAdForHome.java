package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubNativeAdForHome extends AdSlot {
    private static final MopubNativeAdForHome INSTANCE = new MopubNativeAdForHome();

    public static MopubNativeAdForHome getInstance() {
        return INSTANCE;
    }
}
