// Stand-in for the older downloader's ad-server requests (ad services, not rebuilt): no server
// answers, so no ad list or network ratio arrives and the defaults stay.
package lib.video.main.data.repository

import android.content.Context
import android.os.Handler
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel

/** The share of each ad network; no ad server answers, so nothing is handed to the handler. */
fun getAdsFlowRatioData(context: Context, handler: Handler) {
}

/** The cross-promotion ads list; no ad server answers, so the list stays empty. */
fun loadEnjoyAds(context: Context, viewModel: MainViewModel) {
}
