/*
 * Starts this app's launcher activity when the broadcast arrives.
 */
package com.obsavel.videodownload.mvvm.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A tap on a download notification opens the app. */
class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // If the package has no launch intent, nothing happens.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // A receiver's context is not an activity, so starting one needs the new-task flag.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launch)
    }
}
