/*
 * Shows the followed users in a pull-to-refresh list, fed by a FollowingViewModel that lives in
 * the hosting activity's store. onCreateView asks the view model for followers; onViewCreated then
 * wires the list and observes two LiveData streams. The user stream refills the `users` list the
 * adapter was built with. The load-state stream shows or reuses a loading dialog, posts a login
 * event, or dismisses the dialog and stops the refresh spinner. Views are found through an
 * id-to-view cache that onDestroyView clears, so a recreated view is looked up afresh.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.FollowingAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import com.app.common.log.LogUtils;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.state.LoadState;
import app.video.core.mvvm.ui.fragment.FollowingItemClickListener;
import app.video.core.mvvm.ui.fragment.FollowingRefreshListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class FollowingFragment extends BaseFragment {

    /**
     * Created on the first Loading state and reused after that; set back to null if a Loading
     * state arrives while the fragment has no context.
     */
    public Dialog loadingDialog;

    public FollowingAdapter adapter;
    /**
     * The follower observer clears and refills this list in place rather than replacing it, then
     * notifies the adapter that was constructed with it.
     */
    public List<User> users = new ArrayList<>();

    // The view model is shared with the hosting activity
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(FollowingViewModel.class),
            new Function0<ViewModelStore>() {
                // Both suppliers call requireActivity, so the lazy must not be resolved before the
                // fragment is attached; any fragment asking the same activity for
                // FollowingViewModel gets this same instance.
                @Override
                public ViewModelStore invoke() {
                    FragmentActivity activity = FollowingFragment.this.requireActivity();
                    return activity.getViewModelStore();
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    FragmentActivity activity = FollowingFragment.this.requireActivity();
                    return activity.getDefaultViewModelProviderFactory();
                }
            });

    /**
     * The first call creates or fetches the view model through the lazy; later calls return the
     * same object.
     */
    public final FollowingViewModel getViewModel() {
        return (FollowingViewModel) this.viewModel$delegate.getValue();
    }


    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fetch is requested every time the view is created, including after the fragment
        // returns from the back stack; the result is observed in onViewCreated, and LiveData hands
        // its latest value to a new observer, so a result that arrives first is not lost.
        getViewModel().getFollowers(getContext(), false);
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setOnRefreshListener(new FollowingRefreshListener(this));

        // A new adapter is made for each new view, but it wraps the same `users` list, so rows
        // already loaded show at once.
        adapter = new FollowingAdapter(users);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setAdapter(adapter);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));

        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());
        // The divider is one dp_1 tall, converted to pixels, and drawn in the theme's divider
        // color.
        int dividerColor = ContextCompat.getColor(requireContext(), R.color.color_divider);
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).addItemDecoration(
                new ColorDividerItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_1), dividerColor));

        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);

        if (adapter != null) {
            adapter.setOnItemClickListener(new FollowingItemClickListener(this));
        }

        // The observer is bound to the view lifecycle, so it stops at onDestroyView and is not
        // doubled when the view is recreated. A null list keeps the old rows but still triggers a
        // refresh of the adapter.
        getViewModel().getFollowersLiveData().observe(getViewLifecycleOwner(), new Observer<List<? extends User>>() {
            @Override
            public void onChanged(List<? extends User> userList) {
                if (userList != null) {
                    users.clear();
                    users.addAll(userList);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        LiveData liveData = getViewModel().getLiveData();
        if (liveData != null) {
            liveData.observe(getViewLifecycleOwner(), new Observer() {

                @Override
                public final void onChanged(Object obj) {
                    // The LiveData is raw-typed, so each value is cast to LoadState here; states
                    // other than the three below are ignored.
                    LoadState it = (LoadState) obj;

                    if (it instanceof LoadState.Loading) {
                        // Reuse the loading dialog if one was already created
                        Context context = getContext();
                        Dialog dialog = loadingDialog;
                        // Without a context no dialog can be built, so the stored reference is
                        // dropped instead.
                        if (context == null) {
                            dialog = null;
                        } else if (dialog == null) {
                            dialog = new Dialog(context, R.style.loading_dialog_style);
                            dialog.setContentView(R.layout.dialog_loading);
                            // Cancelable, so the user can close it with back while loading
                            // continues.
                            dialog.setCancelable(true);
                            dialog.show();
                        } else {
                            dialog.show();
                        }
                        loadingDialog = dialog;
                    } else if (it instanceof LoadState.NeedLogin) {
                        // A login request is not handled here; it is sent as event 10023 with this
                        // bundle on the default EventBus.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("loginWithCookie", false);
                        bundle.putInt("currentFragmentPosition", 1);
                        LogUtils.postEvent(10023, bundle, EventBus.getDefault());
                    } else if (it instanceof LoadState.Success) {
                        // The dialog may still be null if no Loading state came first; the refresh
                        // spinner is stopped either way.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Maps boxed int view ids to the View found for them under the current root view.
     */
    public HashMap viewCache;

    /**
     * Returns the view with the given id from the current root view, caching each lookup. Returns
     * null while no view exists, and caches nothing in that case.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null (id not found) counts as a miss, so that lookup is tried again next time.
        View view = (View) this.viewCache.get(id);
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

    /**
     * Empties the map but keeps it, so the next lookup resolves against the new root view.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }



    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cleared after the view is destroyed so no cached reference to the old hierarchy outlives
        // it.
        this.clearViewCache();
    }
}
