package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class AdmobInterstitialAdForHome extends AdSlot {
    private static final AdmobInterstitialAdForHome INSTANCE = new AdmobInterstitialAdForHome();

    public static AdmobInterstitialAdForHome getInstance() {
        return INSTANCE;
    }
}
