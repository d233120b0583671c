/*
 * Plays a single video file or URI full screen with an IjkVideoView, and restores where the user
 * left off from the background service's player or from saved preferences. onCreate picks the
 * source and start position, wires the controller, the next/previous and lock callbacks and the
 * receivers, then calls setupPlayer, which calls preparePlayer. onPause either pauses, or hands
 * playback to MediaPlayerService when lockChecker reports locked, and onResume stops that service
 * and prepares the view again. Swipe callbacks share gestureMode so that one gesture owns seek,
 * volume or brightness until onActionDone resets it. PlayerManager calls back through
 * PlayerListener to switch path or title, and onPause, onResume and the path switch share the lock
 * object.
 */
package com.obsavel.ijkplayer_ui;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.player.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import androidx.core.content.ContextCompat;

import app.data.local.db.DatabaseHelper;
import app.player.ui.ControllerListener;
import app.player.ui.PlayerManager;
import app.player.ui.util.AspectRatioText;
import app.player.ui.helper.ActivityHelper;

import video.player.ui.LayoutRes;
import video.player.ui.StringRes;
import video.player.ui.StyleRes;
import video.player.ui.ViewIds;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Hosts the player screen and receives gestures from the video view, playlist changes from
 * PlayerManager, and clicks on the mute, night-mode and orientation icons.
 */
public class VideoPlayerActivity extends AppCompatActivity implements IjkVideoView.OnGestureMoveListener, PlayerManager.PlayerListener,
        View.OnClickListener {
    static {
        // Loads the native ijk libraries when the class loads, so they are in place before the
        // layout inflates the video view.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public static final String TAG = VideoPlayerActivity.class.getSimpleName();

    public boolean muted = false;
    public final Object lock = new Object();
    public VideoFragmentController controller;
    public ImageView dimMask;
    public ImageView dimMaskBottom;
    public IjkVideoView videoView;
    public ImageView silenceIcon;
    public ImageView nightModeIcon;
    public ImageView orientationIcon;
    public TextView brightnessText;
    public TextView subtitleText;

    public boolean isLandscape;
    public ActivityHelper lockChecker;
    public ScreenStateReceiver screenReceiver;
    public boolean keepPlaying;

    public boolean nightMode;
    public float brightness;
    public int seekPosition;
    public boolean muteOnResume;
    public boolean wasPaused;
    /**
     * Holds which gesture owns the current touch: 0 is none, 1 is brightness, 2 is volume and 3 is
     * seek. Each swipe handler claims it when it is 0 and returns early while another mode holds
     * it. onActionDone sets it back to 0.
     */
    public final AtomicInteger gestureMode = new AtomicInteger(0);
    public AudioManager audioManager;
    /**
     * Accumulates the seek position during a horizontal swipe. A value of 0 means no swipe is in
     * progress, so the next swipe starts from the current playback position.
     */
    public int seekTarget;
    public Uri videoUri;
    public String videoPath;
    public boolean isThirdParty;
    public boolean orientationLocked;
    public boolean isFromNotification;
    public int positionInAlbum;

    public Dialog loadingDialog;

    /**
     * Launches the player for an album video and passes the data under a key prefixed with the
     * package name, which onCreate reads back. Any exception from building or starting the intent
     * is swallowed.
     */
    public static void start(Context context, VideoFileData videoFileData) {
        try {
            Intent it = new Intent(context, VideoPlayerActivity.class);
            it.putExtra(context.getPackageName() + ".videoData", videoFileData);
            context.startActivity(it);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_video_player);
        // Shows the loading dialog before the views are looked up. The prepared listener in
        // setupPlayer dismisses it.
        showLoadingDialog();
        videoView = findViewById(ViewIds.video_view);
        Toolbar toolbar = findViewById(ViewIds.toolBar);
        dimMask = findViewById(ViewIds.dimMask);
        dimMaskBottom = findViewById(ViewIds.dimMaskBottom);
        brightnessText = findViewById(ViewIds.brightnessTv);
        subtitleText = findViewById(ViewIds.subtitleTv);
        controller = findViewById(ViewIds.videoController);

        silenceIcon = findViewById(ViewIds.silenceIv);
        silenceIcon.setOnClickListener(this);

        nightModeIcon = findViewById(ViewIds.nightModeIv);
        nightModeIcon.setOnClickListener(this);

        orientationIcon = findViewById(ViewIds.orientationIv);
        orientationIcon.setOnClickListener(this);

        getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("though_play", true).apply();

        isFromNotification = getIntent().getBooleanExtra(getPackageName() + "isFromNotification", false);
        // When the screen is reopened from the notification, the position and play state are taken
        // from the service's player before that player is cleared below.
        if (MediaPlayerService.mediaPlayer != null && isFromNotification) {
            seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
            controller.playing = MediaPlayerService.mediaPlayer.isPlaying();
        }

        lockChecker = new ActivityHelper(this);
        PlayerManager.getInstance(this).listener = this;
        SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // 0.2 is both the default brightness and the night-mode level. When the stored value is
        // still 0.2 and night mode is off, the window keeps the system brightness.
        brightness = sp.getFloat("brightness", 0.2F);
        nightMode = sp.getBoolean("night", false);
        nightModeIcon.setImageLevel(nightMode ? 0 : 1);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        if (nightMode) {
            lp.screenBrightness = 0.2F;
            getWindow().setAttributes(lp);
        } else {
            if (brightness != 0.2F) {
                lp.screenBrightness = brightness;
                getWindow().setAttributes(lp);
            }
        }
        String title = null;
        // Album launch: the path, URI and title come from the parcelable, and PlayerManager
        // becomes the owner of the current video and index.
        if (getIntent().hasExtra(getPackageName() + ".videoData")) {
            isThirdParty = false;
            VideoFileData videoFileData = getIntent().getParcelableExtra(getPackageName() + ".videoData");
            positionInAlbum = getIntent().getIntExtra(getPackageName() + ".positionInAlbum", -1);
            videoPath = videoFileData.path;
            videoUri = videoFileData.uri;
            title = videoFileData.name;
            final String playingVideoId;
            setTitle(title != null ? title : " ");
            // The start position comes from one of three sources. If the service player exists and
            // is playing this same video id, its live position is used. Otherwise, if the stored
            // pause id matches, the stored pause position is used, but only when it is not -1. A
            // video without an id always starts at 0.
            playingVideoId = getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("playing_video_id_string", "");
            if (!isFromNotification) {
                PlayerManager.getInstance(this).currentIndex = positionInAlbum;
                if (!TextUtils.isEmpty(videoFileData.videoId)) {
                    if (MediaPlayerService.mediaPlayer != null
                            && PlayerManager.getInstance(this).currentVideo != null
                            && TextUtils.equals(videoFileData.videoId, playingVideoId)
                    ) {
                        seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
                    } else {
                        String currentVideoId = videoFileData.videoId;
                        String lastPauseVideoId = getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("pause_video_id_string", "");
                        if (!TextUtils.isEmpty(lastPauseVideoId) && !TextUtils.isEmpty(currentVideoId) && TextUtils.equals(lastPauseVideoId, currentVideoId)) {
                            int lastPausePosition = (int) getSharedPreferences("Pref", Context.MODE_PRIVATE).getLong("pause_position", -1L);
                            if (lastPausePosition != -1) {
                                seekPosition = lastPausePosition;
                            }
                        }
                    }
                } else {
                    seekPosition = 0;
                }
            }

            // Set after the position lookup because that lookup reads the previous currentVideo to
            // tell whether the service is already playing something.
            PlayerManager.getInstance(this).currentVideo = videoFileData;
            DatabaseHelper.saveRecentVideo(PlayerManager.getInstance(this).contextRef.get(), videoFileData);
        } else if (isFromNotification) {
            // Notification launch without video data: only the path, title and third-party flag
            // are read, each under a key prefixed with the package name.
            videoPath = getIntent().getStringExtra(getPackageName() + ".videoPath");
            title = getIntent().getStringExtra(getPackageName() + ".name");
            isThirdParty = getIntent().getBooleanExtra(getPackageName() + ".third", false);
            setTitle(title == null ? " " : title);
        }

        // Clear the player held by the background service
        new Thread(() -> MediaPlayerService.setMediaPlayer(null)).start();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Hands the toolbar and overlay icons to the controller so that it can manage them
        // together with its own controls.
        controller.setSupportActionBar(toolbar);
        controller.addControlView(silenceIcon);
        controller.addControlView(nightModeIcon);
        controller.addControlView(orientationIcon);
        controller.addControlView(dimMask);
        controller.addControlView(dimMaskBottom);
        // The fullscreen button cycles the view's aspect ratio and shows the new ratio as a toast.
        controller.setFullScreenListener(fullscreen ->
                Toast.makeText(this, AspectRatioText.getText(this, videoView.toggleAspectRatio()), Toast.LENGTH_SHORT).show());
        // The buttons are enabled only for albums; both listeners below return at once when
        // isThirdParty is true.
        controller.setEnablePreviousNextBtn(!isThirdParty);
        // The next button pauses any current playback, then follows the loop mode stored under
        // key_loop_item. Mode 2 picks a random video, and every other known mode steps forward in
        // order.
        controller.setNextListener(v -> {
            if (isThirdParty) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
                resetController();
            }
            int loopMode = getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
            switch (loopMode) {
                case 0:
                case 1:
                case 3:
                case 4:
                    PlayerManager.getInstance(this).playNext(true);
                    break;
                case 2:
                    PlayerManager.getInstance(this).playRandom();
                    break;
                default:
            }
        });
        // Mirrors the next button: mode 2 plays a random video, and the other known modes step
        // back.
        controller.setPreviousListener(v -> {
            if (isThirdParty) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
                resetController();
            }
            int loopMode = getSharedPreferences("Pref", Context.MODE_PRIVATE).getInt("key_loop_item", 0);
            switch (loopMode) {
                case 0:
                case 1:
                case 3:
                case 4:
                    PlayerManager.getInstance(this).playPrevious();
                    break;
                case 2:
                    PlayerManager.getInstance(this).playRandom();
                    break;
                default:
            }
        });
        // While the controller is locked, orientation is pinned to the current landscape or
        // portrait sensor orientation. When unlocked, it stays pinned only if the user has chosen
        // an orientation with the orientation icon; otherwise it follows the sensor freely.
        controller.setOnLockButtonListener(v -> {
            if (controller.locked) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                if (orientationLocked) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });
        subtitleText.setVisibility(View.GONE);
        subtitleText.setText("");
        controller.setControlListener(new ControllerListener(this));
        // Must run after the controller and its listeners are set up, because setupPlayer attaches
        // the controller and starts playback through preparePlayer.
        setupPlayer();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(getPackageName() + ".PAUSE");
        screenReceiver = new ScreenStateReceiver();
        // Not exported, so besides system broadcasts only this app can deliver the PAUSE action.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        SharedPreferences sharedPreferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The gesture guide appears once: the flag is cleared before the dialog shows, and a tap
        // on the guide dismisses it.
        if (sharedPreferences.getBoolean("gesture", true)) {
            sharedPreferences.edit().putBoolean("gesture", false).apply();
            View view = View.inflate(this, LayoutRes.dialog_gesture_guide_layout, null);
            AlertDialog guideDialog = new AlertDialog.Builder(this, StyleRes.MyGuideDlg)
                    .setView(view)
                    .show();
            view.setOnClickListener(v -> guideDialog.dismiss());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three overlay icons registered in onCreate.
        int id = v.getId();
        if (id == ViewIds.silenceIv) {
            toggleMute();
            Toast.makeText(this, muted ? StringRes.sound_off : StringRes.sound_on, Toast.LENGTH_SHORT).show();
        } else if (id == ViewIds.nightModeIv) {
            // Either way, toggling night mode resets brightness to 0.2. Turning it on forces 0.2
            // on the window, and turning it off sets -1, the system-default override. The
            // brightness value is stored only when turning it on.
            nightMode = !nightMode;
            nightModeIcon.setImageLevel(nightMode ? 0 : 1);
            WindowManager.LayoutParams lps = getWindow().getAttributes();
            brightness = 0.2F;
            lps.screenBrightness = nightMode ? brightness : -1;
            getWindow().setAttributes(lps);
            SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
            if (nightMode) {
                sp.edit().putFloat("brightness", lps.screenBrightness).apply();
            }
            sp.edit().putBoolean("night", nightMode).apply();
            Toast.makeText(this, nightMode ? StringRes.night_mode : StringRes.normal_mode, Toast.LENGTH_SHORT).show();
        } else if (id == ViewIds.orientationIv) {
            // Marks the orientation as chosen by the user, so the lock-button listener keeps it
            // pinned, then flips between sensor landscape and sensor portrait.
            orientationLocked = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                isLandscape = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Points the view at the current source and applies seekPosition and controller.playing. For
     * album files, the path is re-read from PlayerManager so that a video switched in the
     * background is picked up. A path takes precedence over a URI, and with neither the screen
     * closes.
     */
    public final void preparePlayer() {
        if (!isThirdParty) {
            VideoFileData videoFileData = PlayerManager.getInstance(this).currentVideo;
            if (videoFileData != null) {
                videoPath = videoFileData.path;
            } else {
                videoPath = null;
            }
        }
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        } else if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            Toast.makeText(this, StringRes.parse_file_path_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Returning from onPause: if the view still plays, for example during background playback,
        // its live position replaces the saved one before seeking, then the previous play or pause
        // state is restored.
        if (wasPaused) {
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
            // On a fresh start, a nonzero position is moved forward by 100 ms before seeking, so a
            // stored 42000 seeks to 42100. Position 0 skips the seek.
            if (seekPosition != 0) {
                seekPosition += 100;
                videoView.seekTo(seekPosition);
            }
            if (controller.playing) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            seekPosition = savedInstanceState.getInt("seek");
            controller.playing = savedInstanceState.getBoolean("isPlay", true);
            videoView.seekTo(seekPosition);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hands playback to MediaPlayerService. Third-party files get a display name built from the
     * last path segment and URL-decoded, so ".../My%20Clip.mp4" becomes "My Clip.mp4". A decode
     * failure keeps the undecoded segment, and an empty path falls back to the app name.
     */
    public final void startBackgroundService() {
        Intent i = new Intent(this, MediaPlayerService.class);
        if (isThirdParty) {
            String name = videoPath;
            if (TextUtils.isEmpty(name)) {
                name = getString(StringRes.app_name);
            } else {
                try {
                    int index = name.lastIndexOf(File.separator);
                    if (index != -1) {
                        name = name.substring(index + 1);
                    }
                    name = URLDecoder.decode(name, "utf-8");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString(".name", name);
            bundle.putString(".videoPath", videoPath);
            bundle.putBoolean(".third", true);
            i.putExtras(bundle);
        } else if (PlayerManager.getInstance(this).currentIndex == -1) {
            i.putExtra(getPackageName() + ".positionInAlbum", positionInAlbum);
        }
        // Set before the service starts. onDestroy and the PAUSE receiver read this flag to leave
        // a running background session alone.
        MediaPlayerService.running.set(true);
        startService(i);
        try {
            new Thread(() -> videoView.enterBackground()).start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shares the lock with onResume and the path switch, so saving state and restarting
        // playback do not interleave.
        synchronized (lock) {
            wasPaused = true;

            int currentPosition = videoView.getCurrentPosition();
            // Keeps the previous seekPosition when the view reports 0 or less, for example before
            // the player is prepared. The album progress is still saved with the reported value.
            if (currentPosition > 0) {
                seekPosition = currentPosition;
            }
            if (!isThirdParty) {
                DatabaseHelper.saveProgress(this, PlayerManager.getInstance(this).currentVideo, currentPosition);
            }

        // The condition comes down to playThroughOff || isThirdParty. Background playback starts
        // only when lockChecker reports locked and the file is not third-party; in every other
        // case the video pauses here.
        boolean playThroughOff = !lockChecker.isLocked();
           if ((keepPlaying && playThroughOff) || playThroughOff || isThirdParty) {
               if (videoView.isPlaying()) {
                   videoView.pause();
               }
               // After 500 ms, a muted stream is unmuted through toggleMute and muteOnResume is
               // set. onResume then recomputes muted as false from the stream and toggles it back
               // to muted.
               videoView.postDelayed(() -> {
                   if (muted) {
                       muteOnResume = true;
                       toggleMute();
                   }
               }, 500);
               ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusChange -> {
               });
           } else {
               startBackgroundService();
           }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        synchronized (lock) {
            // Returning to the screen always stops service playback first, so only the view plays.
            MediaPlayerService.stopPlayback(this);

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The mute icon follows the real stream state: volume 0 counts as muted, and from
            // Android M on so does an explicitly muted stream.
            muted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                muted = muted || audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
            }
            silenceIcon.setImageLevel(muted ? 1 : 0);
            audioManager.requestAudioFocus(focusChange -> {
            }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // The first onResume after onCreate skips this, because setupPlayer has already
            // prepared the player. Only a return after onPause prepares it again.
            if (wasPaused) {
                if (isFromNotification) {
                    isFromNotification = false;
                }
                preparePlayer();
                if (muteOnResume) {
                    toggleMute();
                }
            }
        }
    }

    /**
     * Attaches the controller and the prepared, completion and gesture listeners before
     * preparePlayer starts the source. The listeners must be in place before playback begins.
     */
    public final void setupPlayer() {
        videoView.setMediaController(controller);

        // Preparation ends the loading phase and clears wasPaused, so that a later onPause and
        // onResume cycle is what triggers the resume path again. The controller is then shown for
        // 5 seconds.
        videoView.setOnPreparedListener(iMediaPlayer -> {
            dismissLoadingDialog();
            if (wasPaused) {
                wasPaused = false;
            }
        controller.show(5000);
        });

        videoView.setOnCompletionListener(mp -> {
            if (isThirdParty) {
                resetController();
                return;
            }

            // At the end of an album video, the stored loop mode chooses what follows. When
            // key_item_timer holds 5, it is reset to 0 and the mode is forced to 0, so playback
            // stops after this video.
            SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int loopMode = sp.getInt("key_loop_item", 0);
            if (sp.getInt("key_item_timer", 0) == 5) {
                sp.edit().putInt("key_item_timer", 0).apply();
                loopMode = 0;
            }
            switch (loopMode) {
                case 0:
                    // Mode 0 stops: it saves the final position as progress, releases
                    // keep-screen-on and resets the controller. Mode 1 plays the next video with
                    // false, mode 2 plays a random one, mode 3 replays the current one, and mode 4
                    // plays the next with true.
                    DatabaseHelper.saveProgress(this, PlayerManager.getInstance(this).currentVideo, videoView.getCurrentPosition());
                    controller.setKeepScreenOn(false);
                    resetController();
                    break;
                case 1:
                    PlayerManager.getInstance(this).playNext(false);
                    break;
                case 2:
                    PlayerManager.getInstance(this).playRandom();
                    break;
                case 3:
                    PlayerManager.getInstance(this).playVideo(PlayerManager.getInstance(this).currentVideo);
                    break;
                case 4:
                    PlayerManager.getInstance(this).playNext(true);
                    break;
                default:
            }
        });

        videoView.setOnGestureMoveListener(this);
        preparePlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps isLandscape in step with the real orientation, which onKeyUp uses to turn
        // back-in-landscape into a rotation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Flips the flag, updates the icon, then applies the new state to the system music stream, so
     * the mute affects the whole stream and not just this player.
     */
    public final void toggleMute() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        muted = !muted;
        silenceIcon.setImageLevel(muted ? 1 : 0);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A locked state means the service may still be using the video view, so teardown is
        // skipped. Otherwise stopping, releasing and ending the native profile run off the main
        // thread, and any failure is only printed.
        if (!lockChecker.isLocked()) {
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
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }).start();
        }
        unregisterReceiver(screenReceiver);
        // With no background session running, the job with id 22019 is cancelled and
        // key_item_timer is reset to 0.
        if(!MediaPlayerService.running.get()) {
            ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(22019);
            getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putInt("key_item_timer", 0).apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When keepPlaying is set and lockChecker does not report locked, stopping the screen
        // clears the flag and pauses.
        if (keepPlaying && !lockChecker.isLocked()) {
            keepPlaying = false;
            videoView.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back does nothing while the controller is locked, and in landscape it rotates to
        // portrait instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && controller.locked) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape) {
            isLandscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return true;
        }
        // Either volume key unmutes the stream, then recomputes muted from the volume, so the icon
        // stays muted only at volume 0.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            muted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            silenceIcon.setImageLevel(muted ? 1 : 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Listens for the screen and PAUSE broadcasts registered in onCreate. Only PAUSE has an
     * effect, and only when no background session is running.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = getPackageName() + ".PAUSE";
            String receivedAction = intent.getAction();
            if (receivedAction == null) {
                return;
            }
            if (action.equals(receivedAction)) {
                //pause video
                if(!MediaPlayerService.running.get()) {
                    // Pauses a playing view, saves its progress for the current video, releases
                    // keep-screen-on and resets the controller.
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                        long position = videoView.getCurrentPosition();
                        VideoFileData currentVideo = PlayerManager.getInstance(videoView.getContext()).currentVideo;
                        DatabaseHelper.saveProgress(videoView.getContext(), currentVideo, position);
                        controller.setKeepScreenOn(false);
                        resetController();
                    }
                }
            } else {
                switch (receivedAction) {
                    case Intent.ACTION_SCREEN_OFF:
                        //screen off
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        //turn on the screen
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        // user unlocked the device
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Ends a gesture. A seek commits seekPosition, resumes if the controller was playing, clears
     * seekTarget and shows the controller. A brightness gesture stores the new level, turns off
     * the night flag and hides the hint.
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
            SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
            sp.edit().putFloat("brightness", brightness).apply();
            sp.edit().putBoolean("night", false).apply();
            brightnessText.setVisibility(View.INVISIBLE);
        }
        if (gestureMode.get() > 0) {
            gestureMode.set(0);
        }
    }

    @Override
    public void onActionDown() {
    }

    /**
     * Seeks by a step that grows with swipe speed, then clamps the result to 0..duration. For
     * example, a speed of -250 gives an absolute value of 250 and a 3000 ms step, so a left swipe
     * from 10000 lands on 7000. Playback pauses while swiping and resumes in onActionDone.
     */
    @Override
    public void onSwipeLeftOrRight(boolean left, float speed) {
        if (!controller.isShowing()) {
            controller.hide();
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
        int step;
        float xVelocity = Math.abs(speed);
        if (xVelocity > 300) {
            step = 4000;
        } else if (xVelocity >= 200) {
            step = 3000;
        } else if (xVelocity >= 100) {
            step = 2000;
        } else {
            step = 1000;
        }
        if (!left) {
            seekTarget += step;
            if (seekTarget > duration) {
                seekTarget = duration;
            }
        } else {
            seekTarget -= step;
            if (seekTarget < 0) {
                seekTarget = 0;
            }
        }
        seekPosition = seekTarget;
        controller.post(() -> {
            try {
                videoView.seekTo(seekPosition);
                controller.playedTimeTv.setText(controller.formatTime(seekPosition));
                int progress;
                if (duration != 0) {
                    // The long multiply keeps the product from overflowing int for long videos.
                    // For example, 30000 of 120000 ms gives 250, in thousandths of the duration.
                    progress = (int) (seekTarget * 1000L / duration);
                } else {
                    progress = 0;
                }
                controller.seekBar.setProgress(progress);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Volume gesture: each call raises or lowers the music stream by one system step and shows the
     * system volume UI. A muted stream is unmuted first so the change can be heard.
     */
    @Override
    public void onRightSwipeUpOrDown(boolean up) {
        if (gestureMode.get() > 0 && gestureMode.get() != 2) {
            return;
        }
        if (gestureMode.get() == 0) {
            gestureMode.set(2);
        }
        // The AudioManager is looked up once and cached in the field. If it is unavailable, the
        // gesture does nothing.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
        }
        if (muted) {
            muted = false;
            silenceIcon.setImageLevel(0);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (up) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Brightness gesture: each call moves the window brightness by 0.05, clamped to 0..1, so 0.98
     * raised once becomes 1.0. Night mode is turned off, and the hint shows the level as a
     * percentage.
     */
    @Override
    public void onLeftSwipeUpOrDown(boolean up) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The hint is made visible with the window's current level even before the gesture-mode
        // check below, so it also appears when another gesture owns the touch.
        if (brightnessText.getVisibility() == View.INVISIBLE) {
            int light = (int) (lp.screenBrightness * 100);
            String brightnessTextStr = getString(StringRes.brightness_hint) + light + "%";
            brightnessText.setText(brightnessTextStr);
            brightnessText.setVisibility(View.VISIBLE);
        }
        if (gestureMode.get() > 0 && gestureMode.get() != 1) {
            return;
        }
        if (gestureMode.get() == 0) {
            gestureMode.set(1);
        }
        if (nightMode) {
            nightMode = false;
            nightModeIcon.setImageLevel(1);
        }
        if (up) {
            brightness += 0.05F;
            if (brightness > 1) {
                brightness = 1F;
            }
        } else {
            brightness -= 0.05F;
            if (brightness < 0) {
                brightness = 0F;
            }
        }
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
        int light = (int) (brightness * 100);
        String brightnessTextStr = getString(StringRes.brightness_hint) + light + "%";
        brightnessText.setText(brightnessTextStr);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFromNotification = intent.getBooleanExtra(getPackageName() + "isFromNotification", false);
        if (MediaPlayerService.mediaPlayer != null) {
            seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
            controller.playing = MediaPlayerService.mediaPlayer.isPlaying();
        }
        if (!controller.isShowing()) {
            controller.show(5000);
        }
    }

    @Override
    public void onPlaybackReset() {
        resetController();
    }

    @Override
    public void onTitleChanged(String newTitle) {
        setTitle(newTitle);
    }

    /**
     * Called by PlayerManager when the album moves to another video. Third-party files are left
     * alone. The new path is set and started in a posted task under the lock, so it runs on the
     * view's thread after the current frame.
     */
    @Override
    public void onVideoPathChanged(String newPath) {
        if (isThirdParty) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.invalidate();
        videoPath = newPath;
        try {
            videoView.post(() -> {
                synchronized (lock) {
                    videoView.setVideoPath(newPath);
                    videoView.start();
                    videoView.setRender(2);
                    controller.playing = true;
                    controller.hide();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Marks the controller as not playing and hides it. It is used after pauses, stops and
     * completions, and does nothing if the controller is null.
     */
    public final void resetController() {
        if (controller != null) {
            controller.playing = false;
            controller.hide();
        }
    }

    /**
     * Creates the loading dialog once and reuses it on later calls.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog =
                    new Dialog(this, StyleRes.video_loading_dialog_style
                    );
            loadingDialog.setContentView(LayoutRes.dialog_video_loading);
            TextView tvLoadingDes =
                    loadingDialog.findViewById(ViewIds.tv_loading_des);
            tvLoadingDes.setText(StringRes.loading);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
