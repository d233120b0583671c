package shared.video.common.util

import android.app.Activity
import android.widget.Toast
import com.obsavel.videodownload.utils.AppStoreLauncher
import com.twitter.videodownload.videodownloaderfortwitter.R

/** Runs when the Instagram or Facebook app could not be opened: tells that it is not installed. */
class AppLaunchFallback(private val activity: Activity) : Runnable {
    override fun run() {
        // Only a short toast is shown; nothing else is opened for these apps.
        Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
    }
}

/** Runs when TikTok could not be opened: opens its store page instead. */
class TikTokLaunchFallback(private val activity: Activity) : Runnable {
    override fun run() {
        // The store page for this package name opens in place of the app.
        AppStoreLauncher.INSTANCE.open(activity, "com.zhiliaoapp.musically")
    }
}
