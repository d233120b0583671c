/*
 * Shows the users that have story trays, in a pull-to-refresh list backed by a HomeStoryViewModel
 * kept in this fragment's own store. onCreateView requests the home story info. onActivityCreated
 * wires the refresh listener, the list and its click listener, and observes the story LiveData.
 * Each emission stops the spinner and, when trays are present, rebuilds `users` from the trays'
 * users. Views are looked up through an id cache cleared in onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean;
import com.obsavel.videodownload.mvvm.model.bean.Tray;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.HomeStoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.HomeStoryViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import com.obsavel.videodownload.AppViewIds;
import app.video.core.mvvm.ui.fragment.HomeStoryItemClickListener;
import app.video.core.mvvm.ui.fragment.HomeStoryRefreshListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeStoryFragment extends BaseFragment {
    public final String TAG = HomeStoryFragment.class.getSimpleName();

    public HomeStoryAdapter adapter;

    /**
     * Rebuilt from the trays on each story update; the adapter is constructed with this list and
     * notified after each rebuild.
     */
    public List<User> users = new ArrayList<>();

    // The view model is scoped to this fragment and uses the default factory
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeStoryViewModel.class), new Function0<ViewModelStore>() {
        @Override
        @NotNull
        public final ViewModelStore invoke() {
            return HomeStoryFragment.this.getViewModelStore();
        }
    }, (Function0) null);


    /**
     * The first call creates the view model in this fragment's store; later calls return the same
     * instance.
     */
    public final HomeStoryViewModel getViewModel() {
        return (HomeStoryViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SwipeRefreshLayout) this.findCachedViewById(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) this.findCachedViewById(AppViewIds.srlRefresh)).setOnRefreshListener(new HomeStoryRefreshListener(this));
        // A fresh adapter per activity-created pass, wrapping the same `users` list.
        this.adapter = new HomeStoryAdapter(this.users);
        // Held in a local so the next calls use it directly; the other lines reach the same view
        // through the cache.
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(AppViewIds.rvRecyclerView);


        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The divider is one dp_1 tall, in pixels, drawn in the theme divider color.
        int dividerColor = ContextCompat.getColor(
                requireContext(),
                R.color.color_divider
        );
        ((RecyclerView) this.findCachedViewById(AppViewIds.rvRecyclerView)).addItemDecoration(
                new ColorDividerItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_1), dividerColor));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) this.findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);

        if (this.adapter != null) {
            adapter.setOnItemClickListener(new HomeStoryItemClickListener(this));
        }

        // The story LiveData is observed only when the view model and its LiveData are present;
        // the observer is bound to the view lifecycle.
        HomeStoryViewModel model = this.getViewModel();
        if (model != null) {
            LiveData liveData = model.getStory();
            if (liveData != null) {
                liveData.observe(this.getViewLifecycleOwner(), new Observer<HomeStoryBean>() {
                    @Override
                    public void onChanged(HomeStoryBean homeStoryBean) {
                        ((SwipeRefreshLayout) HomeStoryFragment.this.findCachedViewById(AppViewIds.srlRefresh)).setRefreshing(false);
                        // A null bean or null tray list leaves the current rows as they are and
                        // skips the adapter refresh.
                        if ((homeStoryBean != null ? homeStoryBean.getTray() : null) != null) {
                            users.clear();
                            for (Tray tray : homeStoryBean.getTray()) {
                                // Trays without a user are skipped; for example three trays whose
                                // second has no user give two rows.
                                if (tray.getUser() != null) {
                                    // The tray's latest reel media value is copied onto its User
                                    // object before it is listed, so each row carries it.
                                    tray.getUser().setLatest_reel_media(tray.getLatest_reel_media());
                                    users.add(tray.getUser());
                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
            }
        }



    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fetch starts before the view exists; its result arrives through getStory, which is
        // observed in onActivityCreated and hands its latest value to the new observer.
        this.getViewModel().getHomeStoryInfo(this.getContext());
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        return view;
    }

    public HashMap viewCache;

    /**
     * Returns a cached view for the id, or finds and caches it under the current root view;
     * returns null without caching when there is no view.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Emptied after super so stale views from the destroyed hierarchy are never returned.
        this.clearViewCache();
    }

}
