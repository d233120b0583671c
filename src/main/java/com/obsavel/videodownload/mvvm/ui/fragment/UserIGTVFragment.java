/*
 * Shows a user's IGTV videos in a three-column staggered grid, pages through them with a cursor,
 * and lets the user select items or open or download one video. The fragment reads a User from its
 * arguments and asks the UserDetailViewModel for the first page when its view is created. It then
 * reacts to three LiveData streams: load state drives a loading dialog and the refresh spinner,
 * IGTV pages fill the edges list the adapter shows, and media results start a download or
 * playback. Listener objects built in onViewCreated receive this fragment. Selection lives in
 * selectedShortcodes plus each item's selected flag, and the batch bar label shows the selection
 * count.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.widget.RobotoMediumTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeFelixVideoTimeline;
import com.obsavel.videodownload.mvvm.model.bean.EdgeMediaToCaption;
import com.obsavel.videodownload.mvvm.model.bean.Graphql;
import com.obsavel.videodownload.mvvm.model.bean.IGTVData;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUser;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge;
import com.obsavel.videodownload.mvvm.model.bean.MediaBean;
import com.obsavel.videodownload.mvvm.model.bean.PageInfo;
import com.obsavel.videodownload.mvvm.model.bean.ShortcodeMedia;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.UserIGTVAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import core.kit.app.media.launcher.MediaLauncher;
import app.video.main.feature.helper.VideoDownloadHelper;
import com.obsavel.videodownload.state.LoadState;
import core.module.app.ui.page.listener.BatchDownloadClickListener;
import core.module.app.ui.page.listener.IGTVItemClickListener;
import core.module.app.ui.page.listener.IGTVLoadMoreListener;
import core.module.app.ui.page.listener.IGTVRefreshListener;
import com.obsavel.videodownload.utils.MediaDownloadListener;
import appkit.video.common.util.DownloadManager;
import com.obsavel.ijkplayer_ui.media.MediaType;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class UserIGTVFragment extends BaseFragment {
    /**
     * Shared creator; newInstance is how a fragment gets its user argument.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Created in onViewCreated and null before that, which is why every use in this class is
     * null-checked.
     */
    public UserIGTVAdapter adapter;
    public User user;
    /**
     * Created lazily by selectShortcode or selectAll, so null means nothing has been selected yet;
     * as a set, adding the same shortcode twice leaves the count unchanged.
     */
    public HashSet<String> selectedShortcodes;
    /**
     * Built on the first Loading state and reused for later ones, so one dialog is shown and
     * dismissed repeatedly.
     */
    public Dialog loadingDialog;
    /**
     * Maps a view id to its looked-up View; a null lookup result is stored, but since get then
     * returns null it is searched for again next time.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call; later calls return the same instance.
     */
    public final Lazy viewModel;
    /**
     * Handed to the adapter at construction; within this class it is only changed in place with
     * clear and addAll, never reassigned after the constructor.
     */
    public List<IGTVUserEdge> edges;
    /**
     * Starts as "", and an empty or null cursor makes the next fresh page replace the list instead
     * of extending it.
     */
    public String endCursor;
    /** Last IGTV page and last media result already handled by this fragment instance. */
    private Object handledIGTVBean;
    /**
     * Compared by identity so that a media result LiveData delivers again, for example when a new
     * view re-observes, does not start a second download or playback.
     */
    private Object handledMediaData;

    /**
     * A missing argument bundle leaves user null, and onCreateView then sends no initial request.
     */
    @Override
    public void onCreate(Bundle bundle) {
	    super.onCreate(bundle);
	    Bundle userBundle = getArguments();
	    this.user = userBundle != null ? (User) userBundle.getParcelable("user") : null;
	}

    /**
     * Requests a page before inflating, passing the current cursor: "" on a new instance, but a
     * later cursor if only the view is being recreated.
     */
    @Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
	    if (this.user != null) {
	        UserDetailViewModel userDetailViewModel = getViewModel();
	        if (userDetailViewModel != null) {
	            userDetailViewModel.requestUserIGTV(this.user.getPk(), this.endCursor, true);
	        }
	    }
	    // The fragment manager attaches the returned view, hence false for attachToRoot.
	    return layoutInflater.inflate(R.layout.fragment_user_dynamic, viewGroup, false);
    }

    /**
     * Runs after the view exists, which findCachedViewById needs because it searches getView().
     */
    @Override
	public void onViewCreated(View view, Bundle bundle) {
	    super.onViewCreated(view, bundle);
	    ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
	    ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setOnRefreshListener(new IGTVRefreshListener(this));

	    // Initialize the adapter, its load-more module and its listener
        this.adapter = new UserIGTVAdapter(this.edges, false);
        // The load-more module is configured step by step: enable, auto-load, allow loading when
        // the first page does not fill the screen, then attach the listener.
        UserIGTVAdapter userIGTVAdapter = this.adapter;
        if (userIGTVAdapter != null) {
            BaseLoadMoreModule loadMoreModule = userIGTVAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        if (userIGTVAdapter != null) {
            BaseLoadMoreModule loadMoreModule = userIGTVAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(true);
            }
        }
        if (userIGTVAdapter != null) {
            BaseLoadMoreModule loadMoreModule = userIGTVAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        if (userIGTVAdapter != null) {
            BaseLoadMoreModule loadMoreModule = userIGTVAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setOnLoadMoreListener(new IGTVLoadMoreListener(this));
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        if (userIGTVAdapter != null) {
            // Item taps are handled by a listener that receives this fragment.
            userIGTVAdapter.setOnItemClickListener(new IGTVItemClickListener(this));
        }

        // Set up the RecyclerView
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);

        // Three spans, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // The grid uses three spans laid out vertically, with default item animations.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);

        ((RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload)).setOnClickListener(new BatchDownloadClickListener(this));

        // Shows the loading dialog while loading and hides it when loading is finished
        LiveData loadState = getViewModel().getLoadState();
        // Observers are bound to the view lifecycle so they stop when the view is destroyed and a
        // recreated view registers fresh ones.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        
        loadState.observe(viewLifecycleOwner, new Observer() {
	        @Override
	        public final void onChanged(Object obj) {
	            LoadState loadState = (LoadState) obj;
	            // Loading shows the dialog, creating it on first use; with no context (fragment
	            // detached) the stored dialog reference is dropped instead.
	            if (loadState instanceof LoadState.Loading) {
	                UserIGTVFragment fragment = UserIGTVFragment.this;
	                Context context = fragment.getContext();
	                Dialog dialog = UserIGTVFragment.this.loadingDialog;
	                if (context == null) {
	                    dialog = null;
	                } else if (dialog == null) {
	                    dialog = new Dialog(context, R.style.loading_dialog_style);
	                    dialog.setContentView(R.layout.dialog_loading);
	                    // Cancelable, so the back key can close the dialog while loading
	                    // continues.
	                    dialog.setCancelable(true);
	                    dialog.show();
	                } else {
	                    dialog.show();
	                }
	                fragment.loadingDialog = dialog;
	            } else if (loadState instanceof LoadState.Success || loadState instanceof LoadState.Fail) {
	                // Success and Fail both close the dialog and stop the pull-to-refresh spinner;
	                // any other LoadState is ignored.
	                Dialog dialog = UserIGTVFragment.this.loadingDialog;
	                if (dialog != null) {
	                    dialog.dismiss();
	                }
	                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) UserIGTVFragment.this.findCachedViewById(AppViewIds.srlRefresh);
	                swipeRefreshLayout.setRefreshing(false);
	            }
	        }
	    });

        UserDetailViewModel userDetailViewModel = getViewModel();

        // Adds each loaded IGTV page to the list and updates the load-more state
        if (userDetailViewModel != null) {
            LiveData igtvLiveData = userDetailViewModel.getUserIGTVData();
            if (igtvLiveData != null) {
                igtvLiveData.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        boolean isEmpty;
                        UserIGTVBean userIGTVBean = (UserIGTVBean) obj;


                        // The spinner stops on every page result, including null or empty ones.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) UserIGTVFragment.this.findCachedViewById(AppViewIds.srlRefresh);
                        swipeRefreshLayout.setRefreshing(false);

                        UserIGTVAdapter adapter = UserIGTVFragment.this.adapter;
                        if (adapter != null) {
                            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                            if (loadMoreModule != null) {
                                // Load-more is re-enabled before the page decides between complete
                                // and end below.
                                loadMoreModule.setEnableLoadMore(true);
                            }
                        }

                        // Walks data, user, edge_felix_video_timeline and edges step by step; a
                        // missing link anywhere yields null, and the list update is skipped.
                        List<IGTVUserEdge> edges;
                        if (userIGTVBean != null) {
                            IGTVData data = userIGTVBean.getData();
                            IGTVUser user = null;
                            EdgeFelixVideoTimeline edgeFelixVideoTimeline = null;
                            if (data != null) {
                                user = data.getUser();
                            }
                            if (user != null) {
                                edgeFelixVideoTimeline = user.getEdge_felix_video_timeline();
                            }
                            edges = edgeFelixVideoTimeline != null ? edgeFelixVideoTimeline.getEdges() : null;
                        } else {
                            edges = null;
                        }
                        if (edges != null) {
                            List<IGTVUserEdge> pageEdges = userIGTVBean.getData().getUser().getEdge_felix_video_timeline().getEdges();
                            // An empty page leaves the list, cursor and load-more state as they
                            // were.
                            if (pageEdges == null || pageEdges.isEmpty()) {
                                isEmpty = true;
                            } else {
                                isEmpty = false;
                            }
                            if (!isEmpty) {
                                // Identity check against the last handled page: LiveData hands its
                                // current value to a new observer, and without this the same page
                                // would be appended a second time.
                                boolean fresh = userIGTVBean != UserIGTVFragment.this.handledIGTVBean;
                                UserIGTVFragment.this.handledIGTVBean = userIGTVBean;
                                // The list is replaced only for a new page that arrives with no
                                // cursor yet. Example: a new fragment has endCursor "", so page
                                // one clears then adds 12 items; page two arrives with endCursor
                                // "abc" and its 12 are appended, giving 24.
                                if (fresh && TextUtils.isEmpty(UserIGTVFragment.this.endCursor)) {
                                    UserIGTVFragment.this.edges.clear();
                                }
                                PageInfo pageInfo = userIGTVBean.getData().getUser().getEdge_felix_video_timeline().getPage_info();
                                // The cursor comes from page_info and becomes null when page_info
                                // is absent; TextUtils.isEmpty treats null as empty, so the next
                                // fresh page would replace the list.
                                UserIGTVFragment.this.endCursor = pageInfo != null ? pageInfo.getEnd_cursor() : null;
                                if (fresh) {
                                    UserIGTVFragment.this.edges.addAll(userIGTVBean.getData().getUser().getEdge_felix_video_timeline().getEdges());
                                }
                                Boolean hasNextPage = pageInfo != null ? Boolean.valueOf(pageInfo.getHas_next_page()) : null;
                                // A true has_next_page completes this load so scrolling can ask
                                // for more; false or no page_info ends load-more, passing false.
                                if (hasNextPage != null && userIGTVBean.getData().getUser().getEdge_felix_video_timeline().getPage_info().getHas_next_page()) {
                                    if (adapter != null) {
                                        BaseLoadMoreModule loadMoreModule2 = adapter.getLoadMoreModule();
                                        if (loadMoreModule2 != null) {
                                            loadMoreModule2.loadMoreComplete();
                                        }
                                    }
                                } else {
                                    if (adapter != null) {
                                        BaseLoadMoreModule loadMoreModule3 = adapter.getLoadMoreModule();
                                        if (loadMoreModule3 != null) {
                                            loadMoreModule3.loadMoreEnd(false);
                                        }
                                    }
                                }
                            }
                        }
                        if (adapter != null) {
                            // The adapter is refreshed for every result, even ones that changed
                            // nothing.
                            adapter.notifyDataSetChanged();
                        }
                        // New items change whether everything is selected, so the flag is
                        // republished. Example: 12 of 12 selected gives true; after a 12-item page
                        // arrives it is 12 of 24, so false.
                        if (UserIGTVFragment.this.isEditMode()) {
                            UserDetailViewModel.Companion.getSelectionMode().setValue(Boolean.valueOf(UserIGTVFragment.this.isAllSelected()));
                        }
                    }
                });
            }
        }
        // Downloads or plays the video of a requested IGTV item
        LiveData liveDataOfItemBean = userDetailViewModel != null ? userDetailViewModel.getMediaData() : null;
        // Reacts to a requested media item by downloading or playing its video.
        liveDataOfItemBean.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                String videoUrl;
                Graphql graphql;
                ShortcodeMedia shortcode_media;
                WrapMediaBean wrapMediaBean = (WrapMediaBean) obj;
                // Skips a result already handled, by identity, for the same reason as the page
                // observer.
                if (obj == UserIGTVFragment.this.handledMediaData) {
                    return;
                }
                UserIGTVFragment.this.handledMediaData = obj;
                // A null wrapper or a wrapper without a media bean does nothing.
                if ((wrapMediaBean != null ? wrapMediaBean.getMediaBean() : null) == null) {
                } else {
                    MediaBean mediaBean3 = wrapMediaBean.getMediaBean();
                    if (mediaBean3 == null || (graphql = mediaBean3.getGraphql()) == null || (shortcode_media = graphql.getShortcode_media()) == null) {
                        videoUrl = null;
                    } else {
                        videoUrl = shortcode_media.getVideo_url();
                    }
                    // Only a non-blank video URL goes on; a result without one is ignored.
                    if ((videoUrl == null || StringsKt.isBlank(videoUrl) ? 0 : 1) != 0) {
                        DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
                        // Media type code 2 is set as is; title, owner name and owner avatar are
                        // copied in next.
                        downloadMediaBean.setMediaType(2);
                        MediaBean mediaBeanData = wrapMediaBean.getMediaBean();
                        downloadMediaBean.setCaptionText(mediaBeanData.getGraphql().getShortcode_media().getTitle());
                        MediaBean mediaBeanIndex2 = wrapMediaBean.getMediaBean();
                        downloadMediaBean.setCaptionUserName(mediaBeanIndex2.getGraphql().getShortcode_media().getOwner().getUsername());
                        MediaBean mediaBeanShortCode = wrapMediaBean.getMediaBean();
                        downloadMediaBean.setCaptionUserAvatarUrl(mediaBeanShortCode.getGraphql().getShortcode_media().getOwner().getProfile_pic_url());
                        MediaBean mediaBeanShortCodeMedia = wrapMediaBean.getMediaBean();
                        EdgeMediaToCaption edge_media_to_caption1 = mediaBeanShortCodeMedia.getGraphql().getShortcode_media().getEdge_media_to_caption();
                        if ((edge_media_to_caption1 != null ? edge_media_to_caption1.getEdges() : null) != null) {
                            MediaBean mediaBeanCaption = wrapMediaBean.getMediaBean();

                            // Each caption node with non-blank text is added in order; blank or
                            // null texts are skipped.
                            for (SingleNote singleNote : mediaBeanCaption.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges()) {
                                String text = singleNote.getNode().getText();
                                if ((text == null || StringsKt.isBlank(text) ? 0 : 1) != 0) {
                                    downloadMediaBean.getCaptionNodeList().add(singleNote.getNode().getText());
                                }
                            }
                        }

                        // One video entry is built: its path is the video URL and its preview
                        // image is the display URL.
                        VideoFileData videoFile = new VideoFileData();
                        videoFile.type = "video";
                        MediaBean mediaData2 = wrapMediaBean.getMediaBean();
                        videoFile.path = mediaData2.getGraphql().getShortcode_media().getVideo_url();
                        MediaBean mediaDataItem2 = wrapMediaBean.getMediaBean();
                        videoFile.videoImageUrl = mediaDataItem2.getGraphql().getShortcode_media().getDisplay_url();
                        downloadMediaBean.getMediaBeanList().add(videoFile);

                        // The wrapper's download flag picks the branch: download, or watch.
                        if (wrapMediaBean.isDownload()) {
                            AnalyticsTracker.getInstance(UserIGTVFragment.this.getContext()).track("BATCH_DOWNLOADER_CLICK_DOWNLOAD", "批量下载点击下载");
                            // Queues the video URL into the default download directory with a
                            // listener tagged as IGTV, then lets the helper try to show its
                            // screen; if it does not, the download info screen opens.
                            DownloadManager.instance.download(videoFile.path, DownloadManager.defaultDir(), new MediaDownloadListener(MediaType.IGTV));
                            if (!VideoDownloadHelper.INSTANCE.tryShow(UserIGTVFragment.this.getActivity())) {
                                DownloadInfoActivity.Companion.start(UserIGTVFragment.this.getActivity());
                            }
                        } else {
                            AnalyticsTracker.getInstance(UserIGTVFragment.this.getContext()).track("IGTV_CLICK_WATCH", "观看单个IGTV");
                            // Tries MediaLauncher with MediaType.FEED first, and only if it does
                            // not open falls back to VideoPhotoActivity with MediaType.IGTV.
                            if (!MediaLauncher.Companion.tryOpen(UserIGTVFragment.this.getActivity(), null, downloadMediaBean.getMediaBeanList(), MediaType.FEED)) {
                                VideoPhotoActivity.launch(UserIGTVFragment.this.getContext(), downloadMediaBean.getMediaBeanList(), MediaType.IGTV);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Entering or leaving selection mode always empties the current selection. The counter is
     * reset to 0, and the bar is shown or hidden.
     */
    public final void setSelectionMode(boolean z) {
        // The adapter's mode is set first so the single notifyDataSetChanged at the end redraws
        // items in the new mode.
        UserIGTVAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setEditMode(z);
        }
        HashSet<String> selectedShortCodes = this.selectedShortcodes;
        if (selectedShortCodes != null) {
            selectedShortCodes.clear();
        }

        if (z) {
            RelativeLayout rlBatchDownload = (RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload);
            rlBatchDownload.setVisibility(View.VISIBLE);

            Context context = getContext();
            if (context != null) {
                TextView tvBatchContent = (RobotoMediumTextView) findCachedViewById(AppViewIds.tvBatchContent);

                String string = context.getResources().getString(R.string.str_download);

                Object[] args = new Object[1];
                // The set was just cleared (or is null, which counts as 0), so the label always
                // reads the str_download text formatted with "0".
                args[0] = String.valueOf(selectedShortCodes != null ? selectedShortCodes.size() : 0);
                String format = String.format(string, Arrays.copyOf(args, args.length));
                tvBatchContent.setText(format);
            }
        } else {
            RelativeLayout rlBatchDownload = (RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload);
            rlBatchDownload.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * False before the adapter exists; otherwise the adapter's own edit flag decides.
     */
    public final boolean isEditMode() {
        UserIGTVAdapter adapter = this.adapter;
        if (adapter != null && adapter.getEditMode()) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty selection is never "all", even when edges is empty; otherwise true only when
     * the selected count equals edges.size(). Example: 3 selected out of 3 gives true, 3 out of 5
     * gives false.
     */
    public final boolean isAllSelected() {
        HashSet<String> hashSet = this.selectedShortcodes;
        if (hashSet == null || (hashSet != null && hashSet.size() == 0)) {
            return false;
        }
        if (hashSet != null && hashSet.size() == edges.size()) {
            return true;
        }
        return false;
    }

    /**
     * Adds the shortcode and rewrites the batch label with the new count; with no context the
     * label is left as is.
     */
    public final void selectShortcode(String str) {
        Context context;
        if (this.selectedShortcodes == null) {
            this.selectedShortcodes = new HashSet<>();
        }
        HashSet<String> hashSet = this.selectedShortcodes;
        if (hashSet != null) {
            hashSet.add(str);
        }
        if ((context = getContext()) != null) {
            TextView tvBatchContent = (RobotoMediumTextView) findCachedViewById(AppViewIds.tvBatchContent);

            String string = context.getResources().getString(R.string.str_download);

            Object[] args = new Object[1];
            HashSet<String> hashSet2 = this.selectedShortcodes;
            args[0] = String.valueOf(hashSet2 != null ? hashSet2.size() : 0);
            String format = String.format(string, Arrays.copyOf(args, args.length));
            tvBatchContent.setText(format);
        }
    }

    /**
     * When nothing has ever been selected (set is null) this returns without touching the label.
     */
    public final void deselectShortcode(String str) {
        Context context;
        if (this.selectedShortcodes != null) {
            HashSet<String> hashSet = this.selectedShortcodes;
            if (hashSet != null) {
                hashSet.remove(str);
            }
            context = getContext();
            if (context != null) {
                TextView tvBatchContent = (RobotoMediumTextView) findCachedViewById(AppViewIds.tvBatchContent);

                String string = context.getResources().getString(R.string.str_download);

                Object[] args = new Object[1];
                HashSet<String> hashSet2 = this.selectedShortcodes;
                args[0] = String.valueOf(hashSet2 != null ? hashSet2.size() : 0);
                String format = String.format(string, Arrays.copyOf(args, args.length));
                tvBatchContent.setText(format);
            }
        }
    }

    /**
     * Selects each edge whose non-null shortcode is not yet in the set, marking the item and
     * adding it; already-selected ones are skipped. Example: 5 edges with 2 selected makes 3
     * additions, and the label reads 3, then 4, then 5.
     */
    public final void selectAll() {
        for (IGTVUserEdge item : this.edges) {
            String shortcode = item.getNode().getShortcode();
            if (this.selectedShortcodes == null) {
                this.selectedShortcodes = new HashSet<>();
            }
            HashSet<String> hashSet = this.selectedShortcodes;
            if (hashSet != null && !CollectionsKt.contains(hashSet, shortcode) && shortcode != null) {
                item.setSelected(true);
                selectShortcode(shortcode);
            }
        }
        UserIGTVAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes selection only for edges whose shortcode is in the set, clearing their flag and
     * removing them, then redraws once after the loop.
     */
    public final void deselectAll() {
        for (IGTVUserEdge item : this.edges) {
            String shortcode = item.getNode().getShortcode();
            HashSet<String> hashSet = this.selectedShortcodes;
            if (hashSet != null && CollectionsKt.contains(hashSet, shortcode) && shortcode != null) {
                item.setSelected(false);
                deselectShortcode(shortcode);
            }
        }
        UserIGTVAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The marker argument is ignored; the static field passes null.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Stores the user under "user", the key onCreate reads; arguments are restored when the
         * system recreates the fragment.
         */
        public final UserIGTVFragment newInstance(User user) {
            UserIGTVFragment userIGTVFragment = new UserIGTVFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            userIGTVFragment.setArguments(bundle);
            return userIGTVFragment;
        }
    }

    /**
     * The view model is created lazily; passing null as the factory producer makes androidx use
     * its default factory.
     */
    public UserIGTVFragment() {
        super();

        FragmentProvider fragmentProvider = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserDetailViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
        edges = new ArrayList<>();
        // Starting from "" makes the first fresh page replace the list.
        endCursor = "";
    }

    /**
     * The cached views belong to the destroyed hierarchy, so the cache is emptied and a new view
     * looks them up again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /**
     * Returns null when the fragment has no view; the first lookup per id searches the view tree
     * and caches the result under the boxed id.
     */
    public View findCachedViewById(int i) {
	    if (viewCache == null) {
	        viewCache = new HashMap<>();
	    }
	    View view = (View) viewCache.get(i);
	    if (view == null) {
	        View view2 = getView();
	        if (view2 == null) {
	            return null;
	        }
	        view = view2.findViewById(i);
	        viewCache.put(i, view);
	    }
	    return view;
	}

	public void clearCachedViews() {
	    HashMap hashMap = viewCache;
	    if (hashMap != null) {
	        hashMap.clear();
	    }
	}
   

    /**
     * The first call creates the view model through the lazy holder; later calls return the same
     * instance.
     */
    public final UserDetailViewModel getViewModel() {
	    return (UserDetailViewModel) viewModel.getValue();
	}

}
