/*
 * Each setVideoPath swaps in a new player and posts the prepared callback, which fires only if
 * that player is still current when it runs; with no player, the control calls do nothing and the
 * player getters give 0 or false.
 */
package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.obsavel.videodownload.player.service.MediaPlayerService;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import video.player.ui.controller.IVideoController;

/**
 * Stand-in for ijkplayer's video view (a renderer over the native player, not rebuilt): it draws
 * nothing, runs the IjkMediaPlayer stand-in, reports "prepared" once a source is set, and hands its
 * player to MediaPlayerService for background play.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    public interface OnGestureMoveListener {
        void onActionDone();

        void onActionDown();

        void onSwipeLeftOrRight(boolean left, float speed);

        void onRightSwipeUpOrDown(boolean up);

        void onLeftSwipeUpOrDown(boolean up);
    }

    private IjkMediaPlayer player;
    private IVideoController controller;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private OnGestureMoveListener gestureListener;
    private int render;
    private int aspectRatio;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        if (player != null) player.release();
        player = new IjkMediaPlayer();
        player.setDataSource(path);
        final IjkMediaPlayer prepared = player;
        post(() -> {
            if (preparedListener != null && prepared == player) preparedListener.onPrepared(prepared);
        });
    }

    public void setVideoURI(Uri uri) {
        setVideoPath(uri.toString());
    }

    public void setRender(int render) {
        this.render = render;
    }

    /** Steps to the next of the six aspect ratios and returns it. */
    public int toggleAspectRatio() {
        aspectRatio = (aspectRatio + 1) % 6;
        return aspectRatio;
    }

    public void setMediaController(IVideoController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        // Stored but never called here, unlike ijkplayer's view, which reports the end of
        // playback.
        completionListener = l;
    }

    public void setOnGestureMoveListener(OnGestureMoveListener l) {
        gestureListener = l;
    }

    public void stopPlayback() {
        if (player != null) player.stop();
    }

    public void release(boolean clearTargetState) {
        if (player != null) player.release();
        player = null;
    }

    public void enterBackground() {
        MediaPlayerService.setMediaPlayer(player);
    }

    public void stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null);
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        if (player != null) player.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Always 100 here, even with no player, whereas ijkplayer's view reports the buffered share
     * the player last gave.
     */
    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
