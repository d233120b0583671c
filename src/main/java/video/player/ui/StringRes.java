/*
 * Copies the player's string ids from R into same-named constants; each is a resource id, not
 * text, and must go through getString or an API that takes a string id.
 */
package video.player.ui;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/** The video player's strings, as R gives them. */
public final class StringRes {
    private StringRes() {
    }

    public static final int app_name = R.string.app_name;
    public static final int brightness_hint = R.string.brightness_hint;
    public static final int loading = R.string.loading;
    public static final int lock_screen_btn = R.string.lock_screen_btn;
    public static final int night_mode = R.string.night_mode;
    public static final int normal_mode = R.string.normal_mode;
    public static final int parse_file_path_error = R.string.parse_file_path_error;
    public static final int sound_off = R.string.sound_off;
    public static final int sound_on = R.string.sound_on;
    public static final int unlocked_screen_btn = R.string.unlocked_screen_btn;
}
