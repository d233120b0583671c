package shared.video.app.ui.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import appkit.video.common.util.DownloadManager
import com.liulishuo.okdownload.DownloadListener
import java.io.File

/** Closes the disclaimer once the user confirms it. */
class DisclaimerConfirmListener(private val activity: Activity, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is left alone once the activity is finishing, when its window may already be
        // gone.
        if (!activity.isFinishing) dialog.dismiss()
    }
}

/**
 * Restarts the downloads left unfinished: paths[i] is where urls[i] was being saved, so each url
 * goes back into the same folder; then the prompt closes.
 */
class DownloadContinueClickListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val paths: List<String>,
    private val urls: List<String>,
    private val listener: DownloadListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // paths must be at least as long as urls, or paths[i] throws IndexOutOfBoundsException.
        for (i in urls.indices) {
            // A path with no parent folder falls back to the default download folder.
            val dir = File(paths[i]).parent ?: DownloadManager.defaultDir()
            DownloadManager.instance.download(urls[i], dir, listener)
        }
        if (!activity.isFinishing) dialog.dismiss()
    }
}
