/*
 * Hosts the mobile Facebook site in a WebView and lets the user download the inline videos shown
 * there. After the instruction button is tapped the WebView becomes visible, and injectVideoScript
 * rewrites each inline video so that a tap sends its Base64 encoded details to
 * VideoScriptBridge.processVideo. That method shows a loading dialog and asks FacebookViewModel to
 * parse the details. The parsed VideoInfo comes back through the observed LiveData to
 * handleVideoInfo, which closes the dialog and opens a DownloadDialog whose options set
 * audioSelected before calling DownloadStarter. startDownload queues a URL with DownloadManager,
 * and DownloadTaskListener records progress and outcome in the file_info table and
 * VideoFileLiveData.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.twitter.videodownload.videodownloaderfortwitter.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.widget.RobotoMediumButton
import com.obsavel.videodownload.base.BaseStoragePermissionFragment
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import com.obsavel.videodownload.mvvm.viewmodel.FacebookViewModel
import com.app.common.log.LogUtils as EventHelper
import app.data.local.db.DatabaseHelper
import app.media.downloader.permission.DownloadStarter
import shared.video.app.data.media.MediaLauncher
import com.obsavel.videodownload.stats.AnalyticsTracker
import app.media.downloader.ui.page.dialog.DownloadDialog
import app.media.downloader.ui.page.web.FacebookWebViewClient
import app.media.downloader.ui.page.web.RefreshListener
import appkit.video.common.util.DownloadManager
import com.obsavel.videodownload.utils.PermissionUtil
import app.core.main.data.VideoFileLiveData
import com.obsavel.ijkplayer_ui.media.MediaType
import app.media.shared.bean.VideoInfo
import com.obsavel.maincomponent.util.DebugLog
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import org.greenrobot.eventbus.EventBus
import com.obsavel.videodownload.utils.ToastUtil
import com.obsavel.videodownload.utils.VideoFileLoader
import org.json.JSONObject
import java.net.URLDecoder

/**
 * Implements View.OnClickListener only for the instruction button; startDownload overrides the
 * storage-permission base class.
 */
class FacebookFragment : BaseStoragePermissionFragment(), View.OnClickListener {
    /**
     * The single loading dialog of this fragment, created lazily in processVideo and reused on
     * later taps, then dismissed by handleVideoInfo and onDestroyView.
     */
    private var dialog: Dialog? = null

    private val TAG = FacebookFragment::class.java.simpleName
    /**
     * Set by the DownloadDialog option callback and read by startDownload, so it holds whichever
     * option was tapped last.
     */
    private var audioSelected = false
    /**
     * Entry page of the mobile site, loaded once when the view is set up.
     */
    private val homeUrl = "https://m.facebook.com/"

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and survive
     * configuration changes with it.
     */
    private val facebookViewModel by viewModels<FacebookViewModel>()
    private val downloadDialogViewModel by viewModels<DownloadDialogViewModel>()

    /**
     * Only inflates the layout; all view lookups happen later in onActivityCreated, where
     * requireView() returns this view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_facebook, container, false)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the loading dialog from outliving the view and the window it was
        // shown in.
        if (dialog != null && activity != null) {
            dialog!!.dismiss()
        }
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val groupInstruction =
            requireView().findViewById<Group>(R.id.groupFacebookFragmentInstruction)
        // The screen starts on the instruction group; the content group holding the WebView stays
        // hidden until the title button is tapped.
        groupInstruction.visibility = View.VISIBLE
        val groupContent =
            requireView().findViewById<Group>(R.id.groupFacebookFragmentContent)
        groupContent.visibility = View.GONE
        requireView().findViewById<RobotoMediumButton>(R.id.btnTitleFacebookFragment)
            .setOnClickListener(this)

        // refresh layout
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment)
            .setColorSchemeResources(R.color.color_theme)
        // RefreshListener receives this fragment, so a swipe on the layout reaches back into it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlFacebookFragment)
            .setOnRefreshListener(RefreshListener(this))

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // handleVideoInfo never runs against a missing view or dialog.
        facebookViewModel.videoInfoLiveData().observe(viewLifecycleOwner, Observer { videoInfo ->
            handleVideoInfo(videoInfo)
        })

        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).run {
            // The name FBDownloader must match the object the injected script calls in its onClick
            // attribute. The interface is added before loadUrl so the loaded page can see it.
            addJavascriptInterface(VideoScriptBridge(), "FBDownloader")
        }
        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).run {
            // JavaScript and DOM storage must be on for the mobile site to render and for the
            // injected script to run; the other flags set wide viewport, zoom without on-screen
            // controls, default caching and UTF-8 text.
            settings.let {
                it.javaScriptEnabled = true
                it.domStorageEnabled = true
                it.useWideViewPort = true
                it.loadWithOverviewMode = true
                it.setSupportZoom(true)
                it.builtInZoomControls = true
                it.displayZoomControls = false
                it.cacheMode = WebSettings.LOAD_DEFAULT
                it.allowFileAccess = true
                it.javaScriptCanOpenWindowsAutomatically = true
                it.loadsImagesAutomatically = true
                it.defaultTextEncodingName = "utf-8"
            }
        }

        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).run {
            // FacebookWebViewClient gets this fragment so page events can call back into it.
            webViewClient = FacebookWebViewClient(this@FacebookFragment)
        }
        requireView().findViewById<WebView>(R.id.webViewFacebookFragment).run {
            // Runs last, after the bridge, settings and client are in place, so the first page
            // load already uses all of them.
            loadUrl(homeUrl)
        }

    }

    /**
     * Only the title button is handled; any other id, or a null view, falls through the when and
     * does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnTitleFacebookFragment->{
                AnalyticsTracker.getInstance(activity)
                    .track(
                        "HOME_CLICK_BROWSE_FACEBOOK",
                        "主页点击浏览FB"
                    )
                val groupInstruction =
                    requireView().findViewById<Group>(R.id.groupFacebookFragmentInstruction)
                groupInstruction.visibility = View.GONE
                val groupContent =
                    requireView().findViewById<Group>(R.id.groupFacebookFragmentContent)
                // Reveals the WebView, then turns off MainActivity's pager swiping. The cast needs
                // the host activity to be MainActivity.
                groupContent.visibility = View.VISIBLE
                (activity as MainActivity).setViewPagerScrollable(false)
            }
        }
    }

    override fun startDownload(downloadUrl: String) {
        // With no host activity the download is dropped without a message.
        val ctx = activity ?: return
        // When PermissionUtil.check returns true, nothing is queued.
        if (PermissionUtil.check(ctx)) {
            return
        }
        val listener = DownloadTaskListener()
        // The DownloadDialog option callback sets audioSelected before DownloadStarter.start is
        // called, so the format chosen here follows the option the user tapped.
        if (audioSelected) {
            DownloadManager.instance.download(downloadUrl, DownloadManager.defaultDir(), listener, "mp3")
        } else {
            DownloadManager.instance.download(downloadUrl, DownloadManager.defaultDir(), listener)
        }
        // DownloadInfoActivity opens only when MediaLauncher.Checker reports nothing showing, so
        // repeated downloads do not stack another copy of it.
        if (!MediaLauncher.Checker.isShowing(ctx)) {
            DownloadInfoActivity.start(ctx)
        }
        DebugLog.d("$TAG -------------download:$downloadUrl")
    }

    // Marks every inline video on the page so that a tap hands its info to FBDownloader.processVideo.
    fun injectVideoScript(view: WebView?) {
        // The script removes every video element, makes the '_1o0y' elements inline, and then
        // reads the poster thumbnail, name, text and video thumbnail from each story container or
        // story viewer that holds an inlineVideo div. It reads videoID, src and the optional
        // dashManifest from that div's data-store JSON. encodeURI runs before btoa because btoa
        // throws on characters outside Latin-1. Deleting data-sigil means a later run skips
        // elements it has already rewritten, since its selector requires that attribute.
        view?.loadUrl(
            """javascript: (function prepareVideo(e) {
    var videoDoc=document.querySelectorAll('video');
    for(var h=0;h<videoDoc.length;h++){
        videoDoc[h].remove();
    }
    var playBtns = document.getElementsByClassName('_1o0y');
    for(var g=0;g<playBtns.length;g++){
       playBtns[g].style.display = "inline";
    }
    var el = document.querySelectorAll('.story_body_container,#story_bucket_viewer_content');
    for (var i = 0; i < el.length; i++) {
        var videoContentDoc = el[i].querySelector("div[data-sigil='inlineVideo']");
        if(videoContentDoc!=null){
            var headThumbText = '';
            var headNameText = '';
            var text = '';
            var videoThumbText = '';
            if(el[i].id=='story_bucket_viewer_content'){
               var headDoc = el[i].querySelector('#m-stories-card-header');
               if(headDoc!=null){
                   var headThumbDoc = headDoc.querySelector('i');
                   if(headThumbDoc!=null){
                       headThumbText = headThumbDoc.style.backgroundImage;
                   }
                   var headNameDoc = headDoc.querySelector('.overflowText');
                   if(headNameDoc!=null){
                       headNameText = headNameDoc.innerHTML;
                   }
               }
               var videoThumbDoc = videoContentDoc.querySelector('img');
               if(videoThumbDoc!=null){
                   videoThumbText = videoThumbDoc.getAttribute('src');               }
            }
            else{
               var headDoc = el[i].querySelector('header');
               if(headDoc!=null){
                   var headThumbDoc = headDoc.querySelector('i');
                   if(headThumbDoc!=null){
                       headThumbText = headThumbDoc.style.backgroundImage;
                   }
                   var headNameDoc = headDoc.querySelector('strong');
                   if(headNameDoc!=null){
                       headNameText = headNameDoc.innerHTML;
                   }
               }
               var textDoc = el[i].querySelector("div[data-ft='{\"tn\":\"*s\"}']");
               if(textDoc!=null){
                   var pDoc = textDoc.querySelector('p');
                   if(pDoc!=null){                       text = pDoc.innerHTML;
                   }
               }
               var videoThumbDoc = videoContentDoc.querySelector('i');
               if(videoThumbDoc!=null){
                   videoThumbText = videoThumbDoc.style.backgroundImage;               }
            }
            var jsonData = JSON.parse(videoContentDoc.dataset.store);
            var videoID =jsonData['videoID'];
            var src =jsonData['src'];
            var store  ='';
            if(jsonData.hasOwnProperty('dashManifest')){
                store =jsonData['dashManifest'];
            }
            var videoInfo=new Object();
            videoInfo.src=src;
            videoInfo.store=store;
            videoInfo.videoID=videoID;
            videoInfo.text=text;
            videoInfo.headThumbText=headThumbText;
            videoInfo.headNameText=headNameText;
            videoInfo.videoThumbText=videoThumbText;            var videoInfoStr=JSON.stringify(videoInfo);
            var encode = encodeURI(videoInfoStr);
            var base64Str = btoa(encode);
            videoContentDoc.setAttribute('onClick', 'FBDownloader.processVideo(\'' + base64Str + '\')');
            delete videoContentDoc.dataset.sigil;
        }
    }
    var inlineVideoDoc=document.querySelectorAll('[data-sigil]');
    for(var k=0;k<inlineVideoDoc.length;k++){
        var sigil = inlineVideoDoc[k].dataset.sigil;
        if (sigil.indexOf('inlineVideo') > -1 || sigil.indexOf('playInlineVideo') > -1) {
           delete inlineVideoDoc[k].dataset.sigil;
        }
    }
})()"""
        )
    }

    /**
     * Inner class, so it can reach the fragment's activity, dialog and view models from JavaScript
     * callbacks.
     */
    inner class VideoScriptBridge {

        // Receives the Base64 encoded, URI encoded JSON video info built by the injected script.
        @JavascriptInterface
        fun processVideo(base64VideoInfoStr: String) {
            // JavaScript interface methods are called off the main thread, so all work is posted
            // to the UI thread below. Calls that arrive after the fragment is detached are
            // ignored.
            val ctx = activity ?: return
            val runnable = object : Runnable {
                override fun run() {
                    try {
                        // Undoes the script's encoding in reverse order: Base64 to bytes, bytes to
                        // the URI encoded string, then URLDecoder back to the JSON text.
                        val bytes = Base64.decode(base64VideoInfoStr, Base64.DEFAULT)
                        val jsonStr = URLDecoder.decode(String(bytes), "utf-8")
                        val jsonObject = JSONObject(jsonStr)
                        val src = jsonObject.optString("src")
                        if (!TextUtils.isEmpty(src)) {
                            // Sources containing "live-dash" only get a toast and are never
                            // parsed. An empty or missing src skips this check and goes on to
                            // parsing.
                            if (src.contains("live-dash")) {
                                val message = activity?.resources?.getString(R.string.str_video_live_dash)
                                if (VideoDownApplication.getAppContext() != null && message != null && !TextUtils.isEmpty(
                                        message
                                    )
                                ) {
                                    Toast.makeText(
                                        VideoDownApplication.getAppContext(),
                                        message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // Leaves run() only, before any dialog is shown or parsing starts.
                                return
                            }
                        }
                        val hostActivity = activity
                        val videoLoadingDes = resources.getString(R.string.str_loading)
                        // Reuses the existing dialog when there is one, so several taps show one
                        // dialog instead of several.
                        var loadingDialog = this@FacebookFragment.dialog
                        if (hostActivity != null) {
                            if (loadingDialog == null) {
                                loadingDialog = Dialog(hostActivity, R.style.loading_dialog_style)
                                loadingDialog.setContentView(R.layout.dialog_loading)
                                val loadingDesText =
                                    loadingDialog.findViewById<TextView>(R.id.tv_loading_des)
                                loadingDesText.text = videoLoadingDes
                                loadingDialog.setCancelable(true)
                                loadingDialog.show()
                            } else {
                                loadingDialog.show()
                            }
                        } else {
                            // Without a host activity no dialog can be built, so the stored
                            // reference is cleared.
                            loadingDialog = null
                        }
                        this@FacebookFragment.dialog = loadingDialog
                        // The result comes back through videoInfoLiveData to handleVideoInfo,
                        // which dismisses the dialog shown above.
                        facebookViewModel.parseVideoInfo(jsonObject)
                    } catch (e: Exception) {
                        // Bad Base64, URI escapes or JSON end up here and are only printed.
                        e.printStackTrace()
                    }
                }
            }
            ctx.runOnUiThread(
                runnable
            )
        }
    }

    /**
     * Receives each value posted by FacebookViewModel. A null or invalid VideoInfo closes the
     * loading dialog and records a failure event without any message to the user.
     */
    private fun handleVideoInfo(videoInfo: VideoInfo?) {
        if (videoInfo == null || !videoInfo.isValid) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            AnalyticsTracker.getInstance(activity)
                .track(
                    "LOADING_FAIL_FB",
                    "FB获取链接失败"
                )
            return
        }
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            // The dialog reference is kept after dismiss, so the next processVideo shows the same
            // instance again.
            DownloadDialog.showDialog(context, downloadDialogViewModel, videoInfo.url, videoInfo,
                object : DownloadDialog.Listener {
                    override fun onWatch(path: String?) {
                        // Plays the file in VideoPhotoActivity as a one-item list of type "video".
                        val fileData = VideoFileData()
                        fileData.path = path
                        fileData.type = "video"
                        val dataList = ArrayList<VideoFileData>()
                        dataList.add(fileData)
                        VideoPhotoActivity.launch(
                            activity, dataList,
                            MediaType.DEFAULT
                        )
                        DebugLog.d("$TAG -------------watch:$path")
                        AnalyticsTracker.getInstance(activity)
                            .track(
                                "HOME_FACEBOOK_CLICK_WATCH",
                                "facebook界面点击观看"
                            )
                    }

                    override fun onOptionClick(v: View, url: String?) {
                        if (!url.isNullOrEmpty()) {
                            // Any view other than the audio option counts as a video choice. Empty
                            // or null URLs are ignored and leave audioSelected unchanged.
                            audioSelected = v.id == R.id.rlDialogFacebookDownloadAudio
                            DownloadStarter.start(this@FacebookFragment, url)
                        }
                    }
                })
            AnalyticsTracker.getInstance(activity)
                .track(
                    "FACEBOOK_DOWNlOAD_SHOW",
                    "FB下载弹窗展示"
                )
        } catch (e: Exception) {
            DebugLog.d("$TAG $e")
        }
    }

    /**
     * A new instance is made for each startDownload, so progressStarted is per download.
     */
    inner class DownloadTaskListener : DownloadListener3() {

        /**
         * Becomes true after the first progress callback has written the database row and start
         * event, and started() clears it again.
         */
        private var progressStarted = false

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            DebugLog.d("dListener==>retry")
        }

        override fun warn(task: DownloadTask) {
            DebugLog.d("dListener==>warn")
        }

        override fun started(task: DownloadTask) {
            progressStarted = false
            DebugLog.d("dListener==>start" + task.file)
        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // The file_info row is written only on the first progress callback of a run. started()
            // clears the flag, so a restarted task writes it again. A row with the same file_path
            // is updated instead of duplicated.
            if (!progressStarted) {
                if (task.file != null) {
                    if (!DatabaseHelper.exists(
                            "select id from file_info where file_path = ?",
                            arrayOf(task.file?.path)
                        )
                    ) {
                        DatabaseHelper.execute(
                            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                            arrayOf<Any?>(task.file?.path, task.url, 0)
                        )
                    } else {
                        DatabaseHelper.execute(
                            "update file_info set download_type=? where file_path=?",
                            arrayOf<Any?>(0, task.file?.path)
                        )
                    }
                }
                AnalyticsTracker.getInstance(activity)
                    .track(
                        "DOWNLOAD_START_FB",
                        "FB开始下载--" + task.file?.name
                    )
                progressStarted = true
            }
            // Truncated percent, e.g. 23,000,000 of 50,000,000 bytes gives 46. With totalLength 0
            // the division is NaN when nothing has arrived, which converts to 0, or infinity
            // otherwise, which converts to Int.MAX_VALUE.
            val percent = (currentOffset.toFloat() / totalLength.toFloat() * 100).toInt()
            // VideoFileLiveData is refreshed on each callback whose truncated percent is a
            // multiple of 10, so several callbacks inside one band, e.g. 10.0 to 10.9, all refresh
            // it.
            if (percent % 10 == 0) {
                VideoFileLoader.INSTANCE.load(context, task.file?.path)?.also {
                    it.downloadUrl = task.url
                    it.downloadType = 0
                    VideoFileLiveData.getLiveData().setValue(it)
                }
            }
            DebugLog.d("dListener==>" + totalLength.toString() + "://" + currentOffset.toString() + "file->" + task.file)
        }

        /**
         * A task whose file has a name counts as a success and only posts an event. The other
         * branch marks the row with type 2, refreshes the LiveData and shows the failure toast.
         */
        override fun completed(task: DownloadTask) {
            if (task.file?.name != null) {
                AnalyticsTracker.getInstance(activity)
                    .track(
                        "DOWNLOAD_SUCCESS_FB",
                        "FB下载成功"
                    )
                // The bundle carries the file path and source URL under these keys and is posted
                // as event 10013 on the default EventBus.
                val bundle = Bundle()
                bundle.putString("key_download_success_task_file_path", task.file?.path)
                bundle.putString("key_download_success_task_url", task.url)
                EventHelper.postEvent(
                    10013,
                    bundle,
                    EventBus.getDefault()
                )
            } else {
                // Same insert-or-update on file_path as progress(), but with download_type 2.
                if (task.file != null) {
                    if (!DatabaseHelper.exists(
                            "select id from file_info where file_path = ?",
                            arrayOf(task.file?.path)
                        )
                    ) {
                        DatabaseHelper.execute(
                            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                            arrayOf<Any?>(task.file?.path, task.url, 2)
                        )
                    } else {
                        DatabaseHelper.execute(
                            "update file_info set download_type=? where file_path=?",
                            arrayOf<Any?>(2, task.file?.path)
                        )
                    }
                    VideoFileLoader.INSTANCE.load(context, task.file?.path)?.also {
                        it.downloadUrl = task.url
                        it.downloadType = 2
                        VideoFileLiveData.getLiveData().setValue(it)
                    }
                }
                ToastUtil.INSTANCE.show(
                    this@FacebookFragment,
                    R.string.str_download_fail,
                    Toast.LENGTH_SHORT
                )
            }
        }

        /**
         * Writes download_type 2 for the file, inserting a row if none has its path, and pushes
         * the reloaded file to VideoFileLiveData. The cancel toast is shown even when the task has
         * no file.
         */
        override fun canceled(task: DownloadTask) {
            if (task.file != null) {
                if (!DatabaseHelper.exists(
                        "select id from file_info where file_path = ?",
                        arrayOf(task.file?.path)
                    )
                ) {
                    DatabaseHelper.execute(
                        "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                        arrayOf<Any?>(task.file?.path, task.url, 2)
                    )
                } else {
                    DatabaseHelper.execute(
                        "update file_info set download_type=? where file_path=?",
                        arrayOf<Any?>(2, task.file?.path)
                    )
                }
                VideoFileLoader.INSTANCE.load(context, task.file?.path)?.also {
                    it.downloadUrl = task.url
                    it.downloadType = 2
                    VideoFileLiveData.getLiveData().setValue(it)
                }
            }
            // ToastUtil receives the fragment itself rather than a context.
            ToastUtil.INSTANCE.show(
                this@FacebookFragment,
                R.string.str_download_cancel,
                Toast.LENGTH_SHORT
            )
        }

        /**
         * Does the same database and LiveData work as canceled(), then shows the failure toast and
         * logs the exception.
         */
        override fun error(task: DownloadTask, e: Exception) {
            if (task.file != null) {
                if (!DatabaseHelper.exists(
                        "select id from file_info where file_path = ?",
                        arrayOf(task.file?.path)
                    )
                ) {
                    DatabaseHelper.execute(
                        "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                        arrayOf<Any?>(task.file?.path, task.url, 2)
                    )
                } else {
                    DatabaseHelper.execute(
                        "update file_info set download_type=? where file_path=?",
                        arrayOf<Any?>(2, task.file?.path)
                    )
                }
                VideoFileLoader.INSTANCE.load(context, task.file?.path)?.also {
                    it.downloadUrl = task.url
                    it.downloadType = 2
                    VideoFileLiveData.getLiveData().setValue(it)
                }
            }
            ToastUtil.INSTANCE.show(
                this@FacebookFragment,
                R.string.str_download_fail,
                Toast.LENGTH_SHORT
            )
            AnalyticsTracker.getInstance(activity)
                .track(
                    "DOWNLOAD_FAIL_FB",
                    "FB下载失败"
                )
            DebugLog.d("error==>$e")
        }
    }

}
