package com.sysalor.notes.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Status bar colour and mode of an activity's window. */
object ActivityUtils {

    /** Colours the status bar; a given view is padded by the status bar's height. */
    fun setStatusBarColor(activity: Activity, color: Int, fitView: View?) {
        val window = activity.window
        // The window only uses statusBarColor when it draws the system bar backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        fitView?.let { view ->
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // An unknown dimension id gives 0, so the view keeps its padding as it is.
            val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
            // The height is added to the current top padding, so a second call on the same view
            // pads it twice.
            view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        }
    }

    /** Dark status bar icons, for a light background. */
    fun setStatusBarLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /** Content is laid out behind the status and navigation bars. */
    fun setFullScreen(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
