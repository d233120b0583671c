package app.media.downloader.ui.page.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment
import com.twitter.videodownload.videodownloaderfortwitter.R

/** Keeps Facebook inside the WebView and marks each loaded page's videos for download. */
class FacebookWebViewClient(private val fragment: FacebookFragment) : WebViewClient() {
    /**
     * Returning false lets the WebView load every link itself instead of handing it to another
     * app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // This stops the refresh spinner. Once the fragment's view is gone, view is null and this
        // step is skipped.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment)?.isRefreshing = false
        // This runs after every finished load, so each new page gets the script.
        fragment.injectVideoScript(view)
    }
}

/** Pull to refresh reloads the Facebook page. */
class RefreshListener(private val fragment: FacebookFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.view?.findViewById<WebView>(R.id.webViewFacebookFragment)?.reload()
    }
}
