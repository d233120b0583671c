package shared.video.app.util;

import com.liulishuo.okdownload.OkDownload;
import com.obsavel.maincomponent.app.VideoDownApplication;

/** Starts the downloader's engine (OkDownload) on the application context, once. */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * This is synchronized so that two first calls cannot both try to set the engine.
     */
    public synchronized void init() {
        // setSingletonInstance throws IllegalArgumentException once an engine is set, so every
        // init after the first does nothing.
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(VideoDownApplication.getAppContext()).build());
        } catch (IllegalArgumentException alreadyStarted) {
            // OkDownload keeps the engine it was first given.
        }
    }
}
