package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHashtagToMedia;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHashtagToTopPosts;
import com.obsavel.videodownload.mvvm.model.bean.EdgeMediaToCaption;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoData;
import com.obsavel.videodownload.mvvm.model.bean.PageInfo;
import com.obsavel.videodownload.mvvm.model.bean.ShortcodeMedia;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailData;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailHashtag;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.ui.adapter.TagDetailAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.TagDetailViewModel;

import appkit.video.common.util.DownloadManager;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.utils.MediaDownloadListener;
import app.video.main.feature.helper.VideoDownloadHelper;
import core.kit.app.media.launcher.MediaLauncher;
import com.obsavel.videodownload.state.LoadState;
import core.modules.main.ui.screens.actions.BatchDownloadClickListener;
import core.modules.main.ui.screens.actions.TagDetailBackClickListener;
import core.modules.main.ui.screens.actions.TagDetailDownloadClickListener;
import core.modules.main.ui.screens.actions.TagDetailItemListener;
import core.modules.main.ui.screens.actions.TagDetailLoadMoreListener;
import core.modules.main.ui.screens.actions.TagDetailRefreshListener;
import com.obsavel.ijkplayer_ui.media.MediaType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Screen listing posts for one hashtag. Top posts are shown on the first page only, then media
 * pages are appended as endCursor advances.
 */
public final class TagDetailActivity extends BaseActivity {
    public TagDetailAdapter adapter;
    public HashTagDetail hashTagDetail;
    public Dialog loadingDialog;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called; swapping in a new list would leave the adapter showing the old one.
     */
    public List<TagDetailNodeEdge> edges = new ArrayList<>();

    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TagDetailViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
    /**
     * An empty cursor means the next tagDetailData result is a first page. That result clears
     * edges and reloads top posts and the avatar. Any other value means the result is appended.
     */
    public String endCursor = "";

    public HashSet<String> selectedKeys;
    public HashMap _$_findViewCache;

    public final TagDetailViewModel getViewModel() {
        return (TagDetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tag_detail);
        // The extra may be absent, so every later read of hashTagDetail is null-guarded. The
        // avatar and name then show nothing, and requestTagDetail gets a null name.
        this.hashTagDetail = (HashTagDetail) getIntent().getParcelableExtra("key_tag_detail");
        RequestManager with = Glide.with(this);
        HashTagDetail hashTagDetail2 = this.hashTagDetail;
        String str = null;
        with.load(hashTagDetail2 != null ? hashTagDetail2.getProfile_pic_url() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) _$_findCachedViewById(AppViewIds.ivTagDetailAvatar));
        TextView textView = (TextView) _$_findCachedViewById(AppViewIds.tvTagDetailFullName);
        HashTagDetail hashTagDetail3 = this.hashTagDetail;
        textView.setText(hashTagDetail3 != null ? hashTagDetail3.getName() : null);
        ((ImageView) _$_findCachedViewById(AppViewIds.ivTagDetailBack)).setOnClickListener(new TagDetailBackClickListener(this));
        ((SwipeRefreshLayout) _$_findCachedViewById(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) _$_findCachedViewById(AppViewIds.srlRefresh)).setOnRefreshListener(new TagDetailRefreshListener(this));
        this.adapter = new TagDetailAdapter(this.edges, false);
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            // The load-more module is configured before the adapter is attached to the
            // RecyclerView at 126.
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter2 = this.adapter;
        if (tagDetailAdapter2 != null) {
            BaseLoadMoreModule loadMoreModule2 = tagDetailAdapter2.getLoadMoreModule();
            if (loadMoreModule2 != null) {
                loadMoreModule2.setAutoLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter3 = this.adapter;
        if (tagDetailAdapter3 != null) {
            BaseLoadMoreModule loadMoreModule3 = tagDetailAdapter3.getLoadMoreModule();
            if (loadMoreModule3 != null) {
                loadMoreModule3.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(AppViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(AppViewIds.rvRecyclerView);
        // Three columns with vertical orientation (1). Items of different heights pack into a
        // staggered grid.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(AppViewIds.rvRecyclerView);
        recyclerView3.setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) _$_findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);
        TagDetailAdapter tagDetailAdapter4 = this.adapter;
        if (tagDetailAdapter4 != null) {
            BaseLoadMoreModule loadMoreModule4 = tagDetailAdapter4.getLoadMoreModule();
            if (loadMoreModule4 != null) {
                // The load-more callback is set only after the recycler is attached, then load
                // more is re-enabled.
                loadMoreModule4.setOnLoadMoreListener(new TagDetailLoadMoreListener(this));
                loadMoreModule4.setEnableLoadMore(true);
            }
        }
        TagDetailAdapter tagDetailAdapter5 = this.adapter;
        if (tagDetailAdapter5 != null) {
            tagDetailAdapter5.setOnItemClickListener(new TagDetailItemListener(this));
        }
        ((RelativeLayout) _$_findCachedViewById(AppViewIds.rlBatchDownload)).setOnClickListener(new BatchDownloadClickListener(this));
        ((ImageButton) _$_findCachedViewById(AppViewIds.ivTagDetailDownload)).setOnClickListener(new TagDetailDownloadClickListener(this));
        // Loading reuses one dialog per activity. It is created on first use and shown again
        // later, so repeated Loading states never stack dialogs. Complete dismisses it and stops
        // the swipe spinner.
        getViewModel().getLiveData().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(final LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    Dialog access$getLoadingDialog$p = TagDetailActivity.this.loadingDialog;
                    Dialog dialog;
                    if (access$getLoadingDialog$p == null) {
                        dialog = new Dialog(TagDetailActivity.this, R.style.loading_dialog_style);
                        dialog.setContentView(R.layout.dialog_loading);
                        // The dialog is cancelable, so the user can hide it before Complete
                        // arrives. A later Complete still calls dismiss on it, which does nothing
                        // harmful.
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        access$getLoadingDialog$p.show();
                        dialog = access$getLoadingDialog$p;
                    }
                    TagDetailActivity.this.loadingDialog = dialog;
                } else if (loadState instanceof LoadState.Success || loadState instanceof LoadState.Fail) {
                    Dialog access$getLoadingDialog$p2 = TagDetailActivity.this.loadingDialog;
                    if (access$getLoadingDialog$p2 != null) {
                        access$getLoadingDialog$p2.dismiss();
                    }
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this._$_findCachedViewById(AppViewIds.srlRefresh);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        TagDetailViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<TagDetailBean> tagDetailData = viewModel.getTagDetail();
            if (tagDetailData != null) {
                tagDetailData.observe(this, new Observer<TagDetailBean>() {
                    @Override
                    public void onChanged(TagDetailBean tagDetailBean) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this._$_findCachedViewById(AppViewIds.srlRefresh);
                        swipeRefreshLayout.setRefreshing(false);
                        TagDetailAdapter access$getAdapter$p = TagDetailActivity.this.adapter;
                        if (access$getAdapter$p != null) {
                            BaseLoadMoreModule loadMoreModule = access$getAdapter$p.getLoadMoreModule();
                            if (loadMoreModule != null) {
                                loadMoreModule.setEnableLoadMore(true);
                            }
                        }
                        // Only a first page, with an empty cursor, resets the list. Top posts go
                        // in front of the media edges. An empty or missing top-posts list adds
                        // nothing.
                        if (TextUtils.isEmpty(TagDetailActivity.this.endCursor)) {
                            TagDetailActivity.this.edges.clear();
                            TagDetailData data;
                            TagDetailHashtag hashtag;
                            EdgeHashtagToTopPosts topPosts;
                            List<TagDetailNodeEdge> edges = (tagDetailBean == null || (data = tagDetailBean.getData()) == null || (hashtag = data.getHashtag()) == null || (topPosts = hashtag.getEdge_hashtag_to_top_posts()) == null) ? null : topPosts.getEdges();
                            // The inner chain is read again only after the null-safe read at 193
                            // proved every link non-null.
                            if (edges != null && !tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges().isEmpty()) {
                                TagDetailActivity.this.edges.addAll(tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges());
                            }
                            RequestManager requestManager = Glide.with(TagDetailActivity.this);
                            String profilePicUrl = (tagDetailBean == null || (data = tagDetailBean.getData()) == null || (hashtag = data.getHashtag()) == null) ? null : hashtag.getProfile_pic_url();
                            requestManager.load(profilePicUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) TagDetailActivity.this._$_findCachedViewById(AppViewIds.ivTagDetailAvatar));
                        }
                        TagDetailData mediaData;
                        TagDetailHashtag mediaHashtag;
                        EdgeHashtagToMedia hashtagMedia;
                        List<TagDetailNodeEdge> edges2 = (tagDetailBean == null || (mediaData = tagDetailBean.getData()) == null || (mediaHashtag = mediaData.getHashtag()) == null || (hashtagMedia = mediaHashtag.getEdge_hashtag_to_media()) == null) ? null : hashtagMedia.getEdges();
                        // With no media edges, load more is ended (the end state), even on a first
                        // page that did have top posts. endCursor is left unchanged.
                        if (edges2 == null || tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges().isEmpty()) {
                            TagDetailAdapter access$getAdapter$p2 = TagDetailActivity.this.adapter;
                            if (access$getAdapter$p2 != null) {
                                BaseLoadMoreModule loadMoreModule2 = access$getAdapter$p2.getLoadMoreModule();
                                if (loadMoreModule2 != null) {
                                    loadMoreModule2.loadMoreEnd(false);
                                }
                            }
                        } else {
                            PageInfo page_info = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info();
                            // The cursor is saved before the edges are appended. A null end_cursor
                            // makes the next result count as a first page, which clears the list.
                            TagDetailActivity.access$setEndCursor$p(TagDetailActivity.this, page_info != null ? page_info.getEnd_cursor() : null);
                            TagDetailActivity.this.edges.addAll(tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges());
                            PageInfo page_info1 = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info();
                            // Load more stays open only when page_info exists and has_next_page is
                            // true. A missing page_info counts as the last page.
                            boolean z = (page_info1 != null ? Boolean.valueOf(page_info1.getHas_next_page()) : null) != null && tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info().getHas_next_page();
                            if (z) {
                                TagDetailAdapter access$getAdapter$p3 = TagDetailActivity.this.adapter;
                                if (access$getAdapter$p3 != null) {
                                    BaseLoadMoreModule loadMoreModule3 = access$getAdapter$p3.getLoadMoreModule();
                                    if (loadMoreModule3 != null) {
                                        // Marks this load finished so the next scroll to the
                                        // bottom can ask for another page.
                                        loadMoreModule3.loadMoreComplete();
                                    }
                                }
                            } else {
                                TagDetailAdapter access$getAdapter$p4 = TagDetailActivity.this.adapter;
                                if (access$getAdapter$p4 != null) {
                                    BaseLoadMoreModule loadMoreModule4 = access$getAdapter$p4.getLoadMoreModule();
                                    if (loadMoreModule4 != null) {
                                        loadMoreModule4.loadMoreEnd(false);
                                    }
                                }
                            }
                        }
                        RecyclerView.Adapter access$getAdapter$p5 = TagDetailActivity.this.adapter;
                        if (access$getAdapter$p5 != null) {
                            access$getAdapter$p5.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        TagDetailViewModel viewModel2 = getViewModel();
        (viewModel2 != null ? viewModel2.getMediaDetail() : null).observe(this, new Observer<WrapMediaDetailInfoBean>() {
            @Override
            public void onChanged(WrapMediaDetailInfoBean wrapMediaDetailInfoBean) {
                MediaDetailInfoBean mediaDetailInfoBean;
                MediaDetailInfoData data;
                ShortcodeMedia shortcode_media = (wrapMediaDetailInfoBean == null || (mediaDetailInfoBean = wrapMediaDetailInfoBean.getMediaBean()) == null || (data = mediaDetailInfoBean.getData()) == null) ? null : data.getShortcode_media();
                // A missing shortcode_media drops the event without any feedback. The chains below
                // assume data and shortcode_media are non-null from here on.
                if (shortcode_media != null) {
                    DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
                    MediaDetailInfoBean mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    // Media type 2 is used for video and 1 for an image.
                    downloadMediaBean.setMediaType(mediaBean.getData().getShortcode_media().is_video() ? 2 : 1);
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    MediaDetailInfoData titleData;
                    ShortcodeMedia titleMedia;
                    String title = (mediaBean == null || (titleData = mediaBean.getData()) == null || (titleMedia = titleData.getShortcode_media()) == null) ? null : titleMedia.getTitle();
                    downloadMediaBean.setCaptionText(title);
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    // A post without an owner leaves the user name and avatar null.
                    downloadMediaBean.setCaptionUserName(mediaBean.getData().getShortcode_media().getOwner() != null ? mediaBean.getData().getShortcode_media().getOwner().getUsername() : null);
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    downloadMediaBean.setCaptionUserAvatarUrl(mediaBean.getData().getShortcode_media().getOwner() != null ? mediaBean.getData().getShortcode_media().getOwner().getProfile_pic_url() : null);
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    EdgeMediaToCaption edge_media_to_caption = mediaBean.getData().getShortcode_media().getEdge_media_to_caption();
                    if ((edge_media_to_caption != null ? edge_media_to_caption.getEdges() : null) != null) {
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        List<SingleNote> edges = mediaBean.getData().getShortcode_media().getEdge_media_to_caption().getEdges();
                        for (SingleNote node : edges) {
                            CharSequence text = node.getNode().getText();
                            // Null or blank caption nodes are skipped. Only captions with visible
                            // text reach captionNodeList.
                            if (!(text == null || StringsKt.isBlank(text))) {
                                downloadMediaBean.getCaptionNodeList().add(node.getNode().getText());
                            }
                        }
                    }
                    VideoFileData videoFileData = new VideoFileData();
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    if (mediaBean.getData().getShortcode_media().is_video()) {
                        videoFileData.type = "video";
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        // A video's path is the stream URL and its display_url is the cover. An
                        // image uses display_url as its path and has no cover.
                        videoFileData.path = mediaBean.getData().getShortcode_media().getVideo_url();
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        videoFileData.videoImageUrl = mediaBean.getData().getShortcode_media().getDisplay_url();
                    } else {
                        videoFileData.type = "image";
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        videoFileData.path = mediaBean.getData().getShortcode_media().getDisplay_url();
                    }
                    downloadMediaBean.getMediaBeanList().add(videoFileData);
                    if (wrapMediaDetailInfoBean.isDownload()) {
                        DownloadManager downloadManager = DownloadManager.instance;
                        String str = videoFileData.path;
                        // Only the file at path is downloaded, and the caption fields are not
                        // passed on.
                        downloadManager.download(str, DownloadManager.defaultDir(), new MediaDownloadListener(MediaType.LABEL));
                        // A launcher may take over navigation. The download info screen opens only
                        // when interceptDownloadPage returns false.
                        if (!VideoDownloadHelper.INSTANCE.tryShow(TagDetailActivity.this)) {
                            DownloadInfoActivity.Companion.start(TagDetailActivity.this);
                        }
                    } else {
                        AnalyticsTracker.getInstance(TagDetailActivity.this).track("LABEL_CLICK_WATCH", "观看单个LABEL");
                        // Same pattern for playback: VideoPhotoActivity opens only when no
                        // interceptor handles the list.
                        if (!MediaLauncher.Companion.tryOpen(TagDetailActivity.this, null, downloadMediaBean.getMediaBeanList(), MediaType.LABEL)) {
                            VideoPhotoActivity.launch(TagDetailActivity.this, downloadMediaBean.getMediaBeanList(), MediaType.LABEL);
                        }
                    }
                }
            }
        });
        TagDetailViewModel viewModel3 = getViewModel();
        HashTagDetail hashTagDetail4 = this.hashTagDetail;
        if (hashTagDetail4 != null) {
            str = hashTagDetail4.getName();
        }
        // The first request uses the initial empty cursor, so its result goes down the first-page
        // path.
        viewModel3.loadTagDetail(str, this.endCursor, true);
    }

    @Override
    public void onBackPressed() {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        // While select mode is on, back leaves select mode instead of closing the screen.
        if (tagDetailAdapter == null || !tagDetailAdapter.isSelectMode()) {
            super.onBackPressed();
        } else {
            setSelectionMode(false);
        }
    }

    /**
     * Switches multi-select. The batch bar is shown only while selecting, and the back icon
     * becomes a close icon. The full rebind lets every item redraw its selection state.
     */
    public final void setSelectionMode(boolean z) {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            tagDetailAdapter.setSelectMode(z);
        }
        if (z) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(AppViewIds.rlBatchDownload);
            relativeLayout.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(AppViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_story_close);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(AppViewIds.rlBatchDownload);
            relativeLayout.setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(AppViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_tab_back);
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches views by id. A null result from findViewById is cached too, but since get returns
     * null the lookup simply runs again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final TagDetailViewModel access$getViewModel(TagDetailActivity tagDetailActivity) {
        return tagDetailActivity.getViewModel();
    }

    public static final void access$setSelectionMode(TagDetailActivity tagDetailActivity, boolean z) {
        tagDetailActivity.setSelectionMode(z);
    }

    /**
     * Accepts null, and a null cursor counts as empty in TextUtils.isEmpty.
     */
    public static final void access$setEndCursor$p(TagDetailActivity tagDetailActivity, String str) {
        tagDetailActivity.endCursor = str;
    }
}
