package com.obsavel.ijkplayer_ui.media;

/** Where the media shown in the player come from. */
public enum MediaType {
    /**
     * Sent as the ordinal, so the order of these constants matters.
     */
    DEFAULT, FEED, STORY, IGTV, IMAGE, LABEL, SAVE
}
