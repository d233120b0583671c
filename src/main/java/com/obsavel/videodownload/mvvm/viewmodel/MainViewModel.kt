/*
 * Handles the main screen's background work: preloading MoPub ads, fetching ad-flow ratios and
 * enjoy-ad lists, downloading an image, loading in-progress downloads and recording a finished
 * download. Each loader passes this view model and a block to CoroutineHelper.launch, and the
 * block moves the repository call onto Dispatchers.IO with withContext, so any code after it runs
 * back on the launching context. downloadingList is the observable state this class exposes, and
 * only getDownloadingData fills it. showInterstitialAd runs synchronously and picks one of three
 * interstitial sources after its guard checks pass.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mopub.nativeads.ViewBinder
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity as MostBaseActivity
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.videodownload.utils.SafeBoxDb as VipSharePreference
import app.core.data.entity.DownloadEntity
import lib.video.main.ads.AdmobDefInterstitialAdForHome
import lib.video.main.ads.AdmobInterstitialAdForHome
import lib.video.main.ads.MopubBannerAd
import lib.video.main.ads.MopubInterstitalAdForHome
import lib.video.main.ads.MopubInterstitialAd
import lib.video.main.ads.MopubNativeAdForChooseCover
import lib.video.main.ads.MopubNativeAdForHome
import lib.video.main.ads.MopubNativeAdForMyStudio
import lib.video.main.ads.MopubRewardedAd
import lib.video.main.ads.count.AdShowTimes
import lib.video.main.config.AppConfig
import app.video.core.ext.ViewModelExt as CoroutineHelper
import lib.video.main.data.repository.downloadImageFile
import lib.video.main.data.repository.getAdsFlowRatioData
import app.video.core.data.repository.loadDownloadingEntities
import lib.video.main.data.repository.loadEnjoyAds
import lib.video.main.data.repository.saveDownloadData
import lib.video.main.event.VideoDownShowInterAdEvent
import app.core.main.data.VideoFileLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {

    private val TAG = MainViewModel::class.java.simpleName

    /**
     * Replaced as a whole by each getDownloadingData call with the list that
     * loadDownloadingEntities returns; nothing here adds or removes single items.
     */
    val downloadingList = MutableLiveData<ArrayList<DownloadEntity>>()

    /**
     * Waits, then requests four full-screen or banner ads and three native ads, each native ad
     * with its own ViewBinder mapping icon, title, text and call-to-action onto a layout.
     */
    fun initLoadMopub(currentActivity: Activity) {
        CoroutineHelper.launch(this, {
            // Every ad request below starts 1500 ms after the coroutine begins, and all of them
            // use the activity captured at call time.
            delay(1500)
            MopubInterstitalAdForHome.getInstance().loadAd(currentActivity)
            MopubRewardedAd.getInstance().loadAd(currentActivity)
            MopubBannerAd.getInstance().loadAd(currentActivity)
            MopubInterstitialAd.getInstance().loadAd(currentActivity)

            // 请求我的工作室以安装应用程序的MoPub广告
            val myStudioBinder = ViewBinder.Builder(R.layout.item_mopub_install_mystudio)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
            MopubNativeAdForMyStudio.getInstance().loadAd(currentActivity, myStudioBinder)

            // 请求首页以安装应用程序的MoPub广告
            val homeBinder = ViewBinder.Builder(R.layout.item_mopub_install_home)
                .mainImageId(R.id.ivAdImage)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
            // The home binder is the only one of the three that also maps a main image view.
            MopubNativeAdForHome.getInstance().loadAd(currentActivity, homeBinder)

            // Maps the same four fields as the my-studio binder, but onto the choose-cover layout.
            val chooseCoverBinder = ViewBinder.Builder(R.layout.item_mopub_choose_cover)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
            MopubNativeAdForChooseCover.getInstance().loadAd(currentActivity, chooseCoverBinder)
        })
    }

    /**
     * Nothing is returned here, so the caller sees results only through whatever
     * getAdsFlowRatioData does with the given handler.
     */
    fun getAdsFlowRatio(context: Context, handler: Handler) {
        CoroutineHelper.launch(this, {
            withContext(Dispatchers.IO) {
                getAdsFlowRatioData(context, handler)
            }
        })
    }

    /**
     * The coroutine is launched with this instance, while loadEnjoyAds receives the viewModel
     * argument, which may be a different instance.
     */
    fun loadEnjoyAdsList(context: Context, viewModel: MainViewModel) {
        CoroutineHelper.launch(this, {
            withContext(Dispatchers.IO) {
                loadEnjoyAds(context, viewModel)
            }
        })
    }

    /**
     * Runs the download on IO without returning a result or reporting errors to the caller.
     */
    fun downloadImage(context: Context, downloadImageUrl: String) {
        CoroutineHelper.launch(this, {
            withContext(Dispatchers.IO) {
                downloadImageFile(context, downloadImageUrl)
            }
        })
    }

    fun getDownloadingData() {
        CoroutineHelper.launch(this, {
            val result = withContext(Dispatchers.IO){
                loadDownloadingEntities()
            }
            // Runs after withContext returns, so the LiveData is set on the launching context
            // rather than on the IO pool.
            downloadingList.value = result
        })
    }

    /**
     * Saves the file record on IO, then stamps the returned entity, publishes it, asks for a media
     * scan, updates the download preferences and posts a success event, in that order.
     */
    fun saveDataToDbAndMedia(context : Context?, path : String? , url : String?) {
        CoroutineHelper.launch(this, {
            // A null result skips every step below: no LiveData update, no media scan, no
            // preference writes and no success event.
            val videoFileData = withContext(Dispatchers.IO){
                saveDownloadData(context,path,url)
            }

            if (videoFileData != null) {
                // A null or blank url leaves the downloadUrl that saveDownloadData set in place.
                if (!url.isNullOrBlank()) {
                    videoFileData.downloadUrl = url
                }
                videoFileData.downloadType = 1

                VideoFileLiveData.liveData.value = videoFileData

                var uri = videoFileData.uri
                if (uri == null) {
                    val path = videoFileData.path
                    if (!TextUtils.isEmpty(path)) {
                        uri = Uri.parse("file://$path")
                    }
                }

                if (null != uri) {
                    // Uses the application context, so the scan request is sent even when the
                    // context argument is null.
                    VideoDownApplication.getAppContext().sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri
                        )
                    )
                }

                // Stored as the decimal string of epoch milliseconds, not as a long.
                val downloadSuccessTime = System.currentTimeMillis().toString()
                if (context != null) {
                    try {
                        val sharedPreferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        val editor = sharedPreferences!!.edit()
                        editor!!.putString("download_success_last_time", downloadSuccessTime)
                        editor.apply()
                    } catch (e: Exception) {
                        // A failed write is ignored.
                    }
                }

                // A null context or a failed read leaves the base at 0, so the stored count
                // becomes 1; a stored 4 becomes 5.
                var downSuccessCount = 0
                if (context != null) {
                    try {
                        val sharedPreferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        downSuccessCount = sharedPreferences!!.getInt("download_success_count", 0)
                    } catch (e: Exception) {
                        downSuccessCount = 0
                    }
                }
                val newSuccessCount = downSuccessCount + 1
                if (context != null) {
                    try {
                        val sharedPreferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        val editor = sharedPreferences!!.edit()
                        editor!!.putInt("download_success_count", newSuccessCount)
                        editor.apply()
                    } catch (e: Exception) {
                        // A failed write is ignored.
                    }
                }
                // Posted for every non-null save, whether or not the preference writes succeeded.
                VideoDownShowInterAdEvent.getInstance().post("DOWNLOADER_SUCCESS")
            }

        })
    }

    /**
     * Returns true only after calling showAd on one ad; a finishing activity, disabled ads, VIP
     * status or a show count of 3 or more returns false before any ad is checked.
     */
    fun showInterstitialAd(activity: MostBaseActivity): Boolean {
        if (activity.isFinishing) {
            return false;
        }
        if (AppConfig.adsDisabled) {
            return false;
        }
        if (VipSharePreference.isVip(activity)) {
            return false
        }
        val showTimes = AdShowTimes.getShowTimes(activity)
        if (showTimes >= 3) {
            return false;
        }
        // The first loaded source wins, in the order AdMob home, AdMob default, MoPub home, and
        // the show counter is bumped once for that single ad.
        if (AdmobInterstitialAdForHome.getInstance().isLoaded) {
            AdmobInterstitialAdForHome.getInstance().showAd(activity);
            AdShowTimes.addShowTimes(activity);
            return true;
        } else if (AdmobDefInterstitialAdForHome.getInstance().isLoaded) {
            AdmobDefInterstitialAdForHome.getInstance().showAd(activity);
            AdShowTimes.addShowTimes(activity);
            return true;
        }else if(MopubInterstitalAdForHome.getInstance().isLoaded){
            MopubInterstitalAdForHome.getInstance().showAd(activity)
            AdShowTimes.addShowTimes(activity)
            return true
        }
        // None of the three sources is loaded, so nothing is shown and the counter is left
        // unchanged.
        return false
    }

}
