package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubNativeAdForMyStudio extends AdSlot {
    private static final MopubNativeAdForMyStudio INSTANCE = new MopubNativeAdForMyStudio();

    public static MopubNativeAdForMyStudio getInstance() {
        return INSTANCE;
    }
}
