/*
 * Shows a user's feed posts in a three-column staggered grid and pages through them with the
 * next_max_id cursor kept in maxId. onCreateView sends the first request, and swipe refresh and
 * load-more send later ones. The view model's LiveData observer merges each page into the items
 * list that the adapter draws. In batch mode a tap toggles an item's selection while the count bar
 * and the shared select-all flag are kept in step, and the batch button queues downloads for every
 * media file of the selected items.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.model.bean.Item;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.UserFeedAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;
import com.obsavel.videodownload.utils.MediaDownloadListener;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import app.video.main.feature.helper.VideoDownloadHelper;
import appkit.video.common.util.DownloadManager;
import core.kit.app.media.launcher.MediaLauncher;

import java.util.ArrayList;
import java.util.List;

/** A profile's posts in a three-column grid, paged by next_max_id, with batch selection and download. */
public final class UserFeedFragment extends BaseFragment {
    /**
     * This is the same list object given to the adapter, so changes show after
     * notifyDataSetChanged, and click positions index it directly.
     */
    private final List<Item> items = new ArrayList<>();
    private UserFeedAdapter adapter;
    private UserDetailViewModel viewModel;
    private User user;
    /**
     * An empty value means the next page starts a new list; otherwise it holds the cursor returned
     * with the last page.
     */
    private String maxId = "";
    /**
     * Holds the last feed object delivered; it is compared by identity to spot the same object
     * being delivered again.
     */
    private Object lastFeed;

    public static UserFeedFragment newInstance(User user) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no user argument, no request is made and the grid stays empty.
        user = getArguments() != null ? (User) getArguments().getParcelable("user") : null;
        viewModel = new ViewModelProvider(this).get(UserDetailViewModel.class);
        if (user != null) {
            // The first request uses the empty cursor and passes true; the refresh and load-more
            // requests pass false.
            viewModel.requestUserFeed(user.getPk(), maxId, true);
        }
        return inflater.inflate(R.layout.fragment_user_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwipeRefreshLayout refresh = view.findViewById(AppViewIds.srlRefresh);
        refresh.setColorSchemeResources(R.color.color_theme);
        // Resetting maxId to empty makes the observer clear the items when the refreshed first
        // page arrives.
        refresh.setOnRefreshListener(() -> {
            maxId = "";
            if (user != null) viewModel.requestUserFeed(user.getPk(), maxId, false);
        });
        adapter = new UserFeedAdapter(items, false);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more sends the cursor from the last page, so the result is appended to the items.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (user != null) viewModel.requestUserFeed(user.getPk(), maxId, false);
        });
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(items.get(position)));
        RecyclerView recyclerView = view.findViewById(AppViewIds.rvRecyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        view.findViewById(AppViewIds.rlBatchDownload).setOnClickListener(v -> downloadSelected());
        viewModel.getUserFeedData().observe(getViewLifecycleOwner(), bean -> {
            refresh.setRefreshing(false);
            // A null value marks load-more as failed and keeps the items already shown.
            if (bean == null) {
                adapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            // A page already shown is delivered again to a new view; it is skipped.
            if (bean == lastFeed) {
                adapter.notifyDataSetChanged();
                return;
            }
            lastFeed = bean;
            // An empty cursor marks a first page or a refresh, which replaces the list.
            if (TextUtils.isEmpty(maxId)) items.clear();
            items.addAll(bean.getItems());
            // Example: the first page arrives with maxId empty, so the items are cleared and
            // filled, and maxId takes that page's cursor. The next load-more sends that cursor and
            // its page is appended.
            maxId = bean.getNext_max_id();
            // While more pages are available, load-more stays armed; otherwise loadMoreEnd stops
            // further automatic loading.
            if (bean.getMore_available()) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }
            adapter.notifyDataSetChanged();
            // New items arrive unselected, so in batch mode the shared select-all flag usually
            // falls back to false.
            if (isBatchMode()) UserDetailViewModel.Companion.getSelectionMode().setValue(isAllSelected());
        });
    }

    private void onItemClick(Item item) {
        if (isBatchMode()) {
            // In batch mode a tap only toggles the item's selection, then updates the count and
            // the shared select-all flag; nothing opens.
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
            updateCount();
            UserDetailViewModel.Companion.getSelectionMode().setValue(isAllSelected());
            return;
        }
        ArrayList<VideoFileData> media = adapter.buildMediaBean(item).getMediaBeanList();
        // MediaLauncher gets the first chance to open the media, and VideoPhotoActivity opens only
        // when it declines. An item with no media does nothing.
        if (!media.isEmpty() && !MediaLauncher.Companion.tryOpen(getActivity(), null, media, MediaType.FEED)) {
            VideoPhotoActivity.launch(getContext(), media, MediaType.FEED);
        }
    }

    private void downloadSelected() {
        for (Item item : items) {
            if (!item.isSelected()) continue;
            // Every media file of each selected item is queued; entries with an empty path are
            // skipped.
            for (VideoFileData data : adapter.buildMediaBean(item).getMediaBeanList()) {
                if (!TextUtils.isEmpty(data.path)) {
                    DownloadManager.instance.download(data.path, DownloadManager.defaultDir(), new MediaDownloadListener(MediaType.FEED));
                }
            }
        }
        // This runs even when nothing was selected. When the helper shows nothing, the download
        // page opens.
        if (!VideoDownloadHelper.INSTANCE.tryShow(getActivity())) {
            DownloadInfoActivity.Companion.start(getActivity());
        }
    }

    private void updateCount() {
        int count = 0;
        for (Item item : items) {
            if (item.isSelected()) count++;
        }
        if (getView() == null) return;
        TextView content = getView().findViewById(AppViewIds.tvBatchContent);
        // Example: with 3 items selected, str_download is formatted with "3".
        content.setText(getString(R.string.str_download, String.valueOf(count)));
    }

    public boolean isBatchMode() {
        return adapter != null && adapter.getEditMode();
    }

    /** Opening or closing batch mode clears the selection; the download bar shows while it is open. */
    public void setBatchMode(boolean open) {
        // Does nothing until onViewCreated has built the adapter.
        if (adapter == null) return;
        adapter.setEditMode(open);
        // Opening or closing batch mode always starts from an empty selection.
        for (Item item : items) item.setSelected(false);
        getView().findViewById(AppViewIds.rlBatchDownload).setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) updateCount();
        adapter.notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        for (Item item : items) {
            if (!item.isSelected()) return false;
        }
        // An empty list counts as not all selected, so zero items gives false.
        return !items.isEmpty();
    }

    public void selectAll() {
        if (adapter == null) return;
        // Only the count bar and the list are refreshed here; the shared select-all flag is left
        // as it is.
        for (Item item : items) item.setSelected(true);
        updateCount();
        adapter.notifyDataSetChanged();
    }

    public void deselectAll() {
        if (adapter == null) return;
        // Like selectAll, this leaves the shared select-all flag unchanged.
        for (Item item : items) item.setSelected(false);
        updateCount();
        adapter.notifyDataSetChanged();
    }
}
