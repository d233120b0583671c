/*
 * Shows downloads still in progress in a recycler view whose DownloadingAdapter is built over
 * taskList and the view model. Updates come from the view model's task list and from
 * VideoFileLiveData through observers created in onViewCreated, both tied to the view lifecycle.
 * restartStorage runs on every resume and whenever the fragment is shown again, setting
 * needsRefresh and asking the view model to reload. An EventBus event with tag 10024 reloads
 * without setting that flag, and EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.DownloadingAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadingViewModel;

import app.core.data.entity.DownloadEntity;
import com.obsavel.videodownload.AppViewIds;
import app.core.main.data.VideoFileLiveData;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载中界面
 */
public final class DownloadingFragment extends BaseStoragePermissionFragment {
    /**
     * Follows resume, stop and hidden state; nothing in this class reads it.
     */
    public boolean isActive;
    public DownloadingAdapter adapter;
    /**
     * Set true before each reload from restartStorage; it is not reset anywhere in this class.
     */
    public boolean needsRefresh;
    public ArrayList<DownloadEntity> taskList = new ArrayList<>();
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadingViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);
    public HashMap viewCache;

    /**
     * The first call creates the view model in this fragment's own store; later calls return the
     * same instance.
     */
    public final DownloadingViewModel getViewModel() {
        return (DownloadingViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, the reload starts before isActive is updated.
        if (!hidden) {
            restartStorage();
        }
        isActive = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        restartStorage();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view lives; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        adapter = new DownloadingAdapter(taskList, getViewModel());
        if (adapter != null) {
            adapter.setListener(new DownloadingItemActionListener(this));
        }
        FragmentActivity activity = getActivity();
        // The list is set up only when an activity is present, because the layout manager uses it
        // as its context.
        if (activity != null) {
            RecyclerView rvDownloading = (RecyclerView) findViewCached(AppViewIds.rvDownloading);
            // Vertical orientation; false means not reversed.
            rvDownloading.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rvDownloading.setAdapter(adapter);
        }
        // Both observers stop receiving once the view is destroyed, in step with the EventBus
        // unregister there.
        getViewModel().getTaskList().observe(getViewLifecycleOwner(), new TaskListObserver<>(this));
        VideoFileLiveData.getLiveData().observe(getViewLifecycleOwner(), new VideoFileObserver<>(this));
    }

    @Override
    public void restartStorage() {
        prepareDatabase();
        needsRefresh = true;
        getViewModel().loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent event) {
        // Only tag 10024 is handled; it reloads tasks without going through restartStorage, so the
        // database step and needsRefresh are skipped.
        if (event.getTag() == 10024) {
            getViewModel().loadTasks();
        }
    }

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View view1 = this.getView();
            // Without a view nothing is cached, so a later call can still find the view once it
            // exists.
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super.onDestroyView, matching the register in onViewCreated, then
        // drops the cached views of the destroyed hierarchy.
        EventBus.getDefault().unregister(this);
        clearCache();
    }
}
