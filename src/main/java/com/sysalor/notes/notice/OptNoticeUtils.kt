/*
 * Turns a service into a foreground service whose notification is a custom layout with four
 * tappable areas. createNotice creates the "notes" channel on O and later, then builds the
 * notification from one RemoteViews used for both the collapsed and the expanded view. It wires
 * three areas to open NotificationClickActivity and the exit area to broadcast to
 * NotificationClickReceiver, tagging each with a "click_name" extra, and then calls
 * startForeground. The notification manager is kept in an object-wide field, which releaseNotice
 * clears.
 */
package com.sysalor.notes.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.sysalor.notes.R
import com.sysalor.notes.analytics.analysis

object OptNoticeUtils {

    /**
     * Fixed ID passed to startForeground; every call to createNotice reuses it.
     */
    private var noticeId = 1001
    private var mNotificationManager: NotificationManager? = null

    fun createNotice(service: Service) {
        // Logged each time createNotice runs.
        service.analysis("通知栏_开启")

        mNotificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from O on. The channel ID "notes" must match the one given to the
        // builder below, or on O and later the notification has no channel to post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("notes", "notes_notification", NotificationManager.IMPORTANCE_HIGH)
            mNotificationManager?.createNotificationChannel(channel)
        }

        val remoteViews = RemoteViews(service.packageName, R.layout.layout_opt_notice)
        val builder = NotificationCompat.Builder(service, "notes")
            .setSmallIcon(R.mipmap.ic_launcher_white)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setSilent(true)

        // From S on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val gptIntent = Intent(service, NotificationClickActivity::class.java)
        gptIntent.putExtra("click_name", "gpt")
        // Request codes 1000 to 1003 keep the PendingIntents apart. The three activity intents
        // differ only in their extras, and extras do not count when intents are matched. With a
        // shared code they would be one PendingIntent, and FLAG_UPDATE_CURRENT would leave every
        // button carrying the last "click_name", "ocr".
        val gptPendingIntent = PendingIntent.getActivity(service, 1000, gptIntent, flag)
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_gpt, gptPendingIntent)
        val sttIntent = Intent(service, NotificationClickActivity::class.java)
        sttIntent.putExtra("click_name", "stt")
        val sttPendingIntent = PendingIntent.getActivity(service, 1001, sttIntent, flag)
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_stt, sttPendingIntent)
        val ocrIntent = Intent(service, NotificationClickActivity::class.java)
        ocrIntent.putExtra("click_name", "ocr")
        val ocrPendingIntent = PendingIntent.getActivity(service, 1002, ocrIntent, flag)
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_ocr, ocrPendingIntent)

        // The exit area sends a broadcast to a receiver instead of opening an activity.
        val exitIntent = Intent(service, NotificationClickReceiver::class.java)
        exitIntent.putExtra("click_name", "exit")
        val exitPendingIntent = PendingIntent.getBroadcast(service, 1003, exitIntent, flag)
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_exit, exitPendingIntent)

        val notification = builder.build()
        // From Q on, the foreground service type is passed explicitly, here data sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(
                noticeId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            service.startForeground(noticeId, notification)
        }
    }

    fun releaseNotice() {
        // Only the cached manager reference is dropped; the foreground notification is not touched
        // here.
        mNotificationManager = null
    }
}
