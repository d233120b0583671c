/*
 * Foreground service that keeps the floating ball on screen. Each start records a weak
 * self-reference, posts the foreground notification and shows the ball; onDestroy clears the
 * reference. When the orientation changes, it redraws the ball with a dismiss followed by a show.
 */
package com.sysalor.notes.floating.service

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import app.permission.FloatingBallManager
import app.permission.OverlayPermission
import com.sysalor.notes.notice.NotificationForegroundHelper
import java.lang.ref.WeakReference

class FloatingBallService : Service() {
    companion object {
        /**
         * Weak, so this static field does not keep a destroyed service alive. getInstance returns
         * null before the first start and after onDestroy.
         */
        private var serviceRef: WeakReference<FloatingBallService>? = null
        private val TAG = FloatingBallService::class.java.simpleName
        fun getInstance(): WeakReference<FloatingBallService>? {
            return serviceRef
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Redraws only if the orientation differs from the one FloatingBallManager last saw, the
        // ball has not been removed and overlay permission is still held. This way a rotation
        // never brings back a ball the user removed.
        if (newConfig.orientation != FloatingBallManager.getLastOrientation() &&
            !FloatingBallManager.isRemoved() &&
            OverlayPermission.hasOverlayPermission(this)
        ) {
            FloatingBallManager.dismiss()
            FloatingBallManager.show()
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        serviceRef = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceRef = WeakReference(this)
        // The service goes to the foreground before the ball is shown.
        NotificationForegroundHelper.startForegroundNotification(this)
        // Each start asks for the ball (the floating_plugin's addOverlay, the app going to the
        // background): show() needs this service as its context.
        FloatingBallManager.show()
        // The base implementation's return value sets the restart behaviour, START_STICKY for
        // current target SDKs.
        return super.onStartCommand(intent, flags, startId)
    }
}
