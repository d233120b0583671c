/*
 * Takes a pasted link from a text field, checks it against the fragment's `type` argument, asks
 * `DownloadViewModel` to parse it and shows a loading dialog while that runs. When
 * `startDownloads` receives a url list, it hands the list to `DownloadManager` with one
 * `DownloadListener`. That listener records each file's state in the `file_info` table, publishes
 * reloaded `VideoFileData` on `VideoFileLiveData` and decrements `urlInputState.taskCount`, the
 * counter that `handleConfirm` checks before accepting a new link. `onViewCreated` picks
 * instruction texts, images and image sizes from `type` and wires the input views. EventBus
 * registration in `onCreateView` is paired with unregistration in `onDestroyView`, which also
 * clears the view cache behind `findCachedView`.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel;

import app.data.local.db.DatabaseHelper;
import com.app.common.log.LogUtils;
import com.obsavel.videodownload.mvvm.model.state.UrlInputState;
import com.obsavel.maincomponent.util.DebugLog;
import appkit.video.common.util.DownloadManager;
import com.obsavel.videodownload.utils.ScreenUtils;
import com.obsavel.videodownload.utils.ToastUtil;
import com.obsavel.videodownload.utils.VideoFileLoader;
import com.obsavel.videodownload.AppViewIds;
import app.video.main.feature.helper.MediaLauncher;
import app.video.main.feature.helper.VideoDownloadHelper;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.mvvm.ui.login.LoadingTimeoutTask;
import com.obsavel.videodownload.utils.PermissionUtil;
import app.core.main.data.VideoFileLiveData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page for one link source, selected by the int `type` read from the arguments. Views are reached
 * only through `findCachedView`, so every lookup returns null until the view hierarchy exists.
 */
public final class UrlDownloadFragment extends BaseStoragePermissionFragment {

    /**
     * Lazy holder built in the constructor. The view model itself is created on the first
     * `getValue()` call, and every later call returns the same instance.
     */
    public final Lazy viewModel;
    /**
     * Maps a view id, boxed as `Integer`, to the view found for it. It is created on first lookup
     * and emptied, not replaced, by `clearCache`.
     */
    public HashMap viewCache;
    /**
     * Built once by `handleConfirm` and reused on later confirms. It is dismissed in
     * `onDestroyView` while an activity is still attached.
     */
    public Dialog loadingDialog;
    public final String tag;
    /**
     * Text read from the input field on the last confirm. It starts as "" rather than null, so the
     * `TextUtils.isEmpty` checks see an empty value before the first read.
     */
    public String urlText;
    /**
     * Written through the static `setCurrentUrl` and reset to "" when event tag 10012 arrives.
     */
    public String currentUrl;
    /**
     * Chooses which extra analytics event `completed()` sends for a successful type 1 download.
     * Values 1, 2 and 3 each have their own event; the default 0 and any other value send none.
     */
    public int downloadPopupType;
    /**
     * Shared parse and download state. `handleConfirm` resets it, and the listener callbacks
     * decrement its `taskCount`.
     */
    public UrlInputState urlInputState;
    /**
     * Url list scanned by `checkMp4Urls` and emptied at the start of each accepted confirm.
     */
    public final ArrayList<String> urls;
    /**
     * Source selector: 1, 2 or 3. It stays 1 until `onViewCreated` reads the "type" argument, and
     * it drives validation, analytics and which instructions are shown.
     */
    public int type;
    /**
     * Taken from the "shareText" argument in `onViewCreated`; null when the argument is absent.
     */
    public String shareText;
    public Dialog tempDialog;

    /**
     * Returns the view model held by the lazy field. The cast holds because the lazy was built for
     * `DownloadViewModel.class`.
     */
    public final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) this.viewModel.getValue();
    }

    /**
     * Sets defaults only. Nothing here touches views or the view model instance, so the fragment
     * can be constructed before it is attached.
     */
    public UrlDownloadFragment() {
        String simpleName = UrlDownloadFragment.class.getSimpleName();
        this.tag = simpleName;
        this.urlText = "";
        FragmentProvider ownerProvider = new FragmentProvider(this);
        // `FragmentProvider` wraps this fragment as the owner, and `ViewModelStoreProvider` turns
        // it into the store lookup. The null last argument means no custom factory is passed.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new ViewModelStoreProvider(ownerProvider), null);
        this.urlInputState = new UrlInputState();
        this.urls = new ArrayList<>();
        // Default type 1, so the type-1 validation and analytics paths apply if `onViewCreated`
        // has not yet run.
        this.type = 1;
    }

    /**
     * Plain setter on the given fragment. Any string, including null, is stored as is.
     */
    public static final void setCurrentUrl(UrlDownloadFragment fragment, String currentUrl) {
        fragment.currentUrl = currentUrl;
    }

    // Marks the input state once any parsed url points to an mp4 file
    public static final void checkMp4Urls(UrlDownloadFragment fragment) {
        // The scan stops at the first match. hasMp4 is only ever set to true here; it is reset in
        // handleConfirm.
        String str;
        // `ignoreCase` is false, so the match is case-sensitive and can fall anywhere in the
        // string. For example, "clip.mp4?x=1" matches but "clip.MP4" does not. An empty list
        // leaves `hasMp4` unchanged.
        Iterator<String> it = fragment.urls.iterator();
        while (it.hasNext()) {
            str = it.next();
            if (StringsKt.contains((CharSequence) str, (CharSequence) "mp4", false)) {
                fragment.urlInputState.hasMp4 = true;
                return;
            }
        }
    }

    /**
     * Runs the confirm flow: sends paste analytics, refuses while downloads are pending, reads and
     * validates the input, resets the parse state, starts parsing through the view model and shows
     * the loading dialog. Everything sits inside the guard below and does nothing when
     * `getActivity()` is null.
     */
    public static final void handleConfirm(UrlDownloadFragment fragment) {
        Dialog dialog;
        int currentType = fragment.type;
        boolean urlValid = true;
        if (((currentType == 1 && !fragment.getDownloadViewModel().isConnected(fragment.getContext())) || !PermissionUtil.check(fragment.getActivity())) && fragment.getActivity() != null) {
            // Paste analytics are sent for type 1 and type 3 only. Type 2 sends nothing.
            int trackType = fragment.type;
            if (trackType != 1) {
                if (trackType == 3) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(fragment.getActivity());
                    tracker.track("HOME_CLICK_TIKTOK_PASTE", "\u4e3b\u9875\u70b9\u51fbTIKTOK\u7c98\u8d34");
                }
            } else {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(fragment.getActivity());
                tracker.track("HOME_CLICK_INS_PASTE", "\u4e3b\u9875\u70b9\u51fbINS\u7c98\u8d34");
            }
            // Returns before the input is read, so pending downloads block any new parse.
            // `taskCount` is lowered by each `DownloadListener` end callback: `canceled`,
            // `completed` and `error`.
            if (fragment.urlInputState.taskCount > 0) {
                ToastUtil.INSTANCE.show(fragment.getActivity(), R.string.str_task_not_finish);
                return;
            }
            EditText editText = (EditText) fragment.findCachedView(AppViewIds.etUrlDownload);
            // `String.valueOf` receives an Object here. If the field is missing, the result is the
            // text "null" rather than "", and that text is non-empty.
            fragment.urlText = String.valueOf(editText != null ? editText.getText() : null);
            if (!TextUtils.isEmpty(fragment.urlText)) {
                // Writes the same text back into the field. Setting the text also triggers any
                // attached `TextWatcher`, including the `UrlTextWatcher` added in `onViewCreated`.
                EditText urlEdit = (EditText) fragment.findCachedView(AppViewIds.etUrlDownload);
                if (urlEdit != null) {
                    urlEdit.setText(fragment.urlText);
                }
            }
            if (TextUtils.isEmpty(fragment.urlText)) {
                ToastUtil.INSTANCE.show(fragment.getActivity(), R.string.str_url_empty);
                return;
            }
            int urlType = fragment.type;
            if (urlType != 1) {
                if (urlType == 3 && !StringsKt.contains((CharSequence) fragment.urlText, (CharSequence) "tiktok", false)) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        EditText urlEdit = (EditText) fragment.findCachedView(AppViewIds.etUrlDownload);
                        if (urlEdit != null) {
                            // On a mismatch the input text is recoloured with `color_url_error`,
                            // and `urlValid` is set to false so parsing is skipped.
                            urlEdit.setTextColor(ContextCompat.getColor(activity, R.color.color_url_error));
                        }
                    }
                    ToastUtil toastUtil = ToastUtil.INSTANCE;
                    Context context = fragment.getContext();
                    String string = fragment.getResources().getString(R.string.str_url_error);
                    Object[] formatArgs = {"TikTok"};
                    // `str_url_error` is used as a format string whose placeholder receives the
                    // display name passed in the one-element array.
                    String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
                    toastUtil.showText(context, format);
                    urlValid = false;
                }
            } else if (!StringsKt.contains((CharSequence) fragment.urlText, (CharSequence) "instagram", false)) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    EditText urlEdit = (EditText) fragment.findCachedView(AppViewIds.etUrlDownload);
                    if (urlEdit != null) {
                        urlEdit.setTextColor(ContextCompat.getColor(activity, R.color.color_url_error));
                    }
                }
                ToastUtil toastUtil = ToastUtil.INSTANCE;
                Context context = fragment.getContext();
                String string = fragment.getResources().getString(R.string.str_url_error);
                Object[] formatArgs = {"ins"};
                String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
                toastUtil.showText(context, format);
                urlValid = false;
            }
            // `urlValid` starts true and is cleared only by a failed substring check, so type 2
            // always reaches this branch.
            if (urlValid) {
                // Reset the previous parse state before parsing the new url
                fragment.urlInputState.setVideoUrl("");
                fragment.urlInputState.setTitle("");
                fragment.urlInputState.setDescription("");
                fragment.urlInputState.setCoverUrl("");
                UrlInputState inputState = fragment.urlInputState;
                // Setting `taskCount` to 0 here discards any count left over. That is reachable
                // only when the count was not positive, because the earlier check returns for
                // positive values.
                inputState.taskCount = 0;
                inputState.hasMp4 = false;
                // urls is emptied here and refilled from the parse result that checkMp4Urls
                // later scans.
                fragment.urls.clear();
                // Parsing is asynchronous from this method's point of view: nothing is returned.
                // The fragment observes `getDownloadLiveData()`, registered in `onViewCreated`.
                fragment.getDownloadViewModel().connectUrl(fragment.getContext(), fragment.urlText, fragment.type);
                FragmentActivity activity = fragment.getActivity();
                String loadingText = fragment.getResources().getString(R.string.str_loading);
                // The first confirm builds a non-cancelable dialog with the loading text; later
                // confirms reuse it and only show it again. Each confirm schedules its own
                // `LoadingTimeoutTask` after 20000 ms, so two confirms within 20 seconds queue two
                // tasks for the same dialog.
                Dialog currentDialog = fragment.loadingDialog;
                // With no activity, `dialog` stays null and the assignment below drops any earlier
                // dialog reference.
                if (activity == null) {
                    dialog = null;
                } else if (currentDialog == null) {
                    dialog = new Dialog(activity, R.style.loading_dialog_style);
                    dialog.setContentView(R.layout.dialog_loading);
                    // The label is set only when the dialog is first built, so a reused dialog
                    // keeps its original text.
                    TextView textView = (TextView) dialog.findViewById(AppViewIds.tv_loading_des);
                    textView.setText(loadingText);
                    dialog.setCancelable(false);
                    dialog.show();
                    // `new Handler()` binds to the calling thread's `Looper`, so this must run on
                    // a thread that has one, such as the main thread.
                    new Handler().postDelayed(new LoadingTimeoutTask(dialog, activity), 20000L);
                } else {
                    dialog = currentDialog;
                    dialog.show();
                    new Handler().postDelayed(new LoadingTimeoutTask(dialog, activity), 20000L);
                }
                fragment.loadingDialog = dialog;
            }
        }
    }

    /**
     * Callbacks for one `startDownloads` call. A single instance serves every task in that list,
     * so `progressState` and `dataCreated` are shared across those tasks. `retry`, `warn` and
     * `connected` are left empty.
     */
    public final class DownloadListener extends DownloadListener3 {
        /**
         * Becomes true once a type 3 download with an empty title passes 10 percent. It is never
         * reset, so that step runs at most once per listener.
         */
        public boolean dataCreated;
        /**
         * 0 means the next `progress` call must register the file in `file_info`. Otherwise it
         * holds the last percent, with 0 stored as 1.
         */
        public int progressState;

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
        }

        /**
         * On cancel, the file row gets `download_type` 2 and the reloaded file data is published.
         * The cancel toast and the `taskCount` decrement happen even when the task has no file.
         */
        @Override
        public void canceled(DownloadTask task) {
            String path;
            // With no file there is no path to key the `file_info` row on, so the whole
            // record-and-publish step is skipped.
            if (task.getFile() != null) {
                File taskFile = task.getFile();
                // A null path is bound as a query argument when the task has no file. The null
                // check on task.getFile() above keeps that from happening.
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{taskFile != null ? taskFile.getPath() : null})) {
                    // Insert when no row has this path, update otherwise, so each path keeps a
                    // single row. `canceled`, `error` and the failed branch of `completed` write
                    // 2; `progress` writes 0.
                    Object[] insertArgs = new Object[3];
                    File file = task.getFile();
                    insertArgs[0] = file != null ? file.getPath() : null;
                    insertArgs[1] = task.getUrl();
                    insertArgs[2] = 2;
                    DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", insertArgs);
                } else {
                    Object[] updateArgs = new Object[2];
                    updateArgs[0] = 2;
                    File file = task.getFile();
                    updateArgs[1] = file != null ? file.getPath() : null;
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", updateArgs);
                }
                VideoFileLoader videoFileLoader = VideoFileLoader.INSTANCE;
                Context context = UrlDownloadFragment.this.getContext();
                File file = task.getFile();
                if (file != null) {
                    path = file.getPath();
                } else {
                    path = null;
                }
                // The loader may return null, in which case nothing is published. Otherwise the
                // loaded data is stamped with the task url and type 2 before posting.
                VideoFileData videoFileData = videoFileLoader.load(context, path);
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.getUrl();
                    videoFileData.downloadType = 2;
                    // `LiveData.setValue` must be called on the main thread; this callback relies
                    // on being delivered there.
                    VideoFileLiveData.getLiveData().setValue(videoFileData);
                }
            }
            ToastUtil.INSTANCE.showInFragment(UrlDownloadFragment.this, R.string.str_download_cancel);
            UrlInputState inputState = UrlDownloadFragment.this.urlInputState;
            // Each finished task lowers the counter that `handleConfirm` checks before accepting a
            // new link.
            inputState.taskCount--;
        }

        /**
         * Treats a task whose file has a name as a success: it posts event 10013 and sends
         * analytics. The other branch records the file with type 2 and shows the failure toast.
         * `taskCount` is decremented either way.
         */
        @Override
        public void completed(DownloadTask task) {
            File taskFile = task.getFile();
            String path = null;
            // The file is reached through a null-safe call, so a task without a file falls into
            // the failure branch.
            if ((taskFile != null ? taskFile.getName() : null) != null) {
                Bundle bundle = new Bundle();
                File file = task.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                // The event bundle carries two entries: the file path under
                // "key_download_success_task_file_path" and the source url under
                // "key_download_success_task_url".
                bundle.putString("key_download_success_task_file_path", path);
                bundle.putString("key_download_success_task_url", task.getUrl());
                // Posted through `LogUtils.postEvent` with tag 10013 on the default EventBus. Any
                // subscriber of that bus can react, including other screens.
                LogUtils.postEvent(10013, bundle, EventBus.getDefault());
                UrlDownloadFragment urlDownloadFragment = UrlDownloadFragment.this;
                int currentType = urlDownloadFragment.type;
                // Success analytics: type 3 sends one event. Type 1 sends its own event plus one
                // chosen by `downloadPopupType`, and type 2 sends none.
                if (currentType != 1) {
                    if (currentType == 3) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance(urlDownloadFragment.getActivity());
                        tracker.track("DOWNLOAD_SUCCESS_TIKTOK", "TIKTOK\u4e0b\u8f7d\u6210\u529f");
                    }
                } else {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(urlDownloadFragment.getActivity());
                    tracker.track("DOWNLOAD_SUCCESS_INS", "INS\u4e0b\u8f7d\u6210\u529f");
                    UrlDownloadFragment popupFragment = UrlDownloadFragment.this;
                    int popupType = popupFragment.downloadPopupType;
                    if (popupType != 1) {
                        if (popupType != 2) {
                            if (popupType == 3) {
                                AnalyticsTracker popupTracker = AnalyticsTracker.getInstance(popupFragment.getActivity());
                                popupTracker.track("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u6210\u529f", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u6210\u529f");
                            }
                        } else {
                            AnalyticsTracker popupTracker = AnalyticsTracker.getInstance(popupFragment.getActivity());
                            popupTracker.track("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u5c01\u9762\u6210\u529f", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u5c01\u9762\u6210\u529f");
                        }
                    } else {
                        AnalyticsTracker popupTracker = AnalyticsTracker.getInstance(popupFragment.getActivity());
                        popupTracker.track("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u89c6\u9891\u6210\u529f", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u89c6\u9891\u6210\u529f");
                    }
                }
            } else {
                if (task.getFile() != null) {
                    File queryFile = task.getFile();
                    if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{queryFile != null ? queryFile.getPath() : null})) {
                        Object[] insertArgs = new Object[3];
                        File file = task.getFile();
                        insertArgs[0] = file != null ? file.getPath() : null;
                        insertArgs[1] = task.getUrl();
                        insertArgs[2] = 2;
                        DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", insertArgs);
                    } else {
                        Object[] updateArgs = new Object[2];
                        updateArgs[0] = 2;
                        File file = task.getFile();
                        updateArgs[1] = file != null ? file.getPath() : null;
                        DatabaseHelper.execute("update file_info set download_type=? where file_path=?", updateArgs);
                    }
                    VideoFileLoader videoFileLoader = VideoFileLoader.INSTANCE;
                    Context context = UrlDownloadFragment.this.getContext();
                    File file = task.getFile();
                    if (file != null) {
                        path = file.getPath();
                    }
                    VideoFileData videoFileData = videoFileLoader.load(context, path);
                    if (videoFileData != null) {
                        videoFileData.downloadUrl = task.getUrl();
                        videoFileData.downloadType = 2;
                        VideoFileLiveData.getLiveData().setValue(videoFileData);
                    }
                }
                // The failure toast is shown whenever the file has no name, regardless of the
                // database step above.
                ToastUtil.INSTANCE.showInFragment(UrlDownloadFragment.this, R.string.str_download_fail);
            }
            // Decremented on both branches, so a task that ends through `completed` always
            // releases its place in the count.
            UrlInputState inputState = UrlDownloadFragment.this.urlInputState;
            inputState.taskCount--;
        }

        @Override
        public void started(DownloadTask task) {
            // Resetting to 0 makes the next `progress` call register the file again. Because the
            // listener is shared, any task's start resets it for all of them.
            this.progressState = 0;
        }

        @Override
        public void warn(DownloadTask task) {
        }

        /**
         * Same file recording as `canceled`, with type 2, then the failure toast, failure
         * analytics for type 1 or 3, and the `taskCount` decrement.
         */
        @Override
        public void error(DownloadTask task, Exception exc) {
            if (task.getFile() != null) {
                File taskFile = task.getFile();
                if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{taskFile != null ? taskFile.getPath() : null})) {
                    Object[] insertArgs = new Object[3];
                    File file = task.getFile();
                    insertArgs[0] = file != null ? file.getPath() : null;
                    insertArgs[1] = task.getUrl();
                    insertArgs[2] = 2;
                    DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", insertArgs);
                } else {
                    Object[] updateArgs = new Object[2];
                    updateArgs[0] = 2;
                    File file = task.getFile();
                    updateArgs[1] = file != null ? file.getPath() : null;
                    DatabaseHelper.execute("update file_info set download_type=? where file_path=?", updateArgs);
                }
                VideoFileLoader videoFileLoader = VideoFileLoader.INSTANCE;
                Context context = UrlDownloadFragment.this.getContext();
                File file = task.getFile();
                VideoFileData videoFileData = videoFileLoader.load(context, file != null ? file.getPath() : null);
                if (videoFileData != null) {
                    videoFileData.downloadUrl = task.getUrl();
                    videoFileData.downloadType = 2;
                    VideoFileLiveData.getLiveData().setValue(videoFileData);
                }
            }
            ToastUtil.INSTANCE.showInFragment(UrlDownloadFragment.this, R.string.str_download_fail);
            UrlDownloadFragment urlDownloadFragment = UrlDownloadFragment.this;
            int currentType = urlDownloadFragment.type;
            if (currentType != 1) {
                if (currentType == 3) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(urlDownloadFragment.getActivity());
                    tracker.track("DOWNLOAD_FAIL_TIKTOK", "Tikotok\u4e0b\u8f7d\u5931\u8d25");
                }
            } else {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(urlDownloadFragment.getActivity());
                tracker.track("DOWNLOAD_FAIL_INS", "INS\u4e0b\u8f7d\u5931\u8d25");
            }
            UrlInputState inputState = UrlDownloadFragment.this.urlInputState;
            inputState.taskCount--;
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        /**
         * Registers the file as downloading on the first call after `started`, publishes the file
         * state at whole multiples of 10 percent, and for type 3 with no title marks `dataCreated`
         * past 10 percent. Any exception is caught below, so nothing propagates into the download
         * engine.
         */
        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            String name;
            int nextState;
            String path;
            try {
                // The first progress callback registers the file as downloading
                if (this.progressState == 0) {
                    // Registration writes `download_type` 0, using the same
                    // insert-or-update-by-path rule as the end callbacks.
                    if (task.getFile() != null) {
                        File taskFile = task.getFile();
                        if (!DatabaseHelper.exists("select id from file_info where file_path = ?", new String[]{taskFile != null ? taskFile.getPath() : null})) {
                            Object[] insertArgs = new Object[3];
                            File file = task.getFile();
                            insertArgs[0] = file != null ? file.getPath() : null;
                            insertArgs[1] = task.getUrl();
                            insertArgs[2] = 0;
                            DatabaseHelper.execute("insert into file_info(file_path,download_url,download_type) values(?,?,?)", insertArgs);
                        } else {
                            Object[] updateArgs = new Object[2];
                            updateArgs[0] = 0;
                            File file = task.getFile();
                            updateArgs[1] = file != null ? file.getPath() : null;
                            DatabaseHelper.execute("update file_info set download_type=? where file_path=?", updateArgs);
                        }
                    }
                    // Start analytics are sent once per registration pass, only for type 1 or type
                    // 3.
                    int currentType = UrlDownloadFragment.this.type;
                    if (currentType != 1) {
                        if (currentType == 3) {
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance(UrlDownloadFragment.this.getActivity());
                            tracker.track("DOWNLOAD_START_TIKTOK", "TIKTOK\u5f00\u59cb\u4e0b\u8f7d");
                        }
                    } else {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance(UrlDownloadFragment.this.getActivity());
                        tracker.track("DOWNLOAD_START_INS", "INS\u5f00\u59cb\u4e0b\u8f7d");
                    }
                }
                // Float arithmetic, then truncation. For example, 2,500,000 of 10,000,000 bytes
                // gives 25, and 999,999 of 10,000,000 gives 9.
                int percent = (int) (((float) currentOffset) / ((float) totalLength) * ((float) 100));
                // Publish the file state only on every tenth percent
                if (percent % 10 == 0) {
                    VideoFileLoader videoFileLoader = VideoFileLoader.INSTANCE;
                    Context context = UrlDownloadFragment.this.getContext();
                    File file = task.getFile();
                    VideoFileData videoFileData = videoFileLoader.load(context, file != null ? file.getPath() : null);
                    if (videoFileData != null) {
                        videoFileData.downloadUrl = task.getUrl();
                        // Progress updates publish `downloadType` 0, while the end callbacks
                        // publish 2.
                        videoFileData.downloadType = 0;
                        VideoFileLiveData.getLiveData().setValue(videoFileData);
                    }
                }
                // A zero percent is stored as 1, so progressState never returns to 0 after the
                // first callback. The registration step above therefore runs once per task start,
                // until started() resets it.
                if (percent == 0) {
                    nextState = 1;
                } else {
                    nextState = percent;
                }
                this.progressState = nextState;
                UrlDownloadFragment urlDownloadFragment = UrlDownloadFragment.this;
                // Only for type 3 while the parsed title is still empty.
                if (TextUtils.isEmpty(urlDownloadFragment.urlInputState.title) && UrlDownloadFragment.this.type == 3) {
                    boolean created = this.dataCreated;
                    if (!created && percent > 10) {
                        this.dataCreated = true;
                        VideoFileData videoFileData = new VideoFileData();
                        File nameFile = task.getFile();
                        if (nameFile != null) {
                            name = nameFile.getName();
                        } else {
                            name = null;
                        }
                        videoFileData.name = name;
                        File pathFile = task.getFile();
                        if (pathFile != null) {
                            path = pathFile.getPath();
                        } else {
                            path = null;
                        }
                        videoFileData.path = path;
                    }
                }
            } catch (Exception exception) {
                // Errors are logged only when `DebugLog.isDebug` is set; otherwise they are
                // dropped.
                String message = exception.toString();
                if (DebugLog.isDebug && message != null) {
                    LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(message, " | "));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registration must stay paired with the unregister in `onDestroyView`. EventBus throws if
        // the same subscriber is registered twice, which would happen if the view were recreated
        // without that call.
        EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.fragment_url_download, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so no event handler runs against views that are being torn down, then
        // dismisses any loading dialog.
        EventBus.getDefault().unregister(this);
        if (this.loadingDialog != null && getActivity() != null) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onDestroyView();
        // Runs after the views are destroyed, so `findCachedView` cannot return views from the old
        // hierarchy once a new one exists.
        clearCache();
    }

    /**
     * Delivered on the main thread. Tag 10012 clears `currentUrl` and schedules `ReloadFocusTask`
     * after one second; tag 10015 hides the ad container. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        if (myEvent.getTag() == 10012) {
            this.currentUrl = "";
            EditText editText = (EditText) findCachedView(AppViewIds.etUrlDownload);
            if (editText != null) {
                // Posting on the field itself runs the task on the main thread once the field is
                // attached, after a 1000 ms delay.
                editText.postDelayed(new ReloadFocusTask(this), 1000);
            }
        } else if (myEvent.getTag() == 10015) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(AppViewIds.rlItemUrlDownloadAds);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Schedules the same delayed `ReloadFocusTask` each time the fragment resumes, if the input
     * field exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditText editText = (EditText) findCachedView(AppViewIds.etUrlDownload);
        if (editText != null) {
            editText.postDelayed(new ReloadFocusTask(this), 1000);
        }
    }

    /**
     * Reads `type`, then chooses instruction texts, images and image heights for types 2, 1 and 3,
     * with the share section shown only for type 1. It wires the confirm, clear and text-change
     * listeners, observes the view model and tries to fill the ad slot.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing "type" key both give 1.
        this.type = arguments != null ? arguments.getInt("type", 1) : 1;
        Integer typeValue = this.type;
        // Image width is the screen width minus twice the 12 dp dimension converted by
        // `ScreenUtils.toPx`. For example, if the screen is 1080 and the margin converts to 36,
        // the width is 1080 - 72 = 1008.
        int imageWidth = ScreenUtils.getScreenWidth(getContext()) - (ScreenUtils.toPx(getContext(), getResources().getDimension(R.dimen.dp_12)) * 2);
        // Branch order is type 2, then 1, then 3. Any other value leaves the layout's own texts,
        // images and sizes untouched.
        if (typeValue == null || typeValue.intValue() != 2) {
            if (typeValue == null || typeValue.intValue() != 1) {
                if (typeValue != null && typeValue.intValue() == 3) {
                    RobotoRegularTextView stepText1 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep1);
                    if (stepText1 != null) {
                        stepText1.setText(getResources().getString(R.string.str_how_to_download_step1_tiktok));
                    }
                    RobotoRegularTextView stepText2 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep2);
                    if (stepText2 != null) {
                        stepText2.setText(getResources().getString(R.string.str_how_to_download_step2_tiktok));
                    }
                    AppCompatImageView paramsSource1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                    ViewGroup.LayoutParams layoutParams1 = paramsSource1 != null ? paramsSource1.getLayoutParams() : null;
                    if (layoutParams1 != null) {
                        layoutParams1.width = imageWidth;
                    }
                    if (layoutParams1 != null) {
                        // Multiplying before dividing keeps integer precision. For a width of
                        // 1008: 1008 * 617 = 621936, and 621936 / 829 = 750.
                        layoutParams1.height = (imageWidth * 617) / 829;
                    }
                    AppCompatImageView paramsSource2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                    ViewGroup.LayoutParams layoutParams2 = paramsSource2 != null ? paramsSource2.getLayoutParams() : null;
                    if (layoutParams2 != null) {
                        layoutParams2.width = imageWidth;
                    }
                    if (layoutParams2 != null) {
                        layoutParams2.height = (imageWidth * 617) / 829;
                    }
                    // Changing fields on the params object does not by itself re-measure the view;
                    // passing them back through `setLayoutParams` requests a new layout.
                    AppCompatImageView layoutTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                    if (layoutTarget1 != null) {
                        layoutTarget1.setLayoutParams(layoutParams1);
                    }
                    AppCompatImageView layoutTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                    if (layoutTarget2 != null) {
                        layoutTarget2.setLayoutParams(layoutParams2);
                    }
                    AppCompatImageView imageTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                    if (imageTarget1 != null) {
                        imageTarget1.setImageResource(R.drawable.bg_tiktok1);
                    }
                    AppCompatImageView imageTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                    if (imageTarget2 != null) {
                        imageTarget2.setImageResource(R.drawable.bg_tiktok2);
                    }
                    ConstraintLayout shareLayout = (ConstraintLayout) findCachedView(AppViewIds.clInstructionsDetailShare);
                    // Type 3 hides the share section. The cast view is used without a null check,
                    // unlike the views above.
                    shareLayout.setVisibility(View.GONE);
                }
            } else {
                RobotoRegularTextView stepText1 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep1);
                if (stepText1 != null) {
                    stepText1.setText(getResources().getString(R.string.str_how_to_download_step1_ins));
                }
                RobotoRegularTextView stepText2 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep2);
                if (stepText2 != null) {
                    stepText2.setText(getResources().getString(R.string.str_how_to_download_step2_ins));
                }
                AppCompatImageView paramsSource1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                ViewGroup.LayoutParams layoutParams1 = paramsSource1 != null ? paramsSource1.getLayoutParams() : null;
                if (layoutParams1 != null) {
                    layoutParams1.width = imageWidth;
                }
                if (layoutParams1 != null) {
                    layoutParams1.height = (imageWidth * 617) / 829;
                }
                AppCompatImageView paramsSource2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                ViewGroup.LayoutParams layoutParams2 = paramsSource2 != null ? paramsSource2.getLayoutParams() : null;
                if (layoutParams2 != null) {
                    layoutParams2.width = imageWidth;
                }
                if (layoutParams2 != null) {
                    // Type 1 gives the second image a different ratio from the first. For a width
                    // of 1008: 1008 * 735 / 829 = 893.
                    layoutParams2.height = (imageWidth * 735) / 829;
                }
                AppCompatImageView layoutTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                if (layoutTarget1 != null) {
                    layoutTarget1.setLayoutParams(layoutParams1);
                }
                AppCompatImageView layoutTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                if (layoutTarget2 != null) {
                    layoutTarget2.setLayoutParams(layoutParams2);
                }
                AppCompatImageView imageTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
                if (imageTarget1 != null) {
                    imageTarget1.setImageResource(R.drawable.bg_ins1);
                }
                AppCompatImageView imageTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
                if (imageTarget2 != null) {
                    imageTarget2.setImageResource(R.drawable.bg_ins2);
                }
                ConstraintLayout shareLayout = (ConstraintLayout) findCachedView(AppViewIds.clInstructionsDetailShare);
                shareLayout.setVisibility(View.VISIBLE);
            }
        } else {
            RobotoRegularTextView stepText1 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep1);
            if (stepText1 != null) {
                stepText1.setText(getResources().getString(R.string.str_how_to_download_step1_fb));
            }
            RobotoRegularTextView stepText2 = (RobotoRegularTextView) findCachedView(AppViewIds.tvInstructionsDetailStep2);
            if (stepText2 != null) {
                stepText2.setText(getResources().getString(R.string.str_how_to_download_step2_fb));
            }
            AppCompatImageView paramsSource1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
            ViewGroup.LayoutParams layoutParams1 = paramsSource1 != null ? paramsSource1.getLayoutParams() : null;
            if (layoutParams1 != null) {
                layoutParams1.width = imageWidth;
            }
            if (layoutParams1 != null) {
                // Type 2 uses two ratios. For a width of 1008 the heights are 1008 * 490 / 829 =
                // 595 and 1008 * 368 / 829 = 447.
                layoutParams1.height = (imageWidth * 490) / 829;
            }
            AppCompatImageView paramsSource2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
            ViewGroup.LayoutParams layoutParams2 = paramsSource2 != null ? paramsSource2.getLayoutParams() : null;
            if (layoutParams2 != null) {
                layoutParams2.width = imageWidth;
            }
            if (layoutParams2 != null) {
                layoutParams2.height = (imageWidth * 368) / 829;
            }
            AppCompatImageView layoutTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
            if (layoutTarget1 != null) {
                layoutTarget1.setLayoutParams(layoutParams1);
            }
            AppCompatImageView layoutTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
            if (layoutTarget2 != null) {
                layoutTarget2.setLayoutParams(layoutParams2);
            }
            AppCompatImageView imageTarget1 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep1);
            if (imageTarget1 != null) {
                imageTarget1.setImageResource(R.drawable.bg_fb1);
            }
            AppCompatImageView imageTarget2 = (AppCompatImageView) findCachedView(AppViewIds.ivInstructionsDetailStep2);
            if (imageTarget2 != null) {
                imageTarget2.setImageResource(R.drawable.bg_fb2);
            }
            ConstraintLayout shareLayout = (ConstraintLayout) findCachedView(AppViewIds.clInstructionsDetailShare);
            shareLayout.setVisibility(View.GONE);
        }
        Bundle arguments2 = getArguments();
        // Read after the type-specific setup; it is null when there are no arguments or no
        // "shareText" key.
        this.shareText = arguments2 != null ? arguments2.getString("shareText") : null;
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(AppViewIds.btnSure);
        if (relativeLayout != null) {
            // Each of the listener helpers (`ConfirmClickListener`, `ClearUrlClickListener`,
            // `UrlTextWatcher`) receives this fragment.
            relativeLayout.setOnClickListener(new ConfirmClickListener(this));
        }
        ((ImageButton) findCachedView(AppViewIds.ibUrlDel)).setOnClickListener(new ClearUrlClickListener(this));
        EditText editText = (EditText) findCachedView(AppViewIds.etUrlDownload);
        if (editText != null) {
            editText.addTextChangedListener(new UrlTextWatcher(this));
        }
        // Bound to the view lifecycle, so the observer is removed with the view and a recreated
        // view registers a fresh one.
        getDownloadViewModel().getDownloadLiveData().observe(getViewLifecycleOwner(), new VideoListObserver<>(this));
        // Retry filling the ad slot once after a delay if it could not be filled now
        if (!MediaLauncher.getInstance().showAd(getContext(), (RelativeLayout) findCachedView(AppViewIds.rlItemUrlDownloadAds))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ScrollView scrollView = (ScrollView) UrlDownloadFragment.this.findCachedView(AppViewIds.svFacebookFragmentContent);
                    if (scrollView != null) {
                        MediaLauncher.getInstance().showAd(UrlDownloadFragment.this.getContext(), (RelativeLayout) UrlDownloadFragment.this.findCachedView(AppViewIds.rlItemUrlDownloadAds));
                        scrollView.invalidate();
                    }
                }
            }, 5000);
        } else {
            ((ScrollView) findCachedView(AppViewIds.svFacebookFragmentContent)).invalidate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fills the ad slot whenever the hint changes while resumed, for both true and false.
        if (isResumed()) {
            MediaLauncher.getInstance().showAd(getContext(), (RelativeLayout) findCachedView(AppViewIds.rlItemUrlDownloadAds));
        }
    }

    /**
     * After the base class handles the list, if an activity is attached, calls
     * `PermissionUtil.prepare` and hands every url to `DownloadManager` in its default directory
     * with one shared listener. It then opens `DownloadInfoActivity` only when
     * `VideoDownloadHelper.tryShow` returns false. With no activity, nothing past the super call
     * runs.
     */
    @Override
    public void startDownloads(List<String> list) {
        super.startDownloads(list);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionUtil.prepare(activity);
            DownloadListener downloadListener = new DownloadListener();
            DownloadManager fileDownloader = DownloadManager.instance;
            fileDownloader.download(list, DownloadManager.defaultDir(), downloadListener);
            if (!VideoDownloadHelper.INSTANCE.tryShow(activity)) {
                DownloadInfoActivity.Companion.start(activity);
            }
        }
    }

    /**
     * Returns the cached view if one is stored. Otherwise it looks the id up in the current root
     * view and stores the result, even a null one. A stored null is read back as a miss, so
     * missing views are looked up again on every call. It returns null while there is no root
     * view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Empties the map but keeps the instance, so `findCachedView` reuses it. It does nothing if no
     * lookup has happened yet.
     */
    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
