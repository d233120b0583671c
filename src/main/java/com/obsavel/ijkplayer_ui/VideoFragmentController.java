/*
 * Overlays playback controls on a video. It inflates the control layout, collects that layout's
 * first-level children as control views, and drives the seek bar and time labels from a
 * MediaPlayerControl set through setMediaPlayer. show makes the controls and action bar visible
 * with a fade, starts a progress task that reposts itself each second while playing, and posts a
 * hide task after the given timeout; hide cancels the progress task and fades the controls out. In
 * lock mode only the lock button appears and disappears. The host must supply the player and,
 * before the lock button is used, the action bar view.
 */
package com.obsavel.ijkplayer_ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.player.ui.LayoutRes;
import video.player.ui.StringRes;
import video.player.ui.ViewIds;
import video.player.ui.controller.IVideoController;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 * Video Detail Control Panel
 */
public class VideoFragmentController extends FrameLayout implements IVideoController, View.OnClickListener {

    public final String                 TAG               = VideoFragmentController.class.getSimpleName();
    public       View                   actionBarView;
    public       SeekBar                seekBar;
    public       TextView               playedTimeTv;
    public       TextView               totalTimeTv;
    public       ImageView              lockButton;
    public       ImageView              playButton;
    public       ImageView              fullScreenButton;
    public       StringBuilder          formatBuilder;
    public       Formatter              formatter;
    public       MediaController.MediaPlayerControl mediaPlayer;
    public       View.OnClickListener   fullScreenListener;
    public       View.OnClickListener   lockListener;
    /**
     * dragging pauses progress updates while the user moves the seek bar; showing tracks whether
     * the controls are on screen and gates both show and hide.
     */
    public       boolean                dragging;
    public       boolean                showing;
    /**
     * Mirrors the player state for the play icon; only the play button handler changes it.
     */
    public       boolean                playing           = true;
    public       ArrayList<View>        controlViews      = new ArrayList<>();
    public       boolean                locked;

    /**
     * synchronized object for media player state
     */
    public final Object                 syncLock          = new Object();

    /** auto hide task */
    public final Runnable               hideAction        = this::hide;
    /**
     * Runs updateProgress, then reposts itself at the next whole second of playback, e.g. position
     * 2300 ms gives a delay of 700 ms. It stops reposting once dragging starts, the controls hide
     * or playback pauses.
     */
    public final Runnable               progressTask      = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (!dragging && showing && mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - (pos % 1000));
            }
        }
    };

    public VideoFragmentController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoFragmentController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFragmentController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoFragmentController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {

        // init view
        setKeepScreenOn(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so child 0 is the root of the
        // inflated layout and its direct children become the control views.
        ViewGroup view = (ViewGroup) inflater.inflate(LayoutRes.video_controller, this, true);
        seekBar = view.findViewById(ViewIds.seekBar);
        playedTimeTv = view.findViewById(ViewIds.playedTimeTv);
        totalTimeTv = view.findViewById(ViewIds.totalTimeTv);
        lockButton = view.findViewById(ViewIds.lockOperationIv);
        playButton = view.findViewById(ViewIds.playIv);
        fullScreenButton = view.findViewById(ViewIds.fullScreenIv);

        lockButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);

        ViewGroup md = (ViewGroup) view.getChildAt(0);
        for (int i = 0; i < md.getChildCount(); i++) {
            View itemControlView = md.getChildAt(i);
            addControlView(itemControlView);
        }


        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // The seek bar works in thousandths of the duration, which both the listener below and
        // updateProgress rely on.
        seekBar.setMax(1000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                long duration = mediaPlayer.getDuration();
                // Maps the per-mille progress to milliseconds in long arithmetic, e.g. progress
                // 250 of a 200000 ms video seeks to 50000 ms.
                long newposition = (duration * progress) / 1000L;
                mediaPlayer.seekTo((int) newposition);
                if (playedTimeTv != null) {
                    playedTimeTv.setText(formatTime((int) newposition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the controls up for an hour while dragging and stops progress updates so
                // they do not move the thumb under the finger.
                show(3600000);
                dragging = true;
                removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                updateProgress();
                // After the drag the controls stay up with no effective timeout, and the progress
                // task restarts.
                show(Integer.MAX_VALUE);
                post(progressTask);
            }
        });
    }

    public void addControlView(View view) {
        if (view == null) {
            return;
        }
        // Controls start hidden at runtime but stay visible in the layout editor.
        if (!isInEditMode()) {
            view.setVisibility(View.GONE);
        }
        controlViews.add(view);
    }

    public String formatTime(int ms) {
        // Integer division drops partial seconds, and hours appear only when nonzero, e.g. 3725000
        // ms gives "1:02:05" and 125000 ms gives "02:05".
        int totalSeconds = ms / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so the builder is cleared before each call;
        // otherwise results would accumulate.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    public int updateProgress() {
        // Returns 0 without touching the views when there is no player or the user is dragging.
        if (mediaPlayer == null || dragging) {
            return 0;
        }

        int position, duration;
        synchronized (syncLock) {
            position = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
        }

        if (seekBar != null) {
            // Skipped for a zero or unknown duration to avoid dividing by zero; e.g. 90000 of
            // 360000 ms sets progress 250.
            if (duration > 0) {
                // use long to avoid overflow
                long progress = 1000L * position / duration;
                seekBar.setProgress((int) progress);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // The buffer percentage, 0 to 100, is scaled by 10 to the bar's 0 to 1000 range.
            seekBar.setSecondaryProgress(percent * 10);
        }

        if (totalTimeTv != null)
            totalTimeTv.setText(formatTime(duration));
        if (playedTimeTv != null)
            playedTimeTv.setText(formatTime(position));
        return position;
    }

    public void show() {
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the controls stay until hide is
        // called.
        show(Integer.MAX_VALUE);
    }

    public void updatePlayIcon() {
        // Image level 1 while playing, 0 while paused.
        playButton.setImageLevel(playing ? 1 : 0);
    }

    public void setControlListener(ControlListener l) {

    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.lockOperationIv) {
            // Locking hides every control view except the lock button, plus the named buttons,
            // labels, seek bar and action bar; unlocking shows them. actionBarView is used here
            // without a null check, so setSupportActionBar must be called first.
            locked = !locked;
            lockButton.setImageLevel(locked ? 1 : 0);
            Toast.makeText(getContext(), locked ? StringRes.lock_screen_btn : StringRes.unlocked_screen_btn, Toast.LENGTH_SHORT).show();
            for (View view : controlViews) {
                if (view.getId() == ViewIds.lockOperationIv) {
                    continue;
                }
                view.setVisibility(locked ? GONE : VISIBLE);
            }
            fullScreenButton.setVisibility(locked ? GONE : VISIBLE);
            totalTimeTv.setVisibility(locked ? GONE : VISIBLE);
            playedTimeTv.setVisibility(locked ? GONE : VISIBLE);
            seekBar.setVisibility(locked ? GONE : VISIBLE);
            playButton.setVisibility(locked ? GONE : VISIBLE);
            if (locked) {
                actionBarView.setVisibility(GONE);
            } else {
                actionBarView.setVisibility(VISIBLE);
            }
            if (lockListener != null) {
                lockListener.onClick(v);
            }
        } else if (id == ViewIds.playIv) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playing = false;
                setKeepScreenOn(false);
                // Pausing also clears a stored "though_play" flag in the "Pref" preferences when
                // it is set.
                if (getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean
                        ("though_play", false)) {
                    getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                            .putBoolean("though_play", false).apply();
                }
            } else {
                setKeepScreenOn(true);
                mediaPlayer.start();
                playing = true;
            }
            // Shows the controls with no effective timeout and refreshes the play icon.
            show();
        } else if (id == ViewIds.fullScreenIv) {
            if (fullScreenListener != null) {
                fullScreenListener.onClick(v);
            }
        }
    }


    public void setEnablePreviousNextBtn(boolean flag) {
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayer = player;
    }

    @Override
    public void setAnchorView(View view) {
    }

    public void setSupportActionBar(@NonNull View view) {
        actionBarView = view;
        // Matches the new action bar to the current showing state.
        if (isShowing()) {
            actionBarView.setVisibility(VISIBLE);
        } else {
            actionBarView.setVisibility(GONE);
        }
    }

    public void setFullScreenListener(OnClickListener l) {
        fullScreenListener = l;
    }

    public void setNextListener(OnClickListener l) {

    }

    public void setOnLockButtonListener(OnClickListener l) {
        lockListener = l;
    }

    public void setPreviousListener(OnClickListener l) {
    }

    @Override
    public synchronized void hide() {
        // Returns early when the controls are already hidden, so repeated calls do nothing.
        if (!isShowing()) {
            return;
        }
        showing = false;
        // cancel tasks
        removeCallbacks(progressTask);
        if (actionBarView != null) {
            actionBarView.setVisibility(GONE);
        }
        // When locked, the other controls are already gone, so only the lock button fades.
        if (!locked) {
            for (View view : controlViews) {
                fadeOut(view);
            }
        } else {
            fadeOut(lockButton);
        }
    }


    @Override
    public void show(int timeout) {
        // Visibility changes and fades happen only when going from hidden to shown; the icon, the
        // progress task and the hide timer are refreshed on every call.
        if (!showing) {
            showing = true;
            updateProgress();
            // remove layout hide flags.
            setSystemUiVisibility(getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (!locked) {
                if (actionBarView != null) {
                    actionBarView.setVisibility(VISIBLE);
                }
                for (View view : controlViews) {
                    fadeIn(view);
                }
            } else {
                fadeIn(lockButton);
            }
        }
        updatePlayIcon();
        // cancel old task and start new task
        post(progressTask);
        // A timeout of 0 schedules no hide and leaves any earlier hide task in place; any other
        // value replaces the pending hide, so the countdown restarts.
        if (timeout != 0) {
            removeCallbacks(hideAction);
            postDelayed(hideAction, timeout);

        }
    }


    public final void fadeOut(final View view) {
        // The view becomes GONE only when the fade ends, so it stays laid out during the 200 ms
        // animation.
        view.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        }).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    public final void fadeIn(final View view) {
        // Alpha is reset to 0 first so the fade always starts from transparent, even if the view
        // was partly visible.
        view.setAlpha(0);
        view.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        }).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();

    }

    /**
     * Declared after its uses, but as a final field with a constant initializer its value is fixed
     * at compile time.
     */
    private final int ANIMATION_DURATION = 200; // ms

    public interface ControlListener {
    }
}
