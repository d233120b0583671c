/*
 * Shows the list of downloaded videos in a pull-to-refresh recycler view and handles selection,
 * batch delete, rename, delete and audio-extraction actions on its rows. Records come from
 * DownloadRecordViewModel through a live-data observer set up in onViewCreated. That observer
 * rebuilds videoList, may put one advertisement row at the top, and notifies the adapter.
 * restartStorage, run on each resume, asks the view model to load. Commands arrive as EventBus
 * MyEvent tags on the main thread, and most are acted on only while isActive, which the lifecycle
 * and hidden-state callbacks keep current; views are looked up through findViewCached, whose cache
 * is emptied when the view is destroyed.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel;

import com.app.common.log.LogUtils;
import com.obsavel.maincomponent.util.DebugLog;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.ui.dialog.CommonDialog;
import com.obsavel.videodownload.mvvm.ui.dialog.ConfirmDeleteListener;
import com.obsavel.videodownload.mvvm.ui.dialog.ConfirmRenameListener;
import com.obsavel.videodownload.mvvm.ui.dialog.DismissListener;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.utils.DownloadStore;
import com.sysalor.notes.utils.FileUtils;
import com.obsavel.videodownload.utils.ToastUtil;
import com.obsavel.videodownload.utils.AppStoreLauncher;
import com.sysalor.router.service.vip.wrap.VipServiceWrap;
import app.core.download.config.ads.AdHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载记录列表，支持下拉刷新
 */
public final class DownloadRecordFragment extends BaseStoragePermissionFragment {
    /**
     * True from onResume until onStop and whenever the fragment is not hidden; the refresh and
     * selection handlers check it, so a stopped or hidden list ignores those broadcasts.
     */
    public boolean isActive;
    /**
     * Created in onViewCreated and null until then; its selected positions are indexes into
     * videoList, so they include the one-row offset when an ad row sits at index 0.
     */
    public HistoryAdapter adapter;
    /**
     * Rows shown by the adapter, rebuilt in place by the records observer; when an ad row is
     * present it is at index 0 and every record is shifted down by one.
     */
    public ArrayList<VideoFileData> videoList = new ArrayList<>();
    /**
     * Resolved on the first getValue call from this fragment's own view-model store, so the view
     * model is scoped to the fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadRecordViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Maps view ids to views found in the current view hierarchy; clearCache empties it so views
     * from a destroyed hierarchy are not handed back.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_download_record, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        clearCache();
    }

    /**
     * Delivered on the main thread, so the handlers can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent event) {
        switch (event.getTag()) {
            case 10007: //切换显示状态
                if (adapter != null) {
                    // Edit mode follows the flag in the event's bundle and is applied even while
                    // the fragment is inactive.
                    boolean isShow = event.getBundle().getBoolean("isShow");
                    adapter.setEditMode(isShow);
                }
                break;
            case 10001: //刷新历史记录界面
                // Tags 10001, 10015, 10018 and 10019 all lead to the same refresh, and only while
                // the fragment is active.
                if (isActive) FragmentRefresher.refresh(this);
                break;
            case 10015:
                if (isActive) {
                    FragmentRefresher.refresh(this);
                }
                break;
            case 10018:
                if (isActive) {
                    FragmentRefresher.refresh(this);
                }
                break;
            case 10019:
                if (isActive) {
                    FragmentRefresher.refresh(this);
                }
                break;
            case 10009: //全选/取消全选按钮
                if (isActive) {
                    int realSize;
                    boolean needsAds = false;
                    // Detects whether an ad row is present so it can be left out of the count of
                    // selectable rows.
                    for (final VideoFileData data : videoList) {
                        if (Intrinsics.areEqual(data.type, "type_ads")) {
                            needsAds = true;
                        }
                    }
                    // With five rows where index 0 is the ad, realSize is 4; if four or more
                    // positions are already selected the selection is cleared, otherwise indexes 1
                    // to 4 are added, so the button toggles between all and none.
                    if (needsAds) {
                        realSize = videoList.size() - 1;
                    } else {
                        realSize = videoList.size();
                    }
                    if (adapter.getSelectedPositions().size() >= realSize) {
                        if (adapter != null) adapter.getSelectedPositions().clear();
                    } else {
                        // Adds every non-ad index, including ones already selected.
                        for (int i = 0, size = videoList.size(); i < size; i++) {
                            if (!Intrinsics.areEqual(videoList.get(i).type, "type_ads")) {
                                if (adapter != null) adapter.getSelectedPositions().add(i);
                            }
                        }
                    }
                    // Posts tag 10008 with the new selected count under "num", then redraws every
                    // row so the selection marks update.
                    final Bundle bundle = new Bundle();
                    bundle.putInt("num", adapter.getSelectedPositions().size());
                    LogUtils.postEvent(10008, bundle, EventBus.getDefault());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10010://批量删除
                // Nothing happens when no row is selected; otherwise the selected rows are copied
                // out, in the iteration order of the selected positions, before the confirmation
                // dialog opens.
                if (isActive)
                    if (adapter.getSelectedPositions().size() > 0) {
                        ArrayList<VideoFileData> dataEntityList = new ArrayList<>();
                        for (final Integer pos : adapter.getSelectedPositions()) {
                            dataEntityList.add(videoList.get(pos));
                        }
                        // The dialog needs a context, so it is not shown when the fragment is
                        // detached.
                        Context context = getContext();
                        if (context != null) {
                            final CommonDialog dialog = new CommonDialog(context, R.layout.dialog_choose);
                            TextView tvTitle = dialog.findViewById(AppViewIds.tvTitle);
                            tvTitle.setText(R.string.str_del_choose);
                            TextView tvNo = dialog.findViewById(AppViewIds.tvNo);
                            tvNo.setOnClickListener(new DismissListener(context, dialog));
                            TextView tvYes = dialog.findViewById(AppViewIds.tvYes);
                            // Only the confirm button carries the rows to delete; the cancel
                            // button just dismisses.
                            tvYes.setOnClickListener(new ConfirmDeleteListener(context, dialog, dataEntityList));
                            dialog.show();
                        }
                    }
                break;
            case 10011://取消全选
                if (isActive) {
                    // Clears the selection, reports a count of 0 through tag 10008 and redraws.
                    adapter.getSelectedPositions().clear();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("num", adapter.getSelectedPositions().size());
                    LogUtils.postEvent(10008, bundle, EventBus.getDefault());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden state drives isActive; becoming visible empties videoList before asking for a
        // refresh.
        isActive = !hidden;
        if (isActive) {
            videoList.clear();
            FragmentRefresher.refresh(this);
        }
    }

    @SuppressLint("NoDelegateOnResumeDetector")
    @Override
    public void onResume() {
        super.onResume();
        // Records are reloaded on every resume, before the fragment is marked active.
        restartStorage();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached lookup returns null when there is no view; here the view has just been
        // created.
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(AppViewIds.srlHistory);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_theme);
        // Pulling down runs RecordRefreshListener; the spinner is stopped when the records
        // observer fires or onFileReady runs.
        swipeRefreshLayout.setOnRefreshListener(new RecordRefreshListener(this));
        adapter = new HistoryAdapter(videoList, false);
        if (adapter != null) {
            adapter.setItemActionListener(new RecordItemActionListener(this));
        }
        RecyclerView rvHistory = (RecyclerView) findViewCached(AppViewIds.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistory.setAdapter(adapter);
        ((DownloadRecordViewModel) viewModel.getValue()).getRecords().observe(getViewLifecycleOwner(),
                new Observer<List<VideoFileData>>() {
                    @Override
                    public void onChanged(List<VideoFileData> videoFileDataList) {
                        // Each delivery replaces the whole list, so rows never pile up across
                        // loads.
                        videoList.clear();
                        videoList.addAll(videoFileDataList);
                        // 非会员且允许广告时，在列表顶部插入广告项
                        if (!VipServiceWrap.isVip() &&
                                AdHelper.shouldShowAds()) {
                            // The ad row is added only for non-VIP users when ads are allowed and
                            // carries just the type marker; its place at index 0 is why the
                            // select-all code subtracts one.
                            VideoFileData videoFileData = new VideoFileData();
                            videoFileData.type = "type_ads";
                            videoList.add(0, videoFileData);
                        }
                        // Stops the pull-to-refresh spinner once data has arrived.
                        SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) findViewCached(AppViewIds.srlHistory);
                        srlHistory.setRefreshing(false);
                        if (adapter != null) {
                            // Selected positions index the old rows, so they are dropped on reload.
                            if (!adapter.getSelectedPositions().isEmpty()) {
                                adapter.getSelectedPositions().clear();
                                final Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                LogUtils.postEvent(10008, bundle, EventBus.getDefault());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     *  url->视频链接
     *  filePath->视频下载后保存路径(包括视频名称)
     */
    public final class DownloadTaskListener extends DownloadListener3 {

        /**
         * Set true on each start and cleared by the first progress callback, so tag 10001 is
         * posted once per started download rather than on every progress tick.
         */
        public boolean firstProgress = true;

        public DownloadTaskListener() {
        }

        //下载完成
        @Override
        public void completed(DownloadTask task) {
            // A completed task counts as a success only when it has a file with a name; then its
            // path and URL go out under tag 10013 and the URL is recorded in DownloadStore,
            // otherwise a failure toast is shown and 10001 is posted.
            File file = task.getFile();
            if (file != null && file.getName() != null) {
                Bundle bundle = new Bundle();
                File savedFile = task.getFile();
                bundle.putString("key_download_success_task_file_path",
                        savedFile != null ? savedFile.getPath() : null);
                bundle.putString("key_download_success_task_url", task.getUrl());
                LogUtils.postEvent(10013, bundle, EventBus.getDefault());
                DownloadStore.INSTANCE.add(task.getUrl());
            } else {
                LogUtils.postEvent(10001, null, EventBus.getDefault());
                ToastUtil.INSTANCE.show(DownloadRecordFragment.this,
                        R.string.str_download_fail, Toast.LENGTH_SHORT);
            }
        }

        //下载取消
        @Override
        public void canceled(DownloadTask task) {
            // Cancel and error both show a toast and post tag 10001.
            ToastUtil.INSTANCE.show(DownloadRecordFragment.this,
                    R.string.str_download_cancel, Toast.LENGTH_SHORT);
            LogUtils.postEvent(10001, null, EventBus.getDefault());
        }

        @Override
        public void error(DownloadTask task, Exception e) {
            ToastUtil.INSTANCE.show(DownloadRecordFragment.this,
                    R.string.str_download_fail, Toast.LENGTH_SHORT);
            LogUtils.postEvent(10001, null, EventBus.getDefault());
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            if (firstProgress) {
                firstProgress = false;
                LogUtils.postEvent(10001, null, EventBus.getDefault());
            }
            // Progress is only logged, and only when debug logging is on.
            final String msg = "dListener==>" + totalLength + "://" + currentOffset
                    + "file->" + task.getFile();
            if (DebugLog.isDebug && msg != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.join(msg, " | "));
            }
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            final String msg = "dListener==>retry";
            if (DebugLog.isDebug && msg != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.join(msg, " | "));
            }
        }

        @Override
        public void started(DownloadTask task) {
            // Resets the flag so a restarted task posts its first-progress event again.
            firstProgress = true;
            final String msg = LogUtils.builder("dListener==>start")
                    .append(task.getFile()).toString();
            if (DebugLog.isDebug && msg != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.join(msg, " | "));
            }
        }

        @Override
        public void warn(DownloadTask task) {
            final String msg = "dListener==>warn";
            if (DebugLog.isDebug && msg != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.join(msg, " | "));
            }
        }

        /**
         * No action on connect; the first progress callback posts the update.
         */
        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

    }

    /**
     * 重命名、删除、提取音频的弹出菜单
     */
    public final void showItemMenu(View v, final VideoFileData videoFileData) {
        // Anchored to the tapped view and opened toward its bottom right.
        PopupMenu popup = new PopupMenu(getContext(), v, Gravity.BOTTOM | Gravity.RIGHT);

        Menu menu = popup.getMenu();
        // Items get no ids; the click handler matches them by title text, so the three titles must
        // stay distinct.
        menu.add(R.string.str_rename);
        menu.add(R.string.str_del);
        menu.add(R.string.str_extract_audio);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CharSequence title = item.getTitle();
                // Delete asks for confirmation, and only the yes button passes this single row to
                // ConfirmDeleteListener; the analytics event is tracked even when no dialog could
                // be shown.
                if (Intrinsics.areEqual(title, getResources().getString(R.string.str_del))) {
                    Context context = getContext();
                    String title2 = getResources().getString(R.string.str_del_choose);
                    if (context != null) {
                        CommonDialog dialog1 = new CommonDialog(context, R.layout.dialog_choose);
                        TextView tvTitle = dialog1.findViewById(AppViewIds.tvTitle);
                        tvTitle.setText(title2);
                        TextView tvNo = dialog1.findViewById(AppViewIds.tvNo);
                        tvNo.setOnClickListener(new DismissListener(context, dialog1));
                        TextView tvYes = dialog1.findViewById(AppViewIds.tvYes);
                        tvYes.setOnClickListener(new ConfirmDeleteListener(context, dialog1, videoFileData));
                        dialog1.show();
                    }
                    AnalyticsTracker.getInstance(getActivity()).track("HISTORY_CLICK_DELETE", "历史记录点击删除");
                } else if (Intrinsics.areEqual(title, getResources().getString(R.string.str_rename))) {
                    Context context = getContext();
                    if (context != null) {
                        CommonDialog dialog = new CommonDialog(context, R.layout.dialog_edit);
                        // Only the first part of the split name is prefilled and fully selected,
                        // so typing replaces it; the whole split array goes to
                        // ConfirmRenameListener along with the row.
                        String[] fileName = FileUtils.splitFileName(videoFileData.name);
                        EditText etContent = dialog.findViewById(AppViewIds.etContent);
                        etContent.setText(fileName[0]);
                        etContent.setSelectAllOnFocus(true);
                        TextView tvCancel = dialog.findViewById(AppViewIds.tvCancel);
                        tvCancel.setOnClickListener(new DismissListener(context, dialog));
                        TextView tvOk = dialog.findViewById(AppViewIds.tvOk);
                        tvOk.setOnClickListener(new ConfirmRenameListener(dialog, videoFileData, fileName, context));
                        dialog.show();
                    }
                    AnalyticsTracker.getInstance(getActivity()).track("HISTORY_CLICK_RENAME",
                            "历史记录点击重命名");
                } else if (Intrinsics.areEqual(title, getResources().getString(R.string.str_extract_audio))) {
                    // requireContext throws when the fragment is detached, before the try block is
                    // reached.
                    Context context = requireContext();
                    // 尝试启动提取音频的应用，失败时改为打开应用商店
                    try {
                        // The launch intent is null when that package is not installed; any
                        // exception while starting it falls through to opening the store page for
                        // the same package.
                        Intent launchIntent = context.getPackageManager()
                                .getLaunchIntentForPackage("com.obsavel.videocompress");
                        if (launchIntent != null) {
                            launchIntent.setAction(Intent.ACTION_MAIN);
                        }
                        context.startActivity(launchIntent);
                    } catch (Exception e) {
                        Context context1 = getContext();
                        Intrinsics.checkNotNull(context1);
                        AppStoreLauncher.INSTANCE.open(context1, "com.obsavel.videocompress");
                    }
                }
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void restartStorage() {
        // The database is prepared first; the load is skipped when the fragment has no activity,
        // and its result arrives through the records observer.
        prepareDatabase();
        if (getActivity() != null) {
            ((DownloadRecordViewModel) viewModel.getValue()).loadData(getContext());
        }
    }

    @Override
    public void onFileReady() {
        // Only stops the spinner; the list itself is refreshed by the records observer.
        SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) findViewCached(AppViewIds.srlHistory);
        srlHistory.setRefreshing(false);
    }

    /**
     * A null result is cached too and looked up again next time; returns null while there is no
     * view.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            // Without a view nothing is cached, so a later call made after the view exists can
            // still find it.
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void clearCache() {
        // Called from onDestroyView so that lookups after a new view is created find fresh views
        // instead of ones from the destroyed hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
