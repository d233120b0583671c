package shared.video.app.ui.main.listener

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.liulishuo.okdownload.DownloadTask
import com.obsavel.videodownload.mvvm.ui.activity.InstructionsDetailActivity
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import com.twitter.videodownload.videodownloaderfortwitter.R
import shared.video.app.util.MediaListener

/** Follows the restarted downloads; a failed one is told with a toast. */
class DownloadPromptListener(private val activity: MainActivity) : MediaListener(null) {
    override fun error(task: DownloadTask, e: Exception) {
        // runOnUiThread runs at once on the main thread and posts otherwise, so the toast always
        // shows there.
        activity.runOnUiThread {
            Toast.makeText(activity, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
        }
    }
}

/** On the first launch: shows how to download from the app the screen is set to. */
class FirstLaunchTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        // The task may run after the activity has begun finishing; nothing is opened then.
        if (activity.isFinishing) return
        // The same type codes as the how-to menu item: Instagram 2, TikTok 3, Facebook 1.
        val type = when (activity.showType) {
            // showType 3 gives type 3 and showType 4 gives type 1. Any other value, the default
            // included, gives 2.
            3 -> 3
            4 -> 1
            else -> 2
        }
        activity.startActivity(Intent(activity, InstructionsDetailActivity::class.java).putExtra("type", type))
    }
}

/** Opens one page of the main screen when its tab is tapped. */
open class TabClickListener(private val activity: MainActivity, private val page: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setCurrentTab(page)
    }
}

/**
 * These page numbers must follow the main screen's tab order: 0 story, 1 url, 2 history, 3
 * setting.
 */
class TabStoryListener(activity: MainActivity) : TabClickListener(activity, 0)
class TabUrlListener(activity: MainActivity) : TabClickListener(activity, 1)
class TabHistoryListener(activity: MainActivity) : TabClickListener(activity, 2)
class TabSettingListener(activity: MainActivity) : TabClickListener(activity, 3)
