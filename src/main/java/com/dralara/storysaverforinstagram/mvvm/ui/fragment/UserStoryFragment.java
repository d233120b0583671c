/*
 * Shows one user's stories as a three-column grid, with that user's highlight reels as a
 * horizontal strip above it, and offers a selection mode for batch downloads. The user comes in
 * through the fragment arguments. onCreateView asks the fragment-scoped view model to load that
 * user's data. onViewCreated wires both lists and observes three LiveData streams: load state
 * drives a loading dialog and the refresh spinner, story data replaces the grid items, and
 * highlight data replaces the strip items. Selection is tracked both in the selectedMedia set and
 * in each item's own selected flag, and views are looked up through a cache that onDestroyView
 * clears.
 */
package com.dralara.storysaverforinstagram.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.model.bean.Data;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHighlightReels;
import com.obsavel.videodownload.mvvm.model.bean.EdgeX;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMedia;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;
import com.obsavel.videodownload.mvvm.model.bean.TrayEdgeHighLightReelsUser;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean;
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean;
import com.obsavel.videodownload.mvvm.model.bean.UserTrayEdgeHighLightReelsData;
import com.obsavel.videodownload.mvvm.ui.adapter.UserStoryAdapter;
import com.obsavel.videodownload.mvvm.ui.adapter.UserTrayEdgeAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;
import com.obsavel.videodownload.state.LoadState;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class UserStoryFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Read from the arguments in onCreate; stays null when no arguments were set, and then no load
     * is started.
     */
    private User user;
    private String endCursor;
    private final Lazy<UserDetailViewModel> viewModel;
    /**
     * Backing list shared with storyAdapter, so it is changed in place and never reassigned; the
     * observers clear and refill it.
     */
    private final List<ReelsMediaItem> mediaItems = new ArrayList<>();
    private final List<EdgeX> trayEdges = new ArrayList<>();
    private UserStoryAdapter storyAdapter;
    private UserTrayEdgeAdapter trayAdapter;
    /**
     * Created lazily on the first selection, so it may be null. It is a HashSet, so membership
     * depends on DownloadMediaBean's equals and hashCode.
     */
    private HashSet<DownloadMediaBean> selectedMedia;
    /**
     * Built on the first Loading state and then reused, so repeated loads show the same dialog
     * again.
     */
    private Dialog loadingDialog;
    private HashMap<Integer, View> viewCache;

    public UserStoryFragment() {
        // The view model is scoped to this fragment.
        Function0<Fragment> ownerProducer = () -> this;
        // The store producer returns this fragment's own ViewModelStore. The null factory argument
        // leaves the default factory in place.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(UserDetailViewModel.class),
                () -> ownerProducer.invoke().getViewModelStore(), null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The user is stored under the "user" key, which must match the key that onCreate reads
         * back.
         */
        public final UserStoryFragment newInstance(User user) {
            UserStoryFragment fragment = new UserStoryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public final UserDetailViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A fragment built without newInstance has no arguments, so user stays null here.
        user = arguments != null ? (User) arguments.getParcelable("user") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (user != null) {
            // The load starts before onViewCreated registers any observers. This still works
            // because LiveData hands its latest value to an observer when it becomes active.
            getViewModel().loadUserData(getContext(), user.getPk(), true);
        }
        return inflater.inflate(R.layout.fragment_user_tray, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((SwipeRefreshLayout) findCachedView(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedView(AppViewIds.srlRefresh)).setOnRefreshListener(new StoryRefreshListener(this));

        // Top strip: the tray adapter shares trayEdges and lays the highlight reels out
        // horizontally.
        trayAdapter = new UserTrayEdgeAdapter(trayEdges);
        RecyclerView rvRecyclerViewTop = (RecyclerView) findCachedView(AppViewIds.rvRecyclerViewTop);
        rvRecyclerViewTop.setAdapter(trayAdapter);
        rvRecyclerViewTop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvRecyclerViewTop.setItemAnimator(new DefaultItemAnimator());
        rvRecyclerViewTop.setHasFixedSize(true);

        if (trayAdapter != null) {
            trayAdapter.setOnItemClickListener(new TrayItemListener(this));
        }

        // Main grid over mediaItems. The second argument is passed through to the adapter as
        // false.
        storyAdapter = new UserStoryAdapter(mediaItems, false);

        if (storyAdapter != null) {
            storyAdapter.setOnItemClickListener(new StoryItemListener(this));
        }

        if (storyAdapter != null) {
            BaseLoadMoreModule loadMoreModule = storyAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
                loadMoreModule.setAutoLoadMore(true);
                // Load-more can trigger even when the first page does not fill the screen, so a
                // short story list still reaches the load-more listener.
                loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        if (storyAdapter != null) {
            BaseLoadMoreModule loadMoreModule = storyAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setOnLoadMoreListener(new StoryLoadMoreListener(this));
            }
        }

        RecyclerView rvRecyclerView = (RecyclerView) findCachedView(AppViewIds.rvRecyclerView);
        rvRecyclerView.setAdapter(storyAdapter);
        rvRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvRecyclerView.setItemAnimator(new DefaultItemAnimator());
        rvRecyclerView.setHasFixedSize(true);

        ((RelativeLayout) findCachedView(AppViewIds.rlBatchDownload)).setOnClickListener(new BatchDownloadListener(this));

        // Load-state observer. Loading shows the dialog, while Success or Fail dismisses it and
        // stops the swipe-refresh spinner; any other state is ignored.
        getViewModel().getLiveData().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object state) {
                if (state instanceof LoadState.Loading) {
                    Context ctx = getContext();
                    Dialog dialog = loadingDialog;
                    if (ctx == null) {
                        // With no context no dialog can be built, so the stored reference is
                        // dropped instead of showing a dialog for a detached fragment.
                        dialog = null;
                    } else if (dialog == null) {
                        dialog = new Dialog(ctx, R.style.loading_dialog_style);
                        dialog.setContentView(R.layout.dialog_loading);
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        dialog.show();
                    }
                    loadingDialog = dialog;
                } else if (state instanceof LoadState.Success || state instanceof LoadState.Fail) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ((SwipeRefreshLayout) findCachedView(AppViewIds.srlRefresh)).setRefreshing(false);
                }
            }
        });
        LiveData<UserStoryBean> storyData = getViewModel().getUserStoryData();
        if (storyData != null) {
            // The story LiveData may be null, in which case the grid never receives data from this
            // path.
            storyData.observe(getViewLifecycleOwner(), new Observer<UserStoryBean>() {
                @Override
                public void onChanged(UserStoryBean bean) {
                    ((SwipeRefreshLayout) findCachedView(AppViewIds.srlRefresh)).setRefreshing(false);
                    if (storyAdapter != null) {
                        BaseLoadMoreModule loadMoreModule = storyAdapter.getLoadMoreModule();
                        if (loadMoreModule != null) {
                            // Load-more is re-enabled on every emission before the payload is
                            // checked, so an empty or failed result still leaves it usable.
                            loadMoreModule.setEnableLoadMore(true);
                        }
                    }

                    Data data;
                    List<ReelsMedia> reelsMedia = null;
                    if (bean != null && (data = bean.getData()) != null) {
                        reelsMedia = data.getReels_media();
                    }
                    if (reelsMedia != null && !reelsMedia.isEmpty()) {
                        // Only the first ReelsMedia entry is shown. For example, with two reels
                        // holding 4 and 6 items, the grid shows the 4.
                        List<ReelsMediaItem> items = reelsMedia.get(0).getItems();
                        if (items != null && !items.isEmpty()) {
                            // The list is replaced only when the new items are non-empty; a null
                            // or empty result keeps the previous stories on screen.
                            mediaItems.clear();
                            mediaItems.addAll(items);
                            if (storyAdapter != null) {
                                BaseLoadMoreModule loadMoreModule = storyAdapter.getLoadMoreModule();
                                if (loadMoreModule != null) {
                                    // The whole list arrives at once, so loading is ended right
                                    // away and no further page is requested.
                                    loadMoreModule.loadMoreEnd(false);
                                }
                            }
                        }
                    }

                    if (storyAdapter != null) {
                        storyAdapter.notifyDataSetChanged();
                    }
                    if (isSelectionMode()) {
                        // In selection mode this pushes the all-selected flag to the shared
                        // LiveData on the view model's companion, so any observer of that LiveData
                        // sees whether the refreshed list is fully selected.
                        UserDetailViewModel.Companion.getSelectionMode().setValue(isAllSelected());
                    }
                }
            });
        }
        // Highlight observer. It follows the same steps as the story observer but drills through
        // data, user and edge_highlight_reels, and any null along that chain leaves edges null.
        getViewModel().getHighlightReelsData().observe(getViewLifecycleOwner(), new Observer<UserDetailReelsBean>() {
            @Override
            public void onChanged(UserDetailReelsBean bean) {
                ((SwipeRefreshLayout) findCachedView(AppViewIds.srlRefresh)).setRefreshing(false);
                if (trayAdapter != null) {
                    BaseLoadMoreModule loadMoreModule = trayAdapter.getLoadMoreModule();
                    if (loadMoreModule != null) {
                        loadMoreModule.setEnableLoadMore(true);
                    }
                }

                UserTrayEdgeHighLightReelsData data;
                TrayEdgeHighLightReelsUser trayUser;
                EdgeHighlightReels highlightReels;
                List<EdgeX> edges = null;
                if (bean != null && (data = bean.getData()) != null && (trayUser = data.getUser()) != null
                        && (highlightReels = trayUser.getEdge_highlight_reels()) != null) {
                    edges = highlightReels.getEdges();
                }
                // An empty or missing edge list keeps the current tray items rather than clearing
                // them.
                if (edges != null && !edges.isEmpty()) {
                    trayEdges.clear();
                    trayEdges.addAll(edges);
                    if (trayAdapter != null) {
                        BaseLoadMoreModule loadMoreModule = trayAdapter.getLoadMoreModule();
                        if (loadMoreModule != null) {
                            loadMoreModule.loadMoreEnd(false);
                        }
                    }
                }
                if (trayAdapter != null) {
                    trayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * True only for a non-empty selection whose size equals the item count. For example, 5 items
     * with 5 selected gives true, while 0 items with 0 selected gives false because of the size
     * check.
     */
    public final boolean isAllSelected() {
        return selectedMedia != null && selectedMedia.size() != 0 && selectedMedia.size() == mediaItems.size();
    }

    public final boolean isSelectionMode() {
        // Selection mode is read from the adapter's edit mode, so it is false before the adapter
        // exists.
        return storyAdapter != null && storyAdapter.getEditMode();
    }

    /**
     * Each item is converted to a DownloadMediaBean by the adapter and added only if the set does
     * not already hold it. Without an adapter the bean is null, so nothing is selected.
     */
    public final void selectAll() {
        for (ReelsMediaItem item : mediaItems) {
            DownloadMediaBean bean = storyAdapter != null ? storyAdapter.buildMediaBean(item) : null;
            if (selectedMedia == null) selectedMedia = new HashSet<>();
            if (selectedMedia != null && !selectedMedia.contains(bean) && bean != null) {
                item.setSelected(true);
                if (selectedMedia == null) selectedMedia = new HashSet<>();
                if (selectedMedia != null) selectedMedia.add(bean);
            }
        }
        if (storyAdapter != null) {
            storyAdapter.notifyDataSetChanged();
        }
    }

    public final void deselectAll() {
        for (ReelsMediaItem item : mediaItems) {
            DownloadMediaBean bean = storyAdapter != null ? storyAdapter.buildMediaBean(item) : null;
            // Mirrors selectAll: the item flag and the set entry are cleared only for beans the
            // set already contains.
            if (selectedMedia != null && selectedMedia.contains(bean) && bean != null) {
                item.setSelected(false);
                if (selectedMedia != null) selectedMedia.remove(bean);
            }
        }
        if (storyAdapter != null) {
            storyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opening or closing batch mode always clears every item flag and the whole set, so each
     * session starts with nothing selected. It also shows or hides the batch download bar.
     */
    public final void setBatchMode(boolean open) {
        if (storyAdapter != null) {
            storyAdapter.setEditMode(open);
        }
        for (ReelsMediaItem item : mediaItems) {
            item.setSelected(false);
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
        }
        if (open) {
            ((RelativeLayout) findCachedView(AppViewIds.rlBatchDownload)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findCachedView(AppViewIds.rlBatchDownload)).setVisibility(View.GONE);
        }
        if (storyAdapter != null) {
            storyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes only the set; the item's selected flag and the adapter are left for the caller to
     * update.
     */
    public final void removeSelected(DownloadMediaBean mediaBean) {
        if (selectedMedia != null) selectedMedia.remove(mediaBean);
    }

    /**
     * Adds to the set, creating it on first use. The item flag and the adapter are not touched.
     */
    public final void addSelected(DownloadMediaBean mediaBean) {
        if (selectedMedia == null) selectedMedia = new HashSet<>();
        if (selectedMedia != null) selectedMedia.add(mediaBean);
    }

    // Looks up a view of this fragment by id and caches it until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A cached null counts as a miss, so an id not found earlier is searched for again on the
        // next call.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Returns null before the view exists or after it is gone. The callers in this
                // class cast and use the result directly, so they must only run while the view is
                // present.
                return null;
            }
            view = root.findViewById(id);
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

        // Clearing the cache stops a recreated view from getting views that belonged to the
        // destroyed layout.
        clearViewCache();
    }
}
