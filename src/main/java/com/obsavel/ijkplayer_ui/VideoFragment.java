/*
 * A full-screen video screen that plays one item in an IjkVideoView under a controller overlay,
 * with top-bar buttons and swipe gestures for brightness, volume and seeking. onCreate reads the
 * arguments, onCreateView inflates the layout once, and onViewCreated restores brightness, chooses
 * a resume position, wires the controller and calls setupPlayer, which installs listeners and then
 * loads the source through preparePlayer. onPause stores the position and either pauses or hands
 * playback to MediaPlayerService; onResume stops that service and prepares the player again at the
 * stored position. Playback state lives in seekPosition, wasPaused, muted and controller.playing,
 * and playerLock serialises pause, resume and path switching. gestureMode keeps one touch to a
 * single gesture kind until onActionDone clears it.
 */
package com.obsavel.ijkplayer_ui;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.ijkplayer_ui.event.DownloadRecordEvent;
import com.obsavel.ijkplayer_ui.event.PlayCompleteEvent;
import com.obsavel.videodownload.player.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import app.data.local.db.DatabaseHelper;
import app.player.ui.ControllerListener;
import app.player.ui.PlayerManager;
import app.player.ui.util.AspectRatioText;
import app.video.player.share.ShareHelper;
import app.player.ui.helper.ActivityHelper;

import video.player.ui.LayoutRes;
import video.player.ui.StringRes;
import video.player.ui.StyleRes;
import video.player.ui.ViewIds;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoFragment extends Fragment implements IjkVideoView.OnGestureMoveListener, PlayerManager.PlayerListener, View.OnClickListener {
    /**
     * Used by getVideoName as the last fallback when the video has neither a usable path nor a
     * usable URI.
     */
    public String logTag = VideoFragment.class.getSimpleName();
    public VideoFileData videoData;

    public String videoPath;
    public Uri videoUri;
    public int itemPosition;
    public int itemCount;
    public int currentIndex;
    public boolean showDownloadRecord;

    public boolean isExternalSource;
    public Dialog loadingDialog;

    public IjkVideoView videoView;
    public RelativeLayout topBar;
    public ImageView backButton, downloadButton, shareButton, downloadRecordButton;
    public TextView titleView, brightnessText, subtitleText;
    public ImageView silenceButton, nightModeButton, orientationButton, dimMask, dimMaskBottom;

    public View rootView;
    public PlaybackReceiver playbackReceiver;
    public VideoFragmentController controller;

    public boolean muted = false;
    public AudioManager audioManager;
    public float brightness;
    /**
     * wasPaused is set in onPause and selects the resume branch of preparePlayer; pendingMute
     * records that pauseForBackground unmuted the stream so onResume can mute it again;
     * userRotated records a manual rotation for the lock button handler.
     */
    public boolean nightMode, restartPending, pendingMute, wasPaused, userRotated;
    /**
     * seekPosition is the position handed to the player on prepare, resume or gesture end;
     * seekTarget accumulates during one horizontal swipe, and 0 means the swipe has not yet read
     * the current position.
     */
    public int seekPosition, seekTarget;

    public ActivityHelper helper;

    /**
     * onPause, onResume and the runnable posted by onVideoPathChanged all synchronize on this, so
     * a path switch cannot interleave with pausing or re-preparing.
     */
    public final Object playerLock = new Object();

    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        String message = "focusChange: " + focusChange;
    };

    // 0: none, 1: brightness, 2: volume, 3: seek
    public final AtomicInteger gestureMode = new AtomicInteger(0);
    /**
     * Read by onStop and onPause to decide whether the player is paused when the screen leaves the
     * foreground.
     */
    public boolean wasPlayingOnStop;

    /**
     * Each call fetches the manager through getInstance; this fragment reads and writes its
     * currentVideo and currentIndex fields and registers itself as its listener in onViewCreated.
     */
    public final PlayerManager getPlayerManager() {
        return PlayerManager.getInstance(getContext());
    }

    /**
     * Dismissal is skipped once the host activity is finishing or destroyed, because the dialog's
     * window belongs to that activity.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null
                && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Muted means volume 0, or on API 23 and later also the stream's mute flag; for example volume
     * 0 gives muted true and icon level 1. Focus is requested with focusListener so
     * pauseForBackground can abandon it with the same listener.
     */
    public final void setupAudio() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        muted = am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            muted = muted || am.isStreamMute(AudioManager.STREAM_MUSIC);
        }
        silenceButton.setImageLevel(muted ? 1 : 0);

        am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public final void setupPlayer() {
        videoView.setMediaController(controller);
        // On prepare the loading dialog goes away, wasPaused is cleared so later prepares take the
        // fresh-start branch unless onPause sets it again, and the controller is shown for 5000
        // ms.
        videoView.setOnPreparedListener(mp -> {
            dismissLoadingDialog();
            if (wasPaused) {
                wasPaused = false;
            }
            controller.show(5000);

        });

        // External sources only reset the controller to paused; library items post
        // PlayCompleteEvent and then follow the loop mode stored in "key_loop_item".
        videoView.setOnCompletionListener(mp -> {
            if (isExternalSource) {
                pausePlayback();
                return;
            }
            dismissLoadingDialog();
            EventBus.getDefault().post(new PlayCompleteEvent(getActivity()));
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int loopItem = sharedPreferences.getInt("key_loop_item", 0);
            int itemTime = sharedPreferences.getInt("key_item_timer", 0);

            // When the stored item timer equals 5, it is reset to 0 and this completion is forced
            // into mode 0, which saves progress and stops instead of advancing.
            if (itemTime == 5) {
                sharedPreferences.edit().putInt("key_item_timer", 0).apply();
                loopItem = 0;
            }
            // Mode 0 saves progress, drops keep-screen-on and pauses; 1 calls playNext(false); 2
            // plays a random item; 3 replays the current video; 4 calls playNext(true). Any other
            // value does nothing.
            switch (loopItem) {
                case 0:
                    VideoFileData video = PlayerManager.getInstance(getContext()).currentVideo;
                    DatabaseHelper.saveProgress(getContext(), video, videoView.getCurrentPosition());
                    controller.setKeepScreenOn(false);
                    pausePlayback();
                    break;
                case 1:
                    getPlayerManager().playNext(false);
                    break;
                case 2:
                    getPlayerManager().playRandom();
                    break;
                case 3:
                    getPlayerManager().playVideo(getPlayerManager().currentVideo);
                    break;
                case 4:
                    getPlayerManager().playNext(true);
                    break;
            }
        });
        videoView.setOnGestureMoveListener(this);
        // Called last so the prepared and completion listeners are in place before a source is
        // set.
        preparePlayer();
    }

    /**
     * Library playback takes its path from PlayerManager.currentVideo, overriding the field, while
     * external playback keeps videoPath and videoUri as given. A path wins over a URI; with
     * neither, a toast is shown and the player is left untouched.
     */
    public final void preparePlayer() {
        if (!isExternalSource) {
            VideoFileData video = getPlayerManager().currentVideo;
            if (video != null) {
                videoPath = video.path;
            } else {
                videoPath = null;
            }
        }
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        } else {
            if (videoUri == null) {
                Toast.makeText(getContext(), StringRes.parse_file_path_error, Toast.LENGTH_SHORT).show();
                return;
            }
            videoView.setVideoURI(videoUri);
        }
        if (wasPaused) {
            // If the player is still running, it is paused and its live position replaces
            // seekPosition, so the seek lands where playback actually was.
            if (videoView.isPlaying()) {
                videoView.pause();
                seekPosition = videoView.getCurrentPosition();
            }
            videoView.seekTo(seekPosition);
            if (controller.playing) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        } else {
            // A nonzero position is moved forward 100 ms and written back, e.g. 12000 seeks to
            // 12100 and leaves seekPosition at 12100; zero means start from the beginning without
            // a seek.
            if (seekPosition != 0) {
                videoView.seekTo(seekPosition += 100);
            }

            // controller.playing decides whether the prepared source starts or stays paused, so
            // callers set it before calling in.
            if (controller.playing) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * Flips the muted field, the icon level and the system music-stream mute together; the mute
     * button, pauseForBackground and onResume all go through here, and nothing happens when the
     * fragment has no context.
     */
    public final void toggleMute() {
        if (getContext() == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        muted = !muted;
        silenceButton.setImageLevel(muted ? 1 : 0);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a branch are ignored.
        int viewId = v.getId();
        if (viewId == ViewIds.silenceIv) {
            toggleMute();
            Toast.makeText(getContext(), muted ? StringRes.sound_off : StringRes.sound_on, Toast.LENGTH_SHORT).show();
        } else if (viewId == ViewIds.nightModeIv) {
            // Night mode forces window brightness 0.2, and turning it off sets -1 so the window
            // follows the system brightness. The brightness field becomes 0.2 either way, so the
            // next brightness swipe starts from there. The icon level is 0 while night mode is on.
            nightMode = !nightMode;
            nightModeButton.setImageLevel(nightMode ? 0 : 1);
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            brightness = 0.2f;
            attributes.screenBrightness = nightMode ? brightness : -1;
            getActivity().getWindow().setAttributes(attributes);
            SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            if (nightMode) {
                // The brightness value is persisted only when enabling, while the night flag is
                // persisted on every toggle.
                pref.edit().putFloat("brightness", attributes.screenBrightness).apply();
            }
            pref.edit().putBoolean("night", nightMode).apply();
            Toast.makeText(getContext(), nightMode ? StringRes.night_mode : StringRes.normal_mode, Toast.LENGTH_SHORT).show();
        } else if (viewId == ViewIds.orientationIv) {
            // Marks a manual rotation so that unlocking later keeps the chosen orientation rather
            // than returning to free sensor rotation.
            userRotated = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else if (viewId == ViewIds.ivVideoPhotoBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (viewId == ViewIds.ivDownload) {
            // The cast means this button works only when the host is VideoPhotoActivity.
            if (getActivity() != null) {
                ((VideoPhotoActivity) getActivity()).sendDownloadEvent();
            }
        } else if (viewId == ViewIds.ivVideoShare) {
            if (getActivity() != null) {
                // Shares the current videoPath, which onVideoPathChanged keeps in step with the
                // playing item.
                ShareHelper.share(getActivity(), videoPath, "share");

            }
        } else if (viewId == ViewIds.ivVideoDownloadRecord) {
            if (getActivity() != null) {
                EventBus.getDefault().post(new DownloadRecordEvent());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The retained instance keeps its fields across configuration changes, which is why
        // onCreateView can reuse rootView and why seekPosition and the flags survive rotation.
        setRetainInstance(true);
        if (arguments != null) {
            videoData = arguments.getParcelable("intent_video_photo_data");
            itemPosition = arguments.getInt("intent_video_photo_position", 0);
            itemCount = arguments.getInt("intent_video_photo_count", 0);
            showDownloadRecord = arguments.getBoolean("is_Show_Download_Record", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and wired only once; a recreated view hierarchy returns the same
        // rootView with its existing views and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_video_photo, container, false);
            videoView = rootView.findViewById(ViewIds.video_view);
            topBar = rootView.findViewById(ViewIds.llVideoPhotoTop);
            backButton = rootView.findViewById(ViewIds.ivVideoPhotoBack);
            titleView = rootView.findViewById(ViewIds.tvVideoPhotoTitle);
            downloadButton = rootView.findViewById(ViewIds.ivDownload);
            shareButton = rootView.findViewById(ViewIds.ivVideoShare);
            downloadRecordButton = rootView.findViewById(ViewIds.ivVideoDownloadRecord);
            dimMask = rootView.findViewById(ViewIds.dimMask);
            dimMaskBottom = rootView.findViewById(ViewIds.dimMaskBottom);
            brightnessText = rootView.findViewById(ViewIds.brightnessTv);
            subtitleText = rootView.findViewById(ViewIds.subtitleTv);
            controller = rootView.findViewById(ViewIds.videoController);
            silenceButton = rootView.findViewById(ViewIds.silenceIv);
            silenceButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            nightModeButton = rootView.findViewById(ViewIds.nightModeIv);
            nightModeButton.setOnClickListener(this);
            orientationButton = rootView.findViewById(ViewIds.orientationIv);
            orientationButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            downloadRecordButton.setOnClickListener(this);
            if (showDownloadRecord){
                downloadRecordButton.setVisibility(View.VISIBLE);
            }else {
                downloadRecordButton.setVisibility(View.GONE);
            }


            // Shown on first inflation; the prepared listener or the completion listener dismisses
            // it.
            showLoadingDialog();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown on a background thread runs only when helper.isLocked() is false; otherwise the
        // player is left for MediaPlayerService, matching the branch in onPause. Any error during
        // stop, release or the native profile end is caught and printed.
        if (!helper.isLocked()) {
            new Thread(() -> {
                try {
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    if (videoView != null) {
                        videoView.release(true);
                    }
                    if (videoView != null) {
                        videoView.stopBackgroundPlay();
                    }
                    IjkMediaPlayer.native_profileEnd();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // Pairs with the registration at the end of onViewCreated.
        getContext().unregisterReceiver(playbackReceiver);
        // When no background service is running, a scheduled job is cancelled and the item timer
        // preference is reset to 0.
        if (!MediaPlayerService.running.get()) {
            ((JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(22019);
            getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putInt("key_item_timer", 0).apply();

        }
    }

    @Override
    public void onActionDown() {

    }

    /**
     * Ends the current gesture. A seek applies the accumulated seekPosition, restarts playback if
     * the controller says playing and clears seekTarget so the next swipe re-reads the position. A
     * brightness change persists the level, clears the stored night flag and hides the label.
     * Volume needs no finishing step.
     */
    @Override
    public void onActionDone() {
        if (gestureMode.get() == 3) {
            videoView.seekTo(seekPosition);
            if (controller.playing) {
                videoView.start();
            }
            seekTarget = 0;
            controller.show(5000);

        } else if (gestureMode.get() == 1) {
            SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            pref.edit().putFloat("brightness", brightness).apply();
            pref.edit().putBoolean("night", false).apply();
            brightnessText.setVisibility(View.INVISIBLE);
        }
        if (gestureMode.get() > 0) {
            gestureMode.set(0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If MediaPlayerService still holds a player, its position and playing state are taken
        // over so on-screen playback continues from there; the service's player reference is then
        // cleared on another thread.
        if (MediaPlayerService.mediaPlayer != null) {
            seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
            controller.playing = MediaPlayerService.mediaPlayer.isPlaying();
        }
        new Thread(() -> MediaPlayerService.setMediaPlayer(null)).start();
        if (!controller.isShowing()) {
            controller.show(5000);
        }
    }

    @Override
    public void onLeftSwipeUpOrDown(boolean isUpSwipe) {
        // Brightness gesture. If the label is hidden, it is first filled from the window's current
        // brightness. Each call moves brightness by 0.05 within 0 to 1, so 0.98 upward becomes 1.0
        // and 0.03 downward becomes 0.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();

        if (brightnessText.getVisibility() == View.INVISIBLE) {
            int value = (int) (attributes.screenBrightness * 100);
            String percent = getString(StringRes.brightness_hint) + value + "%";
            brightnessText.setText(percent);
            brightnessText.setVisibility(View.VISIBLE);
        }
        if (gestureMode.get() > 0 && gestureMode.get() != 1) {
            // Another gesture is already in progress.
            return;
        }
        if (gestureMode.get() == 0) {
            gestureMode.set(1);
        }
        // Any brightness swipe leaves night mode in memory and switches the icon; the stored night
        // flag is cleared later by onActionDone.
        if (nightMode) {
            nightMode = false;
            nightModeButton.setImageLevel(1);
        }
        if (isUpSwipe) {
            if ((brightness += 0.05f) > 1f) {
                brightness = 1f;
            }
        } else {
            if ((brightness -= 0.05f) < 0f) {
                brightness = 0f;
            }
        }
        attributes.screenBrightness = brightness;

        getActivity().getWindow().setAttributes(attributes);

        // The percentage is truncated by the int cast, e.g. 0.5 shows 50%.
        int value = (int) (brightness * 100);
        String percent = getString(StringRes.brightness_hint) + value + "%";
        brightnessText.setText(percent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets wasPaused so the next onResume takes the resume branch of preparePlayer.
        synchronized (playerLock) {
            wasPaused = true;
            int currentPosition = videoView.getCurrentPosition();
            // A zero position, such as from a player that has not prepared yet, leaves the earlier
            // seekPosition in place.
            if (currentPosition > 0) {
                seekPosition = currentPosition;
            }
            // Progress is saved only for library items, keyed by PlayerManager.currentVideo, and
            // uses the raw position even when it is 0.
            if (!isExternalSource) {
                VideoFileData video = PlayerManager.getInstance(getContext()).currentVideo;
                DatabaseHelper.saveProgress(getContext(), video, currentPosition);
            }
            boolean playThroughOff = !helper.isLocked();
            // Reduces to playThroughOff || isExternalSource, since the first term implies
            // the second. Those cases pause. Otherwise playback is handed to MediaPlayerService.
            if ((wasPlayingOnStop && playThroughOff) || playThroughOff || isExternalSource) {
                pauseForBackground();
            } else {
                startBackgroundService();
            }
        }
    }

    /**
     * Handles the app-specific PAUSE broadcast, built as the package name plus ".PAUSE" in the
     * same way as in the registration. It is ignored while MediaPlayerService is running;
     * otherwise a playing view is paused, its progress saved and the controller reset. The screen
     * on, screen off and user-present actions are received but take no action.
     */
    public class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (context == null || intent == null) {
                return;
            }
            String PAUSE = context.getPackageName() + ".PAUSE";
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (PAUSE.equals(action)) {
                if (MediaPlayerService.running.get()) {
                    return;
                }
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    long currentPosition = videoView.getCurrentPosition();
                    VideoFileData video = PlayerManager.getInstance(videoView.getContext()).currentVideo;
                    DatabaseHelper.saveProgress(videoView.getContext(), video, currentPosition);
                    controller.setKeepScreenOn(false);
                    pausePlayback();
                }
            } else {
                switch (action) {
                    case Intent.ACTION_SCREEN_ON:
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        synchronized (playerLock) {
            MediaPlayerService.stopPlayback(getContext());
            setupAudio();
            if (wasPaused) {
                if (restartPending) {
                    restartPending = false;
                }
                preparePlayer();
                // Undoes pauseForBackground: that method unmuted the system stream while away, and
                // this call mutes it again.
                if (pendingMute) {
                    pendingMute = false;
                    toggleMute();
                }
            }

        }
    }

    @Override
    public void onRightSwipeUpOrDown(boolean isUpSwipe) {

        if (gestureMode.get() > 0 && gestureMode.get() != 2) {
            return;
        }
        if (gestureMode.get() == 0) {
            gestureMode.set(2);
        }

        if (audioManager == null && (audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)) == null) {
            return;
        }
        if (muted) {
            silenceButton.setImageLevel((muted = false) ? 1 : 0);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
        }

        if (isUpSwipe) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only when wasPlayingOnStop is set and the background-play state from helper is
        // off, clearing the flag.
        if (wasPlayingOnStop && !helper.isLocked()) {
            wasPlayingOnStop = false;
            videoView.pause();
        }
    }

    @Override
    public void onSwipeLeftOrRight(boolean isLeft, float xVelocity) {
        // Seek gesture, mode 3. The player is paused while scrubbing, and the first move seeds
        // seekTarget from the current position.
        if (!controller.isShowing()) {
            controller.show(0);
        }
        if (gestureMode.get() > 0 && gestureMode.get() != 3) {
            return;
        }
        if (gestureMode.get() == 0) {
            gestureMode.set(3);
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        int duration = videoView.getDuration();

        if (seekTarget == 0) {
            seekTarget = videoView.getCurrentPosition();
        }

        // Faster swipes seek further.
        int increment = 1000;
        // Speed steps by absolute velocity: above 300 gives 4000 ms, 200 to 300 gives 3000, 100 to
        // under 200 gives 2000, and below 100 gives 1000. For example, target 30000 with a right
        // swipe at 250 becomes 33000, capped at the duration; a left swipe at 350 from 2000 clamps
        // to 0.
        if (Math.abs(xVelocity) > 300) {
            increment = 4000;
        } else if (Math.abs(xVelocity) >= 200) {
            increment = 3000;
        } else if (Math.abs(xVelocity) >= 100) {
            increment = 2000;
        }
        if (!isLeft) {
            seekTarget += increment;
            if (seekTarget > duration) {
                seekTarget = duration;
            }
        } else {
            seekTarget -= increment;
            if (seekTarget < 0) {
                seekTarget = 0;
            }

        }
        seekPosition = seekTarget;
        // The posted runnable seeks and updates the time label and seek bar. Progress is in
        // thousandths of the duration, e.g. 33000 of 120000 gives 275. The long multiply keeps
        // seekTarget times 1000 from overflowing int for positions beyond about 35 minutes.
        controller.post(() -> {
            try {
                videoView.seekTo(seekPosition);
                controller.playedTimeTv.setText(controller.formatTime(seekPosition));
                int progress = duration != 0 ? (int) (seekTarget * 1000L / duration) : 0;
                controller.seekBar.setProgress(progress);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Writes "though_play" as true on every view creation, then builds the helper that
        // onPause, onStop and onDestroy consult.
        getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putBoolean("though_play", true).apply();
        helper = new ActivityHelper(getContext());

        getPlayerManager().listener = this;

        SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // Night mode forces 0.2. Otherwise a stored brightness is applied only when it differs
        // from the 0.2 default, so the default leaves the window at its current brightness.
        brightness = pref.getFloat("brightness", 0.2f);
        nightMode = pref.getBoolean("night", false);
        nightModeButton.setImageLevel(nightMode ? 0 : 1);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        if (nightMode) {
            attributes.screenBrightness = 0.2f;
            getActivity().getWindow().setAttributes(attributes);
        } else {
            if (brightness != 0.2f) {
                attributes.screenBrightness = brightness;
                getActivity().getWindow().setAttributes(attributes);
            }
        }

        if (videoData != null) {
            isExternalSource = false;
            videoPath = videoData.path;
            videoUri = videoData.uri;
            // Paths that start with "http" get the download button; local paths, empty paths and
            // URI-only items get share instead.
            if (TextUtils.isEmpty(videoPath) || !videoPath.startsWith("http")) {
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
            }
            // Shows something like "3/10" only when both the position and the count are nonzero.
            if (itemPosition != 0 && itemCount != 0) {
                titleView.setText(itemPosition + "/" + itemCount);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            String playingVideoId = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).
                    getString("playing_video_id_string", "");
            // The resume position is chosen only when no restart is pending. If the service is
            // playing this same video id, its live position is used. Otherwise the position stored
            // under "pause_position" is used when "pause_video_id_string" matches, with -1 meaning
            // none. An item without an id starts at 0.
            if (!restartPending) {
                getPlayerManager().currentIndex = currentIndex;

                if (!TextUtils.isEmpty(videoData.videoId)) {
                    if (MediaPlayerService.mediaPlayer != null && getPlayerManager().currentVideo != null &&
                            TextUtils.equals(videoData.videoId, playingVideoId)) {
                        seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
                    } else {
                        // Resume from the position saved when this video was last paused.
                        String videoId = videoData.videoId;
                        String pauseVideoId = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).
                                getString("pause_video_id_string", "");
                        if (!TextUtils.isEmpty(pauseVideoId) && !TextUtils.isEmpty(videoId)
                                && TextUtils.equals(pauseVideoId, videoId)) {
                            int positionTmp = (int) getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).
                                    getLong("pause_position", -1);
                            if (positionTmp != -1) {
                                seekPosition = positionTmp;
                            }
                        }
                    }
                } else {
                    seekPosition = 0;
                }
            }
            // The item becomes PlayerManager's current video before setupPlayer runs, because
            // preparePlayer reads the path from there for library playback.
            PlayerManager playerManager = getPlayerManager();
            playerManager.currentVideo = videoData;
            DatabaseHelper.saveRecentVideo(playerManager.contextRef.get(), videoData);

        }

        // The top bar and the side buttons are handed to the controller so it manages them along
        // with its own controls.
        controller.setSupportActionBar(topBar);

        controller.addControlView(silenceButton);
        controller.addControlView(nightModeButton);
        controller.addControlView(orientationButton);
        controller.addControlView(dimMask);
        controller.addControlView(dimMaskBottom);

        // Each tap cycles the view's aspect ratio and shows that mode's label in a toast.
        controller.setFullScreenListener(v -> {
            int result = videoView.toggleAspectRatio();
            String text = AspectRatioText.getText(getActivity(), result);
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        });

        // The previous and next buttons are enabled only for local playback, and both listeners
        // return early for external sources.
        controller.setEnablePreviousNextBtn(!isExternalSource);
        controller.setNextListener(v -> {
            if (isExternalSource) {
                return;
            }
            // A playing item is paused and the controller reset before switching. Loop style 2
            // picks a random item, and every other style plays the next one, including unknown
            // values, which do nothing.
            if (videoView.isPlaying()) {
                videoView.pause();
                pausePlayback();

            }

            SharedPreferences preferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int loopStyle = preferences.getInt("key_loop_item", 0);
            switch (loopStyle) {
                case 0:
                case 1:
                case 3:
                case 4:
                    getPlayerManager().playNext(true);
                    break;
                case 2:
                    getPlayerManager().playRandom();
                    break;
            }
        });
        controller.setPreviousListener(v -> {
            if (isExternalSource) {
                return;
            }
            // Mirrors the next button: style 2 is random, and styles 0, 1, 3 and 4 play the
            // previous item.
            if (videoView.isPlaying()) {
                videoView.pause();
                pausePlayback();
            }
            SharedPreferences preferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int loopStyle = preferences.getInt("key_loop_item", 0);
            switch (loopStyle) {
                case 0:
                case 1:
                case 3:
                case 4:
                    getPlayerManager().playPrevious();
                    break;
                case 2:
                    getPlayerManager().playRandom();
                    break;
            }
        });
        // Locking pins the current orientation as its sensor variant. Unlocking keeps that pin if
        // the user rotated manually, and otherwise returns to free sensor rotation.
        controller.setOnLockButtonListener(v -> {
            if (controller.locked) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                if (userRotated) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });

        subtitleText.setVisibility(View.GONE);
        subtitleText.setText("");
        controller.setControlListener(new ControllerListener(this));

        // Must run after currentVideo is set above, since preparePlayer reads it.
        setupPlayer();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(getContext().getPackageName() + ".PAUSE");
        playbackReceiver = new PlaybackReceiver();
        // Registered as not exported, so only broadcasts from within the app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(getContext(), playbackReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        SharedPreferences prefs = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The gesture guide appears only once: the flag is cleared before the dialog is shown, and
        // tapping the guide dismisses it.
        boolean gesture = prefs.getBoolean("gesture", true);
        if (gesture) {
            prefs.edit().putBoolean("gesture", false).apply();
            View guideView = View.inflate(getContext(), LayoutRes.dialog_gesture_guide_layout, null);
            AlertDialog dialog = new AlertDialog.Builder(getContext(), StyleRes.MyGuideDlg)
                    .setView(guideView)
                    .show();

            guideView.setOnClickListener(v -> dialog.dismiss());
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position and playing state that onViewStateRestored reads back.
        outState.putInt("seek", seekPosition);
        outState.putBoolean("isPlay", controller.playing);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            seekPosition = savedInstanceState.getInt("seek");
            // Playing defaults to true when absent, and the player seeks at once so the restored
            // position takes effect before the next prepare.
            controller.playing = savedInstanceState.getBoolean("isPlay", true);
            videoView.seekTo(seekPosition);
        }
    }

    /**
     * The dialog is built once and reused; a later call only shows it again if it is hidden.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(),
                    StyleRes.video_loading_dialog_style);
            loadingDialog.setContentView(LayoutRes.dialog_video_loading);
            TextView text = loadingDialog.findViewById(ViewIds.tv_loading_des);
            text.setText(StringRes.loading);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onTitleChanged(String newTitle) {

    }

    @Override
    public void onPlaybackReset() {
        pausePlayback();
    }

    /**
     * Falls back from the item's path to its URI text, then to logTag.
     */
    public String getVideoName() {
        String ret = videoData == null ? null : videoData.path;
        if (TextUtils.isEmpty(ret)) {
            ret = String.valueOf(videoData == null ? null : videoData.uri);
        }
        if (TextUtils.isEmpty(ret)) {
            ret = logTag;
        }
        return ret;
    }

    /**
     * Hands playback to MediaPlayerService. For external sources the name is the last path
     * segment, URL-decoded, e.g. "/sdcard/My%20Clip.mp4" gives "My Clip.mp4"; an empty path uses
     * the app name, and a decode failure keeps the raw segment. Library playback adds the album
     * position only when PlayerManager's index is -1.
     */
    public final void startBackgroundService() {
        Intent intent = new Intent(getContext(), MediaPlayerService.class);
        if (isExternalSource) {
            String videoName = videoPath;
            if (TextUtils.isEmpty(videoName)) {
                videoName = getString(StringRes.app_name);
            } else {
                try {
                    int index = videoName.lastIndexOf(File.separator);
                    if (index != -1) {
                        videoName = videoName.substring(index + 1);
                    }
                    videoName = URLDecoder.decode(videoName, "utf-8");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            Bundle extras = new Bundle();
            extras.putString(".name", videoName);
            extras.putString(".videoPath", videoPath);
            extras.putBoolean(".third", true);
            intent.putExtras(extras);
        } else {
            if (getPlayerManager().currentIndex == -1) {
                intent.putExtra(getContext().getPackageName() + ".positionInAlbum", currentIndex);
            }
        }
        // The running flag is set before the service starts, so the PAUSE receiver and onDestroy
        // see the hand-off immediately.
        MediaPlayerService.running.set(true);
        getContext().startService(intent);
        try {
            new Thread(() -> videoView.enterBackground()).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPathChanged(String videoPath) {
        if (isExternalSource) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        videoView.invalidate();
        this.videoPath = videoPath;
        try {
            videoView.post(() -> {
                synchronized (playerLock) {
                    videoView.setVideoPath(videoPath);
                    videoView.start();
                    videoView.setRender(2);
                    controller.playing = true;
                    controller.show(0);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets the controller to paused and shows it; callers that need the player stopped call
     * videoView.pause themselves.
     */
    public final void pausePlayback() {
        if (controller != null) {
            controller.playing = false;
            controller.show(0);
        }
    }

    /**
     * Pauses for leaving the screen and gives up audio focus. After 500 ms, if still muted, the
     * system stream is unmuted and pendingMute is set, so onResume mutes it again on return.
     */
    public final void pauseForBackground() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.postDelayed(() -> {
            if (muted) {
                pendingMute = true;
                toggleMute();
            }
        }, 500);
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(focusListener);
    }
}
