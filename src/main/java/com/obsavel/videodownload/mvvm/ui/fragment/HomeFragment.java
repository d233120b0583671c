package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.tabs.TabLayout;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter;
import com.obsavel.videodownload.mvvm.ui.view.CustomViewPager;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;

import com.obsavel.videodownload.AppViewIds;
import app.video.core.mvvm.ui.fragment.HomeObserver;
import app.video.core.mvvm.ui.fragment.HomeSaveClickListener;
import app.video.core.mvvm.ui.fragment.HomeSearchClickListener;
import app.video.core.mvvm.ui.fragment.HomeTabSelectedListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the Following and Tray pages in a view pager with matching tabs, plus search and save
 * buttons.
 */
public final class HomeFragment extends BaseFragment {



    public List<Fragment> fragments = new ArrayList<>();

    public TabLayout.Tab followingTab;
    public TabLayout.Tab trayTab;
    public MainPagerAdapter pagerAdapter;

    /**
     * Uses the activity's store, so it shares the FollowingViewModel instance with
     * FollowingFragment.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowingViewModel.class), new Function0<ViewModelStore>() {
        @Override
        @NotNull
        public final ViewModelStore invoke() {
            FragmentActivity requireActivity = HomeFragment.this.requireActivity();
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        @NotNull
        public final ViewModelProvider.Factory invoke() {
            FragmentActivity requireActivity = HomeFragment.this.requireActivity();
            ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
            return defaultViewModelProviderFactory;
        }
    });


    /**
     * Builds the pager here, where the view from onCreateView already exists, so the cached
     * lookups below are not null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveData liveData;
        FollowingViewModel value = (FollowingViewModel) this.viewModel$delegate.getValue();
        if (value != null && (liveData = value.getUserLiveData()) != null) {
            // The observer is tied to the view lifecycle, so it is removed in onDestroyView.
            liveData.observe(getViewLifecycleOwner(), new HomeObserver<>(this));
        }
        ((CustomViewPager) _$_findCachedViewById(AppViewIds.viewPagerMainActivity)).setCanScroll(true);
        // The order here sets page indices: 0 is Following and 1 is the story tray. The tabs below
        // are added in the same order.
        this.fragments.clear();
        this.fragments.add(new FollowingFragment());
        this.fragments.add(new HomeStoryFragment());

        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager ties the page fragments to this fragment's lifecycle, not the
        // activity's.
        this.pagerAdapter = new MainPagerAdapter(childFragmentManager, this.fragments);
        ((CustomViewPager) _$_findCachedViewById(AppViewIds.viewPagerMainActivity)).setAdapter(this.pagerAdapter);
        ((CustomViewPager) _$_findCachedViewById(AppViewIds.viewPagerMainActivity)).setOffscreenPageLimit(2);

        TabLayout.Tab followTbs = ((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)).newTab();
        followTbs.setText(R.string.str_following);
        this.followingTab = followTbs;

        TabLayout.Tab tray = ((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)).newTab();
        tray.setText(R.string.str_tray);
        this.trayTab = tray;

        ((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)).addTab(this.followingTab);
        ((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)).addTab(this.trayTab);

        ((CustomViewPager) _$_findCachedViewById(AppViewIds.viewPagerMainActivity)).addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)));
        ((TabLayout) _$_findCachedViewById(AppViewIds.tabLayoutMainActivity)).addOnTabSelectedListener(
                new HomeTabSelectedListener(this, (CustomViewPager) _$_findCachedViewById(AppViewIds.viewPagerMainActivity)));

        ((ImageView) _$_findCachedViewById(AppViewIds.ivHomeSearch)).setOnClickListener(new HomeSearchClickListener(this));
        ((ImageView) _$_findCachedViewById(AppViewIds.ivHomeSave)).setOnClickListener(new HomeSaveClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
