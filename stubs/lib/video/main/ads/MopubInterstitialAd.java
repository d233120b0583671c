package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubInterstitialAd extends AdSlot {
    private static final MopubInterstitialAd INSTANCE = new MopubInterstitialAd();

    public static MopubInterstitialAd getInstance() {
        return INSTANCE;
    }
}
