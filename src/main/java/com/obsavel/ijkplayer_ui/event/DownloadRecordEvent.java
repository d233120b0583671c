package com.obsavel.ijkplayer_ui.event;

/** The player asks for the download history to be shown. */
public final class DownloadRecordEvent {
}
