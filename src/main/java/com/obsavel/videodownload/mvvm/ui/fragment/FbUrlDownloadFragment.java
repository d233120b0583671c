/*
 * Takes a pasted page URL, loads it in an off-screen WebView and hands the page HTML, which
 * arrives through the JsBridge registered as local_obj, to DownloadFbUrlViewModel for parsing.
 * onViewCreated observes that view model's analysis result: a successful result that is not a .mpd
 * manifest opens DownloadDialog with a DownloadCallback built on this fragment, while other
 * results only show a toast. startDownload queues the file with DownloadManager under a fresh
 * DownloadTaskListener, which writes each task's state into the file_info table, republishes the
 * file through VideoFileLiveData and posts EventBus events on success. Views are looked up through
 * an id cache that onDestroyView clears, and EventBus registration runs from onCreateView to
 * onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadFbUrlViewModel;

import app.core.common.data.AnalysisResult;
import appkit.video.common.util.DownloadManager;
import com.obsavel.videodownload.utils.ToastUtil;
import com.obsavel.videodownload.utils.VideoFileLoader;
import com.obsavel.videodownload.AppViewIds;
import app.core.main.ads.manager.AdManager;
import shared.video.app.data.media.MediaLauncher;
import app.media.downloader.ui.page.dialog.DownloadDialog;
import com.obsavel.videodownload.mvvm.ui.login.LoadingTimeoutTask;
import app.core.main.mvvm.ui.fragment.ClearUrlClickListener;
import app.core.main.mvvm.ui.fragment.DownloadCallback;
import app.core.main.mvvm.ui.fragment.FbWebViewClient;
import app.core.main.mvvm.ui.fragment.ShowAdsRunnable;
import app.core.main.mvvm.ui.fragment.SureClickListener;
import app.core.main.mvvm.ui.fragment.UrlTextWatcher;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.utils.PermissionUtil;
import app.core.main.data.VideoFileLiveData;
import app.data.local.db.DatabaseHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class FbUrlDownloadFragment extends BaseStoragePermissionFragment {

    /**
     * Created on the first paste and reused by later ones; dismissed when an analysis result
     * arrives and again in onDestroyView.
     */
    public Dialog loadingDialog;
    public File downloadFile;
    public String pendingText;
    /**
     * Filled from the "shareText" fragment argument in onViewCreated.
     */
    public String shareText;
    /**
     * Replaced on every startDownload call, so it holds only the listener of the most recently
     * started task.
     */
    public DownloadTaskListener downloadListener;
    /**
     * Created on the first paste and then reused; each paste reapplies its settings and loads the
     * new URL.
     */
    public WebView webView;
    /**
     * When true, startDownload passes "mp3" to DownloadManager; otherwise the default download
     * call is used.
     */
    public boolean audioOnly;
    /**
     * Maps a boxed view id to its View for getCachedView; it is a raw map and is emptied by
     * clearCache.
     */
    public HashMap viewCache;
    public final String TAG;
    /**
     * Holds the input text as read at the last paste and starts as "", so it is never null before
     * a paste.
     */
    public String url;
    /**
     * Lazily created on the first getValue() and kept in this fragment's own ViewModelStore.
     */
    public final Lazy<DownloadFbUrlViewModel> fbUrlViewModel;
    public final Lazy<DownloadDialogViewModel> dialogViewModel;
    /**
     * Set from keywords in the pasted URL by handlePaste, and left as "" when no keyword matches.
     */
    public String pageType;
    public String lastUrl;

    /**
     * Both owner producers return this fragment, so both view models share its store, and the null
     * factory argument selects the default factory.
     */
    public FbUrlDownloadFragment() {
        TAG = FbUrlDownloadFragment.class.getSimpleName();
        url = "";
        Function0<Fragment> fbOwnerProducer = () -> this;
        fbUrlViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DownloadFbUrlViewModel.class),
                () -> fbOwnerProducer.invoke().getViewModelStore(), null);
        Function0<Fragment> dialogOwnerProducer = () -> this;
        dialogViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DownloadDialogViewModel.class),
                () -> dialogOwnerProducer.invoke().getViewModelStore(), null);
        pageType = "";
        lastUrl = "";
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void showSource(String html) {
            // Only non-empty HTML containing the exact lowercase text "div" is parsed; anything
            // else is dropped without any feedback, so the loading dialog stays until its timeout
            // task runs.
            if (!TextUtils.isEmpty(html) && StringsKt.contains(html, "div", false)) {
                Document document = Jsoup.parse(html);

                getViewModel(FbUrlDownloadFragment.this).analysisJSData(document);
            }
        }
    }

    /**
     * Shared accessor used by the bridge and by onViewCreated; the first call creates the view
     * model.
     */
    public static final DownloadFbUrlViewModel getViewModel(FbUrlDownloadFragment fragment) {
        return (DownloadFbUrlViewModel) fragment.fbUrlViewModel.getValue();
    }

    /**
     * Receives the OkDownload callbacks for a single task started by startDownload and mirrors
     * that task's state into file_info and VideoFileLiveData.
     */
    public final class DownloadTaskListener extends DownloadListener3 {
        /**
         * 0 means no progress has been seen since started(); after the first progress callback it
         * is at least 1.
         */
        public int lastProgress;
        /**
         * When false, progress callbacks leave the database, the analytics events and the live
         * data untouched.
         */
        public boolean progressEnabled = true;

        @Override
        public void warn(DownloadTask task) {
        }

        @Override
        public void started(DownloadTask task) {
            Context context = FbUrlDownloadFragment.this.getContext();
            if (context == null) {
                return;
            }
            DownloadTaskListener.this.lastProgress = 0;
        }

        /**
         * 更新下载任务的进度
         * @param soFarBytes 当前任务已经完成的字节数
         * @param totalBytes 当前任务的总字节数
         */
        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
            // Progress is ignored entirely while the fragment has no context.
            if (getContext() == null) {
                return;
            }
            try {
                // The first progress callback records the task as in progress (download_type 0)
                if (DownloadTaskListener.this.lastProgress == 0 && progressEnabled) {
                    if (task.getFile() != null) {
                        // Keeps one row per file path: a new path gets a full insert with the task
                        // URL, and a known path only has its download_type changed. canceled,
                        // error and completed use the same pattern with code 2.
                        if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{task.getFile() == null ? null : task.getFile().getPath()})) {
                            DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", new Object[]{task.getFile() == null ? null : task.getFile().getPath(), task.getUrl(), 0});
                        } else {
                            DatabaseHelper.execute("update file_info set download_type=? where file_path=?", new Object[]{0, task.getFile() == null ? null : task.getFile().getPath()});
                        }
                    }

                    AnalyticsTracker.getInstance(getContext()).track("DOWNLOAD_START_FB", "FB开始下载");
                    AnalyticsTracker.getInstance(getContext()).track("URL_DOWNLOAD_START", "链接下载开始");
                }

                if (progressEnabled) {
                    // For example, 3,000,000 of 10,000,000 bytes gives 30, which passes the next
                    // check and publishes; 2,500,000 bytes gives 25, which does not publish.
                    int progress = (int) ((float) soFarBytes / (float) totalBytes * 100f);
                    // Publish the file state on every tenth percent
                    if (progress % 10 == 0) {
                        // The file is reloaded from its path and tagged with the task URL and type
                        // 0 before it is published, so observers see the current download state.
                        VideoFileData videoFileData = VideoFileLoader.INSTANCE.load(getContext(), task.getFile() == null ? null : task.getFile().getPath());
                        if (videoFileData != null) {
                            videoFileData.downloadUrl = task.getUrl();
                            videoFileData.downloadType = 0;

                            VideoFileLiveData.getLiveData().setValue(videoFileData);
                        }
                    }
                    // A first reading of 0 is stored as 1, so the first-progress block above does
                    // not run again for the same task.
                    DownloadTaskListener.this.lastProgress = progress == 0 ? 1 : progress;
                }
            } catch (Exception e) {
                // A failure while recording progress is ignored; nothing is logged.
            }
        }

        @Override
        public void canceled(DownloadTask task) {
            // The database row and live data are updated before the context check, so the record
            // changes even if the fragment is detached, and only the toast needs a context.
            if (task.getFile() != null) {
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{task.getFile() == null ? null : task.getFile().getPath()})) {
                    DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", new Object[]{task.getFile() == null ? null : task.getFile().getPath(), task.getUrl(), 2});
                } else {
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", new Object[]{2, task.getFile() == null ? null : task.getFile().getPath()});
                }
                VideoFileData videoFileData = VideoFileLoader.INSTANCE.load(FbUrlDownloadFragment.this.getContext(), task.getFile() == null ? null : task.getFile().getPath());
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.getUrl();
                    videoFileData.downloadType = 2;
                    VideoFileLiveData.getLiveData().setValue(videoFileData);
                }
            }
            Context context = FbUrlDownloadFragment.this.getContext();
            if (context == null) {
                return;
            }
            ToastUtil.INSTANCE.show(FbUrlDownloadFragment.this.getContext(), R.string.str_download_cancel);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
        }

        @Override
        public void connected(DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
        }

        @Override
        public void completed(DownloadTask task) {
            Context context = FbUrlDownloadFragment.this.getContext();
            if (context == null) {
                return;
            }
            File file = task.getFile();
            if ((file == null ? null : file.getName()) != null) {
                // Two events go out: tag 10001 with no payload, then tag 10013 carrying the file
                // path and URL under the keys shown below.
                EventBus.getDefault().post(new MyEvent(10001, null));
                Bundle bundle = new Bundle();
                bundle.putString("key_download_success_task_file_path", task.getFile() == null ? null : task.getFile().getPath());
                bundle.putString("key_download_success_task_url", task.getUrl());
                EventBus.getDefault().post(new MyEvent(10013, bundle));
                Toast.makeText(FbUrlDownloadFragment.this.getContext(), R.string.str_download_success, Toast.LENGTH_SHORT).show();
                AnalyticsTracker.getInstance(FbUrlDownloadFragment.this.getContext()).track("DOWNLOAD_SUCCESS_FB", "FB下载成功");
                AnalyticsTracker.getInstance(FbUrlDownloadFragment.this.getContext()).track("URL_DOWNLOAD_SUCCESS", "链接下载成功");
                // Removal from DownloadManager by URL happens only on the success path.
                DownloadManager.instance.remove(task.getUrl());
            } else {
                // A completion without a named file is recorded with type 2 and reported as a
                // failure.
                if (task.getFile() != null) {
                    if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{task.getFile() == null ? null : task.getFile().getPath()})) {
                        DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", new Object[]{task.getFile() == null ? null : task.getFile().getPath(), task.getUrl(), 2});
                    } else {
                        DatabaseHelper.execute("update file_info set download_type=? where file_path=?", new Object[]{2, task.getFile() == null ? null : task.getFile().getPath()});
                    }
                    VideoFileData videoFileData = VideoFileLoader.INSTANCE.load(FbUrlDownloadFragment.this.getContext(), task.getFile() == null ? null : task.getFile().getPath());
                    if (videoFileData != null) {
                        videoFileData.downloadUrl = task.getUrl();
                        videoFileData.downloadType = 2;
                        VideoFileLiveData.getLiveData().setValue(videoFileData);
                    }
                }
                ToastUtil.INSTANCE.show(FbUrlDownloadFragment.this.getContext(), R.string.str_download_fail);
            }
        }

        @Override
        public void error(DownloadTask task, Exception e) {
            // As in canceled, the type-2 record and the live data update happen even when the
            // fragment is detached; the toast and analytics need it attached.
            if (task.getFile() != null) {
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{task.getFile() == null ? null : task.getFile().getPath()})) {
                    DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", new Object[]{task.getFile() == null ? null : task.getFile().getPath(), task.getUrl(), 2});
                } else {
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", new Object[]{2, task.getFile() == null ? null : task.getFile().getPath()});
                }
                VideoFileData videoFileData = VideoFileLoader.INSTANCE.load(FbUrlDownloadFragment.this.getContext(), task.getFile() == null ? null : task.getFile().getPath());
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.getUrl();
                    videoFileData.downloadType = 2;
                    VideoFileLiveData.getLiveData().setValue(videoFileData);
                }
            }
            Context context = FbUrlDownloadFragment.this.getContext();
            if (context == null) {
                return;
            }
            ToastUtil.INSTANCE.show(FbUrlDownloadFragment.this.getContext(), R.string.str_download_fail);
            AnalyticsTracker.getInstance(FbUrlDownloadFragment.this.getActivity()).track("DOWNLOAD_FAIL_FB", "FB下载失败");
            AnalyticsTracker.getInstance(FbUrlDownloadFragment.this.getActivity()).track("URL_DOWNLOAD_FAIL_FB", "链接下载失败");
        }
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks the id up in the cache first and falls back to findViewById on the fragment's root
     * view. It returns null before onCreateView has produced a view or after it is destroyed. A
     * missing view is stored as null and therefore looked up again on the next call.
     */
    public View getCachedView(int i) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(i);

        if (view == null) {
            View mainView = getView();
            if (mainView == null)
                return null;
            view = mainView.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Static entry point for the paste action. It runs only when PermissionUtil.check returns
     * false and the fragment is attached, validates the input, chooses pageType, shows the loading
     * dialog and loads the URL in the hidden WebView.
     */
    public static final void handlePaste(FbUrlDownloadFragment fragment) {
        if (!PermissionUtil.check(fragment.getActivity()) && fragment.getActivity() != null) {
            AnalyticsTracker.getInstance(fragment.getActivity()).track("URL_CLICK_PASTE", "URL点击粘贴");
            EditText urlInput = (EditText) fragment.getCachedView(AppViewIds.etUrlDownload);
            Dialog dialog = null;
            // The URL is read from the input once here; every later step uses this copy in
            // fragment.url.
            fragment.url = String.valueOf(urlInput != null ? urlInput.getText() : null);
            if (TextUtils.isEmpty(fragment.url))
                ToastUtil.INSTANCE.show(fragment.getActivity(), R.string.str_url_empty);
            else if (!(StringsKt.contains(fragment.url, "facebook", false)) &&
                    !(StringsKt.contains(fragment.url, "fb", false))) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Invalid input is marked by recoloring the text; nothing shown here restores
                    // the color on this path.
                    if (urlInput != null)
                        urlInput.setTextColor(ContextCompat.getColor(activity, R.color.color_url_error));
                }
                ToastUtil toastUtil = ToastUtil.INSTANCE;
                Context baseContext = fragment.getContext();
                String str_url_error = fragment.getResources().getString(R.string.str_url_error);

                Object[] url_Site = {"Facebook"};
                // The error string is formatted with the site name as its single argument.
                String formatted = String.format(str_url_error, Arrays.copyOf(url_Site, url_Site.length));
                toastUtil.showText(baseContext, formatted);

            } else {
                // The keywords are tested in order, so a URL containing both "watch" and "groups"
                // gets "feedvideo".
                if (StringsKt.contains(fragment.url, "watch", false))
                    fragment.pageType = "feedvideo";
                else if (StringsKt.contains(fragment.url, "gaming", false))
                    fragment.pageType = "game";
                else if (StringsKt.contains(fragment.url, "groups", false))
                    fragment.pageType = "group";
                else
                    fragment.pageType = "";
                FragmentActivity activity = fragment.getActivity();
                String loadingText = fragment.getResources().getString(R.string.str_loading);

                // An existing dialog is shown again rather than recreated. Each paste posts its
                // own LoadingTimeoutTask 20,000 ms later on a Handler bound to the calling
                // thread's looper.
                Dialog currentDialog = fragment.loadingDialog;
                if (activity != null) {
                    if (currentDialog == null) {
                        Dialog newDialog = new Dialog(activity, R.style.loading_dialog_style);
                        newDialog.setContentView(R.layout.dialog_loading);
                        TextView loadingDes = (TextView) newDialog.findViewById(AppViewIds.tv_loading_des);
                        loadingDes.setText(loadingText);
                        newDialog.setCancelable(false);
                        newDialog.show();
                        (new Handler()).postDelayed(new LoadingTimeoutTask(newDialog, activity), 20000L);
                        dialog = newDialog;
                    } else {
                        currentDialog.show();

                        (new Handler()).postDelayed(new LoadingTimeoutTask(currentDialog, activity), 20000L);
                        dialog = currentDialog;
                    }
                }
                // When the activity is null no dialog is shown, and loadingDialog is overwritten
                // with null.
                fragment.loadingDialog = dialog;
                // The page is loaded in a hidden WebView; its HTML comes back through the local_obj bridge
                if (fragment.getActivity() != null) {
                    if (fragment.webView == null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            fragment.webView = new WebView(context);
                        }
                    }

                    WebView webView = fragment.webView;
                    if (webView != null) {
                        // JavaScript and DOM storage are enabled for the page script.
                        // LOAD_NO_CACHE makes every paste fetch the page fresh, and all file
                        // access is switched off.
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);

                        webSettings.setSupportZoom(true);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setDisplayZoomControls(false);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setAllowFileAccess(false);
                        webSettings.setAllowFileAccessFromFileURLs(false);
                        webSettings.setAllowUniversalAccessFromFileURLs(false);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setDefaultTextEncodingName("utf-8");

                        // The bridge name "local_obj" is the object name that page script must use
                        // to reach showSource.
                        webView.addJavascriptInterface(fragment.new JsBridge(), "local_obj");
                        webView.setWebViewClient(new FbWebViewClient());

                        // The URL is loaded exactly as typed; the analysis result later comes back
                        // through the view model observer set in onViewCreated.
                        webView.loadUrl(fragment.url);
                    }
                }

            }
        }
    }


    @Override
    public void startDownload(String downloadUrl) {
        super.startDownload(downloadUrl);
        if (getActivity() == null) {
            return;
        }

        PermissionUtil.prepare(getActivity());

        // A new listener per call means lastProgress and progressEnabled start fresh for every
        // task.
        downloadListener = new DownloadTaskListener();

        // audioOnly chooses the mp3 path; otherwise the default download is used.
        if (audioOnly) {
            DownloadManager.instance.download(downloadUrl, DownloadManager.defaultDir(), downloadListener, "mp3");
        } else {
            DownloadManager.instance.download(downloadUrl, DownloadManager.defaultDir(), downloadListener);
        }

        // DownloadInfoActivity is opened only when MediaLauncher.Checker.isShowing returns false.
        if (!MediaLauncher.Checker.isShowing(getActivity())) {
            DownloadInfoActivity.Companion.start(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);

        return inflater.inflate(R.layout.fragment_fb_url_download, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops onEvent from reaching views that are being destroyed.
        EventBus.getDefault().unregister(this);
        // The dialog is tied to the activity window, so it is dismissed before the view goes away.
        if (loadingDialog != null && getActivity() != null) {
            Dialog dialog = loadingDialog;

            dialog.dismiss();
        }

        super.onDestroyView();
        // The cache is cleared after super so a recreated view never receives Views from the
        // destroyed hierarchy.
        clearCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        // Only tag 10015 is handled, and it hides the ad container; delivery happens on the main
        // thread.
        if (myEvent.getTag() == 10015) {
            RelativeLayout adsLayout = (RelativeLayout) getCachedView(AppViewIds.rlItemUrlDownloadAds);
            if (adsLayout != null) {
                adsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EditText et = (EditText) getCachedView(AppViewIds.etUrlDownload);
        if (et != null) {
            // ShowAdsRunnable is queued one second later through the input view, and only when
            // that view exists.
            et.postDelayed(new ShowAdsRunnable(this), 1000L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops delivery after onDestroyView, so a view
        // recreated later does not receive duplicate callbacks.
        getViewModel(this).getAnalysisResult().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                AnalysisResult response = (AnalysisResult) t;
                FbUrlDownloadFragment fragment = FbUrlDownloadFragment.this;
                Dialog loadingDialog = fragment.loadingDialog;

                // The dialog is dismissed for every result, including null and failed ones.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (response != null && response.isSuccess()) {
                    try {
                        String link = response.url;
                        boolean isDashManifest = false;

                        // Query and trailing slash are ignored when checking for a .mpd manifest
                        if (!(link == null || link.length() == 0)) {
                            if (StringsKt.contains(link, "?", false)) {
                                link = link.substring(0, StringsKt.indexOf(link, "?", 0, false));
                            }

                            if (StringsKt.endsWith(link, "/", false)) {
                                link = link.substring(0, link.length() - 1);
                            }

                            isDashManifest = StringsKt.endsWith(link, ".mpd", false);
                        }

                        // Manifest results show a toast through the application context and never
                        // open the download dialog.
                        if (isDashManifest) {
                            String msg = "";
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                Resources res = activity.getResources();
                                if (res != null)
                                    msg = res.getString(R.string.str_video_live_dash);
                            }

                            if (VideoDownApplication.Companion.getAppContext() != null && msg != null && !TextUtils.isEmpty(msg))
                                Toast.makeText(VideoDownApplication.Companion.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Context baseContext = fragment.getContext();
                            // The dialog view model is created here on first use, scoped to this
                            // fragment.
                            DownloadDialogViewModel dialogViewModel = (DownloadDialogViewModel) fragment.dialogViewModel.getValue();

                            DownloadCallback callback = new DownloadCallback(fragment);
                            // The dialog receives both the resolved URL and the full result; the
                            // callback wraps this fragment.
                            DownloadDialog.showDialog(baseContext, dialogViewModel, response.url, response, callback);
                            AnalyticsTracker.getInstance(fragment.getActivity()).track("FACEBOOK_DOWNlOAD_SHOW", "url下载弹窗展示");

                        }
                    } catch (Exception e) {
                        // A failure while opening the download dialog is ignored; nothing is
                        // logged.
                    }
                } else {
                    // A null result also takes this branch; the toast uses the application
                    // context, or null when the fragment is detached.
                    AnalyticsTracker.getInstance(fragment.getActivity()).track("LOADING_FAIL_FB", "FB获取链接失败");

                    ToastUtil toastUtil = ToastUtil.INSTANCE;
                    Context context = fragment.getContext();
                    toastUtil.show(context != null ? context.getApplicationContext() : null, R.string.str_loading_fail);
                }
            }
        });

        // The content area is made visible once the observer and listeners have been attached.
        ScrollView content = (ScrollView) getCachedView(AppViewIds.svFacebookFragmentContent);
        if (content != null)
            content.setVisibility(View.VISIBLE);

        Bundle args = getArguments();
        shareText = args != null ? args.getString("shareText") : null;

        RelativeLayout btnSure = (RelativeLayout) getCachedView(AppViewIds.btnSure);
        if (btnSure != null)
            btnSure.setOnClickListener(new SureClickListener(this));

        ImageButton delUrl = (ImageButton) getCachedView(AppViewIds.ibUrlDel);
        // Unlike the other lookups, this one has no null check before the listener is attached.
        delUrl.setOnClickListener(new ClearUrlClickListener(this));

        EditText urlInput = (EditText) getCachedView(AppViewIds.etUrlDownload);
        if (urlInput != null)
            urlInput.addTextChangedListener(new UrlTextWatcher(this));

        AdManager manager = AdManager.getInstance();
        // showAd returns whether an ad was placed. If it was not, one retry is scheduled 5,000 ms
        // later; otherwise the content is redrawn at once.
        boolean adShown = manager.showAd(getContext(),
                (RelativeLayout) getCachedView(AppViewIds.rlItemUrlDownloadAds));

        if (!adShown) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {

                    // After onDestroyView the cache is cleared and getView() is null, so this
                    // lookup yields null and the delayed retry does nothing.
                    ScrollView content = (ScrollView) getCachedView(AppViewIds.svFacebookFragmentContent);
                    if (content != null) {
                        AdManager manager = AdManager.getInstance();
                        Context context = getContext();
                        RelativeLayout ads = (RelativeLayout) getCachedView(AppViewIds.rlItemUrlDownloadAds);

                        manager.showAd(context, ads);
                        content.invalidate();

                    }
                }
            }, 5000L);
        } else {
            ((ScrollView) getCachedView(AppViewIds.svFacebookFragmentContent)).invalidate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (this.isResumed()) {
            AdManager manager = AdManager.getInstance();
            Context context = this.getContext();
            RelativeLayout ads = (RelativeLayout) this.getCachedView(AppViewIds.rlItemUrlDownloadAds);

            manager.showAd(context, ads);
        }
    }
}
