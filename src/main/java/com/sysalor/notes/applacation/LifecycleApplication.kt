/*
 * Application base that tells whether the whole app went to the background and then returned, by
 * combining activity lifecycle callbacks, registered in onCreate, with onTrimMemory. A stop that
 * AppUtil does not report as foreground, or a background trim level, stamps lastStopTime and sets
 * a flag. The next resume clears the flag and calls the onAppForeground hook when more than
 * LONG_BACKGROUND ms have passed. When the app becomes invisible it preloads the app_open ad and
 * may start the floating-ball foreground service. The next start of an activity hides the ball
 * again.
 */
package com.sysalor.notes.applacation

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import app.permission.FloatingBallManager
import app.permission.OverlayPermission
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.ad.preload
import com.sysalor.notes.floating.service.FloatingBallService
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.utils.AppUtil
import io.flutter.app.FlutterApplication

open class LifecycleApplication : FlutterApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * Holds INACTIVE, ACTIVE or PAUSED. Only isLongBackground reads it, and it requires ACTIVE.
     */
    private var lifecycleState = 0
    /**
     * Set by onActivityStopped, while trimmedToBackground is set by onTrimMemory. Either one makes
     * the next resume count as a return from the background.
     */
    private var inBackground = false
    private var trimmedToBackground = false
    private var lastStopTime = 0L
    private var lastResumeTime = 0L
    /**
     * Cleared when the floating ball is shown, and set again when an activity that is not a
     * BaseVipActivity starts after the app was invisible.
     */
    private var floatOpenAllowed = true
    /**
     * Starts true, so the first onActivityStarted after launch does nothing.
     */
    private var visible = true

    companion object {
        private const val INACTIVE = 0
        private const val ACTIVE = 1
        private const val PAUSED = 2
        private const val LONG_BACKGROUND = 5000L
    }

    private fun isLongBackground(): Boolean {
        // With stop at t=10000 and resume at t=16000 the gap is 6000 > 5000, which counts as a
        // long background. A resume at t=13000 gives 3000 and does not.
        if (lifecycleState == ACTIVE && lastResumeTime - lastStopTime > LONG_BACKGROUND) {
            return true
        }
        return false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed right after the base context is attached, before other code
        // loads secondary dex classes.
        MultiDex.install(this)
    }

    open fun onAppForeground(activity: Activity) {}

    fun isFloatOpenAllowed(): Boolean = floatOpenAllowed

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Acts only on the change from invisible to visible, not on each activity start.
        if (!visible) {
            visible = true
            val hasOverlay = OverlayPermission.hasOverlayPermission(activity)
            if (hasOverlay) {
                FloatingBallManager.hide()
            }
            if (activity !is BaseVipActivity) {
                floatOpenAllowed = true
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // A resume with no background mark, such as moving between the app's own activities, only
        // resets the state.
        if (!trimmedToBackground && !inBackground) {
            lifecycleState = INACTIVE
        } else {
            trimmedToBackground = false
            inBackground = false
            lifecycleState = ACTIVE
            lastResumeTime = System.currentTimeMillis()
            if (isLongBackground()) {
                onAppForeground(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (AppUtil.isAppInForeground(this)) {
            lifecycleState = INACTIVE
        } else {
            lifecycleState = PAUSED
            lastStopTime = System.currentTimeMillis()
            inBackground = true
        }
        visible = AppUtil.isAppInForeground(this)
        // A foreground report with zero activities in this activity's task is still treated as not
        // visible.
        if (visible && AppUtil.getActivityTaskCount(activity) == 0) {
            visible = false
        }
        if (!visible) {
            preload("app_open")
            // The preference defaults to true, so the ball is shown unless false was stored and
            // overlay permission is missing.
            val floatOpenEnabled = SPUtil.getSP("FLOAT_OPEN_TAG", true)
            if (floatOpenEnabled && OverlayPermission.hasOverlayPermission(activity)) {
                floatOpenAllowed = false
                ContextCompat.startForegroundService(this, Intent(this, FloatingBallService::class.java))
                FloatingBallManager.show()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            // The other trim levels leave trimmedToBackground at its previous value, and the block
            // below then acts on that value.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> trimmedToBackground =
                !AppUtil.isAppInForeground(this)
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> trimmedToBackground = !AppUtil.isAppInForeground(this)
        }
        if (trimmedToBackground) {
            // Stamping here lets a trim with no stop still yield a resume gap measured from the
            // trim.
            lastStopTime = System.currentTimeMillis()
            lifecycleState = PAUSED
        } else {
            lifecycleState = INACTIVE
        }
    }
}
