/*
 * Runs a started, unbound service that keeps a foreground notification showing the current video's
 * title and its elapsed/total time, and handles the control broadcasts that notification can send.
 * onStartCommand picks the title and path, goes foreground, and starts updateRunnable, which
 * rebuilds the notification from buildTimeText and reschedules itself on a main-looper handler
 * while a player is set. The player lives in a static field that callers fill through
 * setMediaPlayer. Control broadcasts pause or start it, save progress through DatabaseHelper, or
 * hand track changes to the PlayerManager singleton. onDestroy unregisters the receiver, stops the
 * refresh loop and cancels the notification.
 */
package com.obsavel.videodownload.player.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.data.local.db.DatabaseHelper;
import app.player.ui.PlayerManager;
import com.app.player.core.notification.PlayerNotification;
import com.obsavel.maincomponent.player.bean.VideoFileData;


import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {
    public BroadcastReceiver controlReceiver;
    public final String tag = MediaPlayerService.class.getSimpleName();
    public Handler handler;
    public String title;
    public String videoPath;
    public boolean isThirdParty;
    /**
     * Static and shared with whoever calls setMediaPlayer, so it outlives any one service
     * instance; every read here is null-checked.
     */
    public static IMediaPlayer mediaPlayer;
    /**
     * Last computed "position/duration" text; buildTimeText only replaces it while playing, so a
     * paused player keeps showing its last value.
     */
    public String timeText = "00:00/00:00";
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Cleared by stopPlayback before the service is stopped; nothing in this class sets it to
     * true.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    public final PlayerManager getManager() {
        return PlayerManager.getInstance(getApplicationContext());
    }

    /**
     * Reposts itself while mediaPlayer is non-null, so the notification keeps refreshing until the
     * handler's callbacks are removed.
     */
    public final Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {
            String timeText = buildTimeText();
            Notification notification = PlayerNotification.build(getApplicationContext(), title, timeText, videoPath, isThirdParty);

            // Reuses the id given to startForeground, so this replaces the foreground notification
            // instead of adding a second one.
            NotificationManagerCompat.from(getApplicationContext()).notify(2018, notification);
            if (mediaPlayer != null) {
                // refresh shortly after the next whole second of playback
                int delayTime;
                if (mediaPlayer.isPlaying()) {
                    // Example: at position 12,345 ms, 12345 % 1000 = 345 and 1000 - 345 + 100 =
                    // 755, so the next run lands at about 13,100 ms, just after the displayed
                    // second changes.
                    delayTime = 1000 - (int) mediaPlayer.getCurrentPosition() % 1000 + 100;
                } else {
                    delayTime = 1100;
                }
                // onDestroy nulls the handler, so a run that happens after that creates a fresh
                // main-looper handler.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.postDelayed(updateRunnable, delayTime);
            }
        }
    };

    public static void stopPlayback(Context context) {
        running.set(false);
        context.stopService(createIntent(context));
    }

    public static void setMediaPlayer(IMediaPlayer mediaPlayer) {
        // A different existing player is stopped if playing and released before being replaced;
        // passing the same instance again keeps it untouched.
        if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer != mediaPlayer) {
            if (MediaPlayerService.mediaPlayer.isPlaying()) {
                MediaPlayerService.mediaPlayer.stop();
            }
            MediaPlayerService.mediaPlayer.release();
            MediaPlayerService.mediaPlayer = null;
        }
        MediaPlayerService.mediaPlayer = mediaPlayer;
    }

    public static Intent createIntent(Context activity) {
        return new Intent(activity, MediaPlayerService.class);
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so 5 s, 62 % 60 = 2 min and 1 h, shown as "1:02:05";
     * 125,000 ms has no hours and shows "02:05".
     */
    public String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends to formatBuilder, so without clearing it each result would carry
        // the text of every earlier call.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Actions are prefixed with the package name, and they must match the actions the
        // notification's intents use for this receiver to fire.
        final String PAUSE = getPackageName() + ".PAUSE";
        final String PLAY = getPackageName() + ".PLAY";
        final String NEXT = getPackageName() + ".NEXT";
        final String PREVIOUS = getPackageName() + ".PREVIOUS";
        final String STOP_SERVICE = getPackageName() + ".STOP_SERVICE";

        IntentFilter filter = new IntentFilter(PAUSE);
        filter.addAction(PLAY);
        filter.addAction(NEXT);
        filter.addAction(PREVIOUS);
        filter.addAction(STOP_SERVICE);

        controlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(STOP_SERVICE)) {
                    //关闭服务
                    // The position is saved only when the player was actually playing; a paused
                    // player keeps whatever was stored before.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        long currentPosition = mediaPlayer.getCurrentPosition();
                        DatabaseHelper.saveProgress(MediaPlayerService.this, PlayerManager.getInstance(context).currentVideo, currentPosition);
                    }
                    if (handler != null) {
                        // Drops every pending refresh so nothing reposts the notification while
                        // the service is being stopped.
                        handler.removeCallbacksAndMessages(null);
                    }
                    stopPlayback(context);
                } else if (action.equals(PAUSE)) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        long currentPosition = mediaPlayer.getCurrentPosition();
                        DatabaseHelper.saveProgress(MediaPlayerService.this, PlayerManager.getInstance(context).currentVideo, currentPosition);
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        // Refreshes at once so the notification reflects the paused state; the
                        // loop then continues at the 1100 ms paused interval.
                        handler.post(updateRunnable);
                    }
                } else if (action.equals(PLAY)) {
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.post(updateRunnable);
                    }
                } else if (action.equals(NEXT)) {
                    SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    // Reads the stored loop setting: 2 replays the current video, 0, 1, 3 and 4
                    // move to the next one, and any other value does nothing.
                    int currentLoopItem = sp.getInt("key_loop_item", 0);
                    switch (currentLoopItem) {
                        case 0:
                        case 1:
                        case 3:
                        case 4:
                            getManager().playNext(true);
                            break;
                        case 2:
                            getManager().replayCurrent();
                            break;
                    }
                } else if (action.equals(PREVIOUS)) {
                    SharedPreferences sp = getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    int currentLoopItem = sp.getInt("key_loop_item", 0);
                    switch (currentLoopItem) {
                        case 0:
                        case 1:
                        case 3:
                        case 4:
                            getManager().playPrevious();
                            break;
                        case 2:
                            getManager().replayCurrent();
                            break;
                    }
                }
            }
        };
        // Registered as not exported, so these actions are received only from broadcasts sent
        // within this app.
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate; the loop is then stopped and the notification
        // removed before super.onDestroy.
        unregisterReceiver(controlReceiver);
        stopForeground(true);
        handler.removeCallbacks(updateRunnable);
        handler = null;
        NotificationManagerCompat.from(getApplicationContext()).cancel(2018);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Built before the title and path are chosen; it depends only on the shared player,
            // not on this intent.
            String timeText = buildTimeText();
            // Extras other than the album position mark an explicit source with its own title and
            // path; without them the manager's current video is used.
            if (intent.getExtras() != null && !intent.hasExtra(getPackageName() + ".positionInAlbum")) {
                Bundle extras = intent.getExtras();
                title = extras.getString(".name");
                videoPath = extras.getString(".videoPath");
                isThirdParty = extras.getBoolean(".third");
            } else {
                int currentIndex = intent.getIntExtra(getPackageName() + ".positionInAlbum", -1);
                // -1 means no position was given, so the manager's current index is left as it
                // was.
                if (currentIndex != -1) {
                    getManager().currentIndex = currentIndex;
                }
                VideoFileData videoFileData = getManager().currentVideo;
                if (videoFileData != null) {
                    title = videoFileData.name;
                    videoPath = videoFileData.path;
                } else {
                    // Empty strings keep the notification from receiving null title or path when
                    // the manager has no current video.
                    title = "";
                    videoPath = "";
                }
                isThirdParty = false;
            }
            Notification notification = PlayerNotification.build(this, title, timeText, videoPath, isThirdParty);
            startForeground(2018, notification);
            // Starts the refresh loop; each start command with a non-null intent posts one more
            // run.
            handler.post(updateRunnable);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public final String buildTimeText() {
        // Created lazily because formatTime relies on both and may first be reached from
        // updateRunnable before any other setup.
        if (formatBuilder == null) {
            formatBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int duration = (int) mediaPlayer.getDuration();
            timeText = formatTime((int) mediaPlayer.getCurrentPosition()) + "/" + formatTime(duration);
        }
        return timeText;
    }

}
