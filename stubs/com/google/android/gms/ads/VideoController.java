// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): the video of a banner; a plain ad has none playing.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void stop() {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
