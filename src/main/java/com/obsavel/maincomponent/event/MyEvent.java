package com.obsavel.maincomponent.event;

import android.os.Bundle;

/** An event on the EventBus between the downloader's screens: a tag (100xx) and its data. */
public class MyEvent {
    /**
     * Tags used here: 10022 matches the toolbar, 10024 reloads the downloading list. The bundle
     * may be null.
     */
    private final int tag;
    private final Bundle bundle;

    public MyEvent(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public int getTag() {
        return tag;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
