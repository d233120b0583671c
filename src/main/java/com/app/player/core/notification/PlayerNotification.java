/*
 * Builds the background player's notification and returns it without posting it; the caller posts
 * it or starts a foreground service with it. It makes sure the low-importance channel exists, sets
 * a tap that reopens VideoPlayerActivity with the track's path, title and third flag, and adds
 * five buttons. Each button broadcasts a package-scoped action.
 */
package com.app.player.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.twitter.videodownload.videodownloaderfortwitter.R;

/**
 * The background player's notification: title, time, and buttons that broadcast the service's
 * PREVIOUS, PAUSE, PLAY, NEXT and STOP_SERVICE actions; a tap reopens the player.
 */
public final class PlayerNotification {
    public static final String CHANNEL = "player";

    private PlayerNotification() {
    }

    public static Notification build(Context context, String title, String time, String path, boolean third) {
        String pkg = context.getPackageName();
        // On Android O and later a notification must name an existing channel. LOW importance
        // keeps it from making sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(CHANNEL, "player", NotificationManager.IMPORTANCE_LOW));
        }
        // Every extra key is prefixed with the package name, so the player must read the same
        // prefixed keys.
        Intent open = new Intent(context, VideoPlayerActivity.class)
                .putExtra(pkg + "isFromNotification", true)
                .putExtra(pkg + ".videoPath", path)
                .putExtra(pkg + ".name", title)
                .putExtra(pkg + ".third", third)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(time)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Request codes 1 to 5 keep each button's PendingIntent apart from the content intent's
        // code 0 and from each other. For example, PAUSE is second, gets code 2 and broadcasts
        // "<package>.PAUSE".
        int code = 1;
        for (String action : new String[]{"PREVIOUS", "PAUSE", "PLAY", "NEXT", "STOP_SERVICE"}) {
            // setPackage limits the broadcast to this app's own receivers.
            Intent intent = new Intent(pkg + "." + action).setPackage(pkg);
            builder.addAction(0, action, PendingIntent.getBroadcast(context, code++, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // setOnlyAlertOnce means reposting an updated notification, such as a new time, does not
        // alert again.
        return builder.build();
    }
}
