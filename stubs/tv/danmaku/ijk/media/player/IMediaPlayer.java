package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's player interface (a native player engine, not rebuilt): the members the
 * older downloader's player calls.
 */
public interface IMediaPlayer {
    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    /**
     * ijkplayer's interface also declares setters for these listeners, which this one lacks.
     */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
