/*
 * Runs as a foreground service that turns completed downloads into notifications. Each start sets
 * up the notification channel and a RemoteViews layout preset to the completed state. It also
 * creates a builder whose tap broadcasts to NotificationClickReceiver, then swaps in a fresh
 * observer on VideoFileLiveData. For each emitted VideoFileData with downloadType 1, the observer
 * writes the name into the shared RemoteViews and posts a notification. onDestroy detaches the
 * observer and leaves the foreground state.
 */
package com.obsavel.videodownload.mvvm.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer

import app.core.main.data.VideoFileLiveData

import com.obsavel.maincomponent.player.bean.VideoFileData

import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.videodownload.mvvm.ui.receiver.NotificationClickReceiver

import java.util.HashMap

class DownloadObserveService : Service() {
    private lateinit var notificationManager: NotificationManager
    private lateinit var remoteViews: RemoteViews
    /**
     * Counter that hands out notification ids, starting at 50 and increasing by one for each
     * completion that is posted.
     */
    private var notificationId = 50
    private val notificationIds = HashMap<String, Int>()
    /** The observer of the latest start; a later start or onDestroy removes it. */
    private var fileObserver: Observer<VideoFileData>? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        fileObserver?.let { VideoFileLiveData.getLiveData().removeObserver(it) }
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 创建Android系统通知渠道必须的NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("download", "download_notification", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // 创建RemoteViews用于设置自定义视图
        remoteViews = RemoteViews(packageName, R.layout.remoteview_download_notification)
        remoteViews.setViewVisibility(R.id.ivNoticeTag, View.VISIBLE)
        remoteViews.setImageViewResource(R.id.ivNoticeTag, R.drawable.ic_prompt_completed)
        remoteViews.setViewVisibility(R.id.ivNoticeFailTag, View.GONE)
        remoteViews.setViewVisibility(R.id.viewNoticeFailShade, View.GONE)
        remoteViews.setTextViewText(R.id.tvNoticeStatus, resources.getString(R.string.str_download_complete))

        val builder = NotificationCompat.Builder(this, "download")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setDefaults(Notification.DEFAULT_LIGHTS) //设置通知的默认属性：使用三色灯提醒
            .setAutoCancel(true)

        builder.setContentIntent(
            PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationClickReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // Removing the previous observer first stops repeated starts from stacking observers, each
        // of which would otherwise post its own notification for every event.
        fileObserver?.let { VideoFileLiveData.getLiveData().removeObserver(it) }
        fileObserver = Observer<VideoFileData> {
            if (it.downloadType == 1) {
                remoteViews.setTextViewText(R.id.tvNoticeName, it.name)
                val name = it.name

                // The entry is removed right after notify, so this lookup never finds an earlier
                // id and each completion takes the next counter value; two downloads with the same
                // name therefore show as separate notifications.
                val id = notificationIds.getOrPut(name) { notificationId++ }
                builder.setCustomContentView(remoteViews)
                notificationManager.notify(id, builder.build())
                notificationIds.remove(name)
            }
        }.also { VideoFileLiveData.getLiveData().observeForever(it) }

        // observeForever delivers an already set value at once, so the counter may have moved past
        // 50 before this foreground notification reads its current value.
        startForeground(notificationId, builder.build())

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
