package shared.video.app.data.event;

/**
 * A step of the downloader's main screen on EventBus: 1001 opens the pending media, 1002 moves
 * to the pending tab, 1003 grants a rewarded download, 1004 refreshes the user's info.
 */
public final class UiEvent {
    /**
     * The code is final once made; subscribers branch on it.
     */
    public final int code;

    public UiEvent(int code) {
        this.code = code;
    }
}
