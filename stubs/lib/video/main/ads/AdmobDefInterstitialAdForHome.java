package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class AdmobDefInterstitialAdForHome extends AdSlot {
    private static final AdmobDefInterstitialAdForHome INSTANCE = new AdmobDefInterstitialAdForHome();

    public static AdmobDefInterstitialAdForHome getInstance() {
        return INSTANCE;
    }
}
