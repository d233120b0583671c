/*
 * Hosts a two-page pager, with FollowingFragment first and HomeStoryFragment second, kept in step
 * with a two-tab TabLayout, and wires the search and save buttons. onCreateView only inflates the
 * layout; the setup happens in onActivityCreated. There it observes the user LiveData of the
 * FollowingViewModel in the activity's store, the same instance FollowingFragment uses. It then
 * builds the pages and tabs and links pager and tabs in both directions. Views come from an id
 * cache cleared in onDestroyView.
 */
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

public final class HomeFragment extends BaseFragment {



    /**
     * Page order sets tab order: index 0 is the following list and index 1 the story tray,
     * matching the order the tabs are added below.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public TabLayout.Tab followingTab;
    public TabLayout.Tab trayTab;
    public MainPagerAdapter pagerAdapter;

    /**
     * Scoped to the activity, so this is the same FollowingViewModel that FollowingFragment
     * observes.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowingViewModel.class), new Function0<ViewModelStore>() {
        @Override
        @NotNull
        public final ViewModelStore invoke() {
            FragmentActivity requireActivity = HomeFragment.this.requireActivity();
            return requireActivity.getViewModelStore();
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        @NotNull
        public final ViewModelProvider.Factory invoke() {
            FragmentActivity requireActivity = HomeFragment.this.requireActivity();
            return requireActivity.getDefaultViewModelProviderFactory();
        }
    });


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveData liveData;
        // The user LiveData is observed only if the view model and its LiveData are both present;
        // the observer ends with the view lifecycle.
        FollowingViewModel followingViewModel = (FollowingViewModel) this.viewModel.getValue();
        if (followingViewModel != null && (liveData = followingViewModel.getUserLiveData()) != null) {
            liveData.observe(getViewLifecycleOwner(), new HomeObserver<>(this));
        }
        ((CustomViewPager) findCachedViewById(AppViewIds.viewPagerMainActivity)).setCanScroll(true);
        // Cleared first so that running again for a recreated view rebuilds two pages instead of
        // growing the list to four.
        this.fragments.clear();
        this.fragments.add(new FollowingFragment());
        this.fragments.add(new HomeStoryFragment());

        // The child manager is used because the pages are nested inside this fragment.
        FragmentManager childFragmentManager = getChildFragmentManager();
        this.pagerAdapter = new MainPagerAdapter(childFragmentManager, this.fragments);
        ((CustomViewPager) findCachedViewById(AppViewIds.viewPagerMainActivity)).setAdapter(this.pagerAdapter);
        ((CustomViewPager) findCachedViewById(AppViewIds.viewPagerMainActivity)).setOffscreenPageLimit(2);

        // Tabs are created first and added in page order, so tab position 0 matches page 0 and
        // position 1 matches page 1.
        TabLayout.Tab followTbs = ((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)).newTab();
        followTbs.setText(R.string.str_following);
        this.followingTab = followTbs;

        TabLayout.Tab tray = ((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)).newTab();
        tray.setText(R.string.str_tray);
        this.trayTab = tray;

        ((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)).addTab(this.followingTab);
        ((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)).addTab(this.trayTab);

        ((CustomViewPager) findCachedViewById(AppViewIds.viewPagerMainActivity)).addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)));
        ((TabLayout) findCachedViewById(AppViewIds.tabLayoutMainActivity)).addOnTabSelectedListener(
                new HomeTabSelectedListener(this, (CustomViewPager) findCachedViewById(AppViewIds.viewPagerMainActivity)));

        ((ImageView) findCachedViewById(AppViewIds.ivHomeSearch)).setOnClickListener(new HomeSearchClickListener(this));
        ((ImageView) findCachedViewById(AppViewIds.ivHomeSave)).setOnClickListener(new HomeSaveClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here; all view setup waits for onActivityCreated.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Maps boxed int view ids to the View found under the current root view.
     */
    public HashMap viewCache;

    /**
     * Looks in the cache first and falls back to findViewById on the root view; returns null
     * without caching while no view exists.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the view is torn down so the next view is looked up fresh.
        clearViewCache();
    }
}
