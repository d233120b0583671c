/*
 * Handles the notification's exit button. When the broadcast's click name is "exit", it logs an
 * event, stops the floating ball service if an instance is still held, and kills the app's own
 * process.
 */
package com.sysalor.notes.notice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.floating.service.FloatingBallService

class NotificationClickReceiver : BroadcastReceiver() {
    companion object {
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        val clickName = intent?.getStringExtra(NotificationClickActivity.CLICK_NAME) ?:""
        if (clickName == "exit") {
            context?.logEvents("通知栏_退出")
            FloatingBallService.getInstance()?.get()?.stopSelf()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
