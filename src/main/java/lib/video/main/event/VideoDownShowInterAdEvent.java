package lib.video.main.event;

import org.greenrobot.eventbus.EventBus;

/** Asks the screen on EventBus for an interstitial at a point of the flow, such as "DOWNLOADER_SUCCESS". */
public final class VideoDownShowInterAdEvent {
    private static final VideoDownShowInterAdEvent INSTANCE = new VideoDownShowInterAdEvent();

    public String scene;

    public static VideoDownShowInterAdEvent getInstance() {
        return INSTANCE;
    }

    public void post(String scene) {
        // The single instance is reposted each time, so scene holds the value of the latest post.
        this.scene = scene;
        EventBus.getDefault().post(this);
    }
}
