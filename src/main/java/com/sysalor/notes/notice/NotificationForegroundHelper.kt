/*
 * Puts a service into the foreground with a custom notification whose four buttons route back into
 * the app. Three buttons open NotificationClickActivity with the click names gpt, stt and ocr. The
 * exit button sends a broadcast to NotificationClickReceiver with the name exit. The notification
 * manager is stored in a field on each call, and the same notification id is reused every time.
 */
package com.sysalor.notes.notice

import android.app.Notification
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
import com.sysalor.notes.analytics.logEvents

object NotificationForegroundHelper {

    private var notificationManager: NotificationManager? = null
    private var notificationId = 1001
    
    fun startForegroundNotification(service: Service) {
        service.logEvents("通知栏_开启")
        notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O onward. The channel id created here must match the
        // one given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "notes"
            val name = "notes_notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(id, name, importance)
            notificationManager?.createNotificationChannel(channel)
        } 

        var notification: Notification

        val builder = NotificationCompat.Builder(service, "notes")
            .setSmallIcon(R.mipmap.ic_launcher_white)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)

        val remoteViews = RemoteViews(service.packageName, R.layout.layout_opt_notice)
        // One RemoteViews serves both the collapsed and the expanded layouts, so the click targets
        // set on it below apply to both.
        builder.setCustomContentView(remoteViews).setCustomBigContentView(remoteViews)
        builder.setSilent(true)

        var pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S onward a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
            // pending intent.
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } 

        // 添加点击监听
        val intentGPT = Intent(service, NotificationClickActivity::class.java).apply {
            putExtra(NotificationClickActivity.CLICK_NAME, "gpt")
        }
        // Each button gets its own request code, from 1000 to 1003. The intents differ only in an
        // extra, which PendingIntent matching ignores, so shared codes would merge them into one
        // intent carrying the same click name.
        val gptPendingIntent = PendingIntent.getActivity(
            service,
            1000,
            intentGPT,
            pendingIntentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_gpt,gptPendingIntent)

        val intentSTT = Intent(service, NotificationClickActivity::class.java).apply {
            putExtra(NotificationClickActivity.CLICK_NAME, "stt")
        }
        val sttPendingIntent = PendingIntent.getActivity(
            service,
            1001,
            intentSTT,
            pendingIntentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_stt,sttPendingIntent)

        val intentOCR = Intent(service, NotificationClickActivity::class.java).apply {
            putExtra(NotificationClickActivity.CLICK_NAME, "ocr")
        }
        val ocrPendingIntent = PendingIntent.getActivity(
            service,
            1002,
            intentOCR,
            pendingIntentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_ocr,ocrPendingIntent)

        val intentExit = Intent(service, NotificationClickReceiver::class.java).apply {
            putExtra(NotificationClickActivity.CLICK_NAME, "exit")
        }
        val exitPendingIntent = PendingIntent.getBroadcast(
            service,
            1003,
            intentExit,
            pendingIntentFlags
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_opt_exit,exitPendingIntent)
        
        notification = builder.build()
        
        // From Android Q onward the foreground service type is passed explicitly as data sync;
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            service.startForeground(notificationId, notification)
        }
    }

}
