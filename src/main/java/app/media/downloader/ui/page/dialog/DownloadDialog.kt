/*
 * Builds and shows the download choice, then routes each tap back through Listener. Every option
 * dismisses the dialog first and then calls the listener with the value fixed when the dialog was
 * built. Without a context nothing is shown and null comes back.
 */
package app.media.downloader.ui.page.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import com.twitter.videodownload.videodownloaderfortwitter.R

/**
 * The Facebook download choice: the video, its audio track (when it has one), or watching the
 * copy saved before.
 */
object DownloadDialog {
    interface Listener {
        fun onWatch(path: String?)
        fun onOptionClick(v: View, url: String?)
    }

    @JvmStatic
    fun showDialog(context: Context?, viewModel: DownloadDialogViewModel, url: String?, info: Any?, listener: Listener): Dialog? {
        context ?: return null
        // The audio option shows only when info is a VideoInfo with a non-empty audioUrl; any
        // other info, or null, hides it.
        val audioUrl = (info as? app.media.shared.bean.VideoInfo)?.audioUrl
        // Watch shows only when the view model returns a non-null saved path for this url.
        val savedPath = viewModel.downloadedPath(url)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_facebook_download)
        val video: View = dialog.findViewById(R.id.rlDialogFacebookDownloadVideo)
        val audio: View = dialog.findViewById(R.id.rlDialogFacebookDownloadAudio)
        val watch: View = dialog.findViewById(R.id.tvDialogFacebookDownloadWatch)
        audio.visibility = if (audioUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        watch.visibility = if (savedPath == null) View.GONE else View.VISIBLE
        // The clicked View is passed on, so the listener can tell the video and audio options
        // apart by its id.
        video.setOnClickListener { dialog.dismiss(); listener.onOptionClick(it, url) }
        audio.setOnClickListener { dialog.dismiss(); listener.onOptionClick(it, audioUrl) }
        watch.setOnClickListener { dialog.dismiss(); listener.onWatch(savedPath) }
        dialog.show()
        return dialog
    }
}
