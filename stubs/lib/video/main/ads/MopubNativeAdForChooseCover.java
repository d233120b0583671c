package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubNativeAdForChooseCover extends AdSlot {
    private static final MopubNativeAdForChooseCover INSTANCE = new MopubNativeAdForChooseCover();

    public static MopubNativeAdForChooseCover getInstance() {
        return INSTANCE;
    }
}
