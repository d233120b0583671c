package app.core.main.mvvm.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.core.main.ads.manager.AdManager
import app.media.downloader.ui.page.dialog.DownloadDialog
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.media.MediaType
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.AppViewIds
import com.obsavel.videodownload.mvvm.ui.fragment.FbUrlDownloadFragment
import com.twitter.videodownload.videodownloaderfortwitter.R

/** The download button: checks the pasted Facebook link and loads its page. */
class SureClickListener(private val fragment: FbUrlDownloadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        FbUrlDownloadFragment.handlePaste(fragment)
    }
}

/** The clear button: empties the link field. */
class ClearUrlClickListener(private val fragment: FbUrlDownloadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.getCachedView(AppViewIds.etUrlDownload) as? EditText)?.setText("")
        // url is reset along with the field, so the earlier link does not outlive the cleared
        // text.
        fragment.url = ""
    }
}

/** Typing in the link field takes back the error colour of a rejected link. */
class UrlTextWatcher(private val fragment: FbUrlDownloadFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A detached fragment has no context, so the colour is left as it is.
        val context = fragment.context ?: return
        (fragment.getCachedView(AppViewIds.etUrlDownload) as? EditText)
            ?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
    }
}

/** Fills the page's ad slot once the page is back on screen. */
class ShowAdsRunnable(private val fragment: FbUrlDownloadFragment) : Runnable {
    override fun run() {
        // A missing slot, or one that is not a RelativeLayout, is passed to showAd as null.
        AdManager.getInstance().showAd(fragment.context, fragment.getCachedView(AppViewIds.rlItemUrlDownloadAds) as? RelativeLayout)
    }
}

/** Once the hidden page has loaded, hands its HTML to the fragment's local_obj bridge. */
class FbWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // This runs after every finished load, redirects included. The page's html markup is
        // wrapped in head tags, and local_obj must be registered as a JavaScript interface or the
        // call fails inside the page.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
    }
}

/** The download dialog's answers: download the video or its audio, or watch the saved copy. */
class DownloadCallback(private val fragment: FbUrlDownloadFragment) : DownloadDialog.Listener {
    override fun onWatch(path: String?) {
        val file = VideoFileData()
        file.path = path
        file.type = "video"
        VideoPhotoActivity.launch(fragment.activity, arrayListOf(file), MediaType.DEFAULT)
    }

    override fun onOptionClick(v: View, url: String?) {
        // An empty url does nothing, and the dialog has already been dismissed.
        if (url.isNullOrEmpty()) return
        // Only the audio row's id marks an audio-only download; any other view means the video.
        fragment.audioOnly = v.id == R.id.rlDialogFacebookDownloadAudio
        fragment.startDownload(url)
    }
}
