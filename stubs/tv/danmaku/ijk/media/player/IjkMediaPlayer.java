package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

/**
 * Stand-in for ijkplayer's native player (a player engine, not rebuilt; its native libraries are
 * not loaded). It decodes nothing: it keeps the source and a play clock, and reads the duration
 * from the file's metadata where the platform can.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private String source;
    private long duration;
    private long position;
    private long startedAt = -1;

    /**
     * This is empty here, while ijkplayer loads its native libraries in this call.
     */
    public static void loadLibrariesOnce(Object loader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public void setDataSource(String path) {
        source = path;
        position = 0;
        startedAt = -1;
        duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) duration = Long.parseLong(d);
        } catch (RuntimeException ignored) {
            // no readable metadata: the duration stays unknown (0)
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public String getDataSource() {
        return source;
    }

    @Override
    public void start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void release() {
        stop();
        source = null;
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0 && (duration <= 0 || getCurrentPosition() < duration);
    }

    @Override
    public long getCurrentPosition() {
        long p = startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void seekTo(long msec) {
        boolean playing = startedAt >= 0;
        position = Math.max(0, msec);
        startedAt = playing ? SystemClock.uptimeMillis() : -1;
    }
}
