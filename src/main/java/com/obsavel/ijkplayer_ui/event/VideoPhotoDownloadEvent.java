package com.obsavel.ijkplayer_ui.event;

import android.os.Bundle;

/** The media pager asks for its current item to be downloaded (url and type in the bundle). */
public final class VideoPhotoDownloadEvent {
    /**
     * Keys: event_video_photo_download (a list of one item) and video_Photo_Data_From (a MediaType
     * ordinal).
     */
    public final Bundle bundle;

    public VideoPhotoDownloadEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
