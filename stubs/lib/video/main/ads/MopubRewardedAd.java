package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubRewardedAd extends AdSlot {
    private static final MopubRewardedAd INSTANCE = new MopubRewardedAd();

    public static MopubRewardedAd getInstance() {
        return INSTANCE;
    }
}
