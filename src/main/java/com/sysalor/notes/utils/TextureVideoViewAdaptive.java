/*
 * Shows a video from a file path or an asset in a TextureView, with one MediaPlayer drawing into a
 * Surface built from the view's SurfaceTexture. The play, pause, stop and setDataSource methods
 * update the state field or flags on the caller's thread, while loading, pausing, rewinding,
 * seeking and releasing the player run on ExecutorPools.getExecutor(1). Playback needs a data
 * source, a finished prepareAsync and an available surface, in any order. play2 records the
 * request, and onPrepared or onSurfaceTextureAvailable calls it again when the last piece arrives.
 */
package com.sysalor.notes.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class TextureVideoViewAdaptive extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * The last playback state requested. It is set on the caller's thread before the matching
     * player work runs on the executor, so repeated calls see it at once.
     */
    private State state;
    private ScaleType scaleType;
    private MediaPlayer player;
    /**
     * Set in onPrepared and cleared by resetPlayer and releasePlayer. pause2, stop2 and seekTo do
     * nothing until it is true, and play2 waits for it.
     */
    private boolean prepared;
    private boolean dataSourceSet;
    /**
     * True once the player has been given the Surface; it is cleared only when releasePlayer drops
     * the player.
     */
    private boolean surfaceReady;
    /**
     * Remembers a play2 call made before the player was prepared or the surface was ready, so
     * onPrepared and onSurfaceTextureAvailable can start playback later.
     */
    private boolean playRequested;
    private int videoWidth;
    private int videoHeight;
    /**
     * Kept so that a player created or prepared later can still be attached to the view's surface.
     */
    private Surface surface = null;
    private PlaybackListener listener;

    public TextureVideoViewAdaptive(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void seekToPosition(int i) {
        player.seekTo(i);
    }

    /**
     * stop and reset return a reused player to idle so a new source can be set. Exceptions are
     * swallowed, which leaves prepared false, so play2 only records the request.
     */
    private void loadDataSourcePath(String path) {
        try {
            if (player != null) {
                player.stop();
                player.reset();
                player.setDataSource(path);
                dataSourceSet = true;
                attachListenersAndPrepare();
            }
        } catch (IOException e) {
        } catch (IllegalStateException ignored) {

        }
    }

    private void loadAssetDescriptor(AssetFileDescriptor asset) {
        try {
            player.reset();
            long startOffset = asset.getStartOffset();
            long length = asset.getLength();
            // The offset and length limit the player to this asset's slice of the file behind the
            // descriptor.
            player.setDataSource(asset.getFileDescriptor(), startOffset, length);
            dataSourceSet = true;
            attachListenersAndPrepare();
        } catch (IOException e) {
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Pauses and rewinds instead of calling MediaPlayer.stop, so the player stays prepared and
     * restartPlayback can start it again without another prepare.
     */
    private void pauseAndRewind() {
        if (prepared && dataSourceSet && player != null && player.isPlaying()) {
            player.pause();
            player.seekTo(0);
        }
    }

    // Logging is disabled.
    static void logMessage(String message) {
    }

    private void attachListenersAndPrepare() {
        if (player == null) {
            return;
        }
        try {
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    if (videoWidth != 0 && videoHeight != 0) {
                        updateVideoSize(videoWidth, videoHeight);
                        // requestLayout reruns onMeasure with the new size; zero sizes skip the
                        // relayout.
                        requestLayout();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // END makes the next play2 rewind and restart through restartPlayback.
                    state = State.END;
                    logMessage("Video has ended.");
                    if (listener != null) {
                        listener.onCompletion2();
                    }
                }
            });
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!surfaceReady && surface != null && player != null) {
                        mp.setSurface(surface);
                        surfaceReady = true;
                    }

                    prepared = true;
                    if (listener != null) {
                        listener.onPrepared2();
                    }
                    if (playRequested) {
                        play2();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    state = State.END;
                    logMessage("Video has ended.");
                    if (playRequested && surfaceReady) {
                        logMessage("Player is prepared and play() was called.");
                        stop2();
                    }
                    if (listener != null) {
                        listener.onError2();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
        } catch (IllegalArgumentException e) {
        } catch (SecurityException ignored) {
        } catch (IllegalStateException ignored) {
        }
    }

    private void updateVideoSize(int width, int height) {
        // Relayouts only when both dimensions differ from the stored ones, so a change from
        // 1920x1080 to 1920x800 is ignored here.
        if (videoWidth != width && videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    /**
     * Keeps an existing player and only clears the preparation and request flags. A new
     * MediaPlayer is created only when none exists, and it is attached at once if a surface is
     * already stored.
     */
    private void resetPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            if (!surfaceReady && surface != null) {
                player.setSurface(surface);
                surfaceReady = true;
            }
        }
        prepared = false;
        playRequested = false;
        state = State.UNINITIALIZED;
    }

    private void initView() {
        setScaleType(ScaleType.CENTER_CROP);
        setSurfaceTextureListener(this);
    }

    private void pausePlayback() {
        if (prepared && dataSourceSet && player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private void restartPlayback() {
        if (prepared && dataSourceSet) {
            player.seekTo(0);
            player.start();
        }
    }

    /**
     * The flags are cleared even if stop or release throws. Afterwards, setDataSource builds a
     * fresh player through resetPlayer.
     */
    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
                surfaceReady = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataSourceSet = false;
        prepared = false;
        playRequested = false;
        state = State.UNINITIALIZED;
    }

    public void pause2() {
        if (prepared && dataSourceSet) {
            if (state == State.PAUSE) {
                logMessage("pause() was called but video already paused.");
                return;
            }
            if (state == State.STOP) {
                logMessage("pause() was called but video already stopped.");
                return;
            }
            if (state == State.END) {
                logMessage("pause() was called but video already ended.");
                return;
            }
            state = State.PAUSE;
            ExecutorPools.getExecutor(1).execute(this::pausePlayback);
        }
    }

    public void play2() {
        // Without a source the request is dropped, not remembered.
        if (!dataSourceSet) {
            logMessage("play() was called but data source was not set.");
            return;
        }
        playRequested = true;
        if (!prepared) {
            logMessage("play() was called but video is not prepared yet, waiting.");
            return;
        }
        if (!surfaceReady) {
            logMessage("play() was called but view is not available yet, waiting.");
            return;
        }
        if (state == State.PLAY) {
            logMessage("play() was called but video is already playing.");
            return;
        }
        if (player == null) {
            return;
        }
        // Resuming from PAUSE calls start directly on the caller's thread, while restarting from
        // END or STOP goes through the executor so that it rewinds first.
        if (state == State.PAUSE) {
            logMessage("play() was called but video is paused, resuming.");
            state = State.PLAY;
            player.start();
            return;
        }
        if (state == State.END || state == State.STOP) {
            logMessage("play() was called but video already ended, starting over.");
            state = State.PLAY;
            ExecutorPools.getExecutor(1).execute(this::restartPlayback);
            return;
        }
        // Reached from UNINITIALIZED, the state after setDataSource or release, which starts the
        // newly prepared player.
        state = State.PLAY;
        player.start();
    }

    public void release() {
        ExecutorPools.getExecutor(1).execute(this::releasePlayer);
    }

    public void seekTo(int i) {
        // Seeks requested before preparation are dropped, not queued.
        if (!prepared) {
            return;
        }
        if (player != null) {
            ExecutorPools.getExecutor(1).execute(() -> seekToPosition(i));
        }
    }

    /**
     * Stopping is a pause plus a rewind to 0, so the player stays prepared; an ended video is left
     * as it is.
     */
    public void stop2() {
        if (prepared && dataSourceSet) {
            if (state == State.STOP) {
                logMessage("stop() was called but video already stopped.");
                return;
            }
            if (state == State.END) {
                logMessage("stop() was called but video already ended.");
                return;
            }
            state = State.STOP;
            ExecutorPools.getExecutor(1).execute(this::pauseAndRewind);
        }
    }

    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return player.getDuration();
    }

    /**
     * Fits the video's aspect ratio into the measure specs. Example: video 1920x1080 with both
     * specs exact at 1080x1080 gives height = 1080*1080/1920 = 607.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a known video size, the view takes the default size from each spec.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Cross-multiplying compares aspect ratios without fractions. A 720x1280 video in
                // an exact 1080x1080 box has 720*1080 < 1080*1280, so width becomes 720*1080/1280
                // = 607.
                if (this.videoWidth * height < width * this.videoHeight) {
                    width = (this.videoWidth * height) / this.videoHeight;
                } else if (this.videoWidth * height > width * this.videoHeight) {
                    height = (this.videoHeight * width) / this.videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                int scaled = (this.videoHeight * width) / this.videoWidth;
                if (heightMode != MeasureSpec.AT_MOST || scaled <= height) {
                    height = scaled;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                int scaled = (this.videoWidth * height) / this.videoHeight;
                if (widthMode != MeasureSpec.AT_MOST || scaled <= width) {
                    width = scaled;
                }
            } else {
                int scaled;
                if (heightMode == MeasureSpec.AT_MOST && this.videoHeight > height) {
                    scaled = (height * this.videoWidth) / this.videoHeight;
                } else {
                    scaled = this.videoWidth;
                    height = this.videoHeight;
                }
                if (widthMode == MeasureSpec.AT_MOST && scaled > width) {
                    height = (this.videoHeight * width) / this.videoWidth;
                } else {
                    width = scaled;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // When no player exists yet, the Surface is only stored; resetPlayer or onPrepared
        // attaches it later.
        this.surface = new Surface(surface);
        if (player != null) {
            player.setSurface(this.surface);
            surfaceReady = true;
            if (playRequested) {
                play2();
            }
        }
    }

    public interface SizeChangeCallback {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing and clearing the Surface keeps later calls from attaching one whose texture is
        // gone.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setDataSource(String path) {
        if (path == null) {
            return;
        }
        // resetPlayer runs on the caller's thread, so prepared and playRequested are already false
        // when the executor loads the new path.
        resetPlayer();
        ExecutorPools.getExecutor(1).execute(() -> loadDataSourcePath(path));
    }

    public void setListener(PlaybackListener playbackListener) {
        listener = playbackListener;
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setTextureViewSizeChagne(SizeChangeCallback callback) {

    }

    public void setDataSource(final AssetFileDescriptor asset) {
        resetPlayer();
        ExecutorPools.getExecutor(1).execute(() -> loadAssetDescriptor(asset));
    }

    public enum ScaleType {
        CENTER_CROP,
        TOP,
        BOTTOM
    }

    /**
     * PLAY, PAUSE, STOP and END steer play2's branches; UNINITIALIZED is the state after reset or
     * release.
     */
    public enum State {
        UNINITIALIZED,
        PLAY,
        STOP,
        PAUSE,
        END
    }

    public interface PlaybackListener {
        void onPrepared2();

        void onError2();

        void onCompletion2();
    }
}
