package app.player.ui;

import android.content.Context;

import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The player's play list and its current video: next, previous and random steps move through the
 * album and tell the player screen which file to play.
 */
public final class PlayerManager {
    /** The player screen, told of each change of video. */
    public interface PlayerListener {
        void onPlaybackReset();

        void onTitleChanged(String newTitle);

        void onVideoPathChanged(String newPath);
    }

    private static PlayerManager instance;

    public WeakReference<Context> contextRef;
    public PlayerListener listener;
    /** The album being played; the screen that opens the player fills it. */
    public final List<VideoFileData> playlist = new ArrayList<>();
    /**
     * -1 means no video has been chosen, so the next step from it starts at index 0.
     */
    public int currentIndex = -1;
    public VideoFileData currentVideo;
    private final Random random = new Random();

    private PlayerManager(Context context) {
        // Only the application context is kept, so no screen is held by the singleton.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public static synchronized PlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerManager(context);
        } else if (instance.contextRef.get() == null) {
            instance.contextRef = new WeakReference<>(context.getApplicationContext());
        }
        return instance;
    }

    /** Steps to the next video; at the end of the album it wraps round when the user asked, else stops. */
    public void playNext(boolean fromUser) {
        if (playlist.isEmpty()) return;
        int next = currentIndex + 1;
        if (next >= playlist.size()) {
            // Automatic advance stops at the end of the album; only a user request wraps round to
            // the first video.
            if (!fromUser) return;
            next = 0;
        }
        playAt(next);
    }

    public void playPrevious() {
        if (playlist.isEmpty()) return;
        int previous = currentIndex - 1;
        // Stepping back from the first video, or from -1, wraps round to the last.
        playAt(previous < 0 ? playlist.size() - 1 : previous);
    }

    public void playRandom() {
        if (playlist.isEmpty()) return;
        // This may pick the current video again.
        playAt(random.nextInt(playlist.size()));
    }

    public void playVideo(VideoFileData video) {
        if (video == null) return;
        int index = playlist.indexOf(video);
        // A video not in the playlist leaves currentIndex as it was, so next and previous still
        // step from the old spot.
        if (index >= 0) currentIndex = index;
        currentVideo = video;
        if (listener != null) {
            listener.onTitleChanged(video.name);
            listener.onVideoPathChanged(video.path);
        }
    }

    /** Plays the current video again from its start. */
    public void replayCurrent() {
        if (listener != null) listener.onPlaybackReset();
        // The reset comes first so that the listener restarts from the start. With no current
        // video, only the reset happens.
        playVideo(currentVideo);
    }

    private void playAt(int index) {
        currentIndex = index;
        // index must be within the playlist, or get throws.
        playVideo(playlist.get(index));
    }
}
