package lib.video.main.ads;

/** Stand-in for one of the older downloader's ad slots (an ad service, not rebuilt); see AdSlot. */
public final class MopubInterstitalAdForHome extends AdSlot {
    private static final MopubInterstitalAdForHome INSTANCE = new MopubInterstitalAdForHome();

    public static MopubInterstitalAdForHome getInstance() {
        return INSTANCE;
    }
}
