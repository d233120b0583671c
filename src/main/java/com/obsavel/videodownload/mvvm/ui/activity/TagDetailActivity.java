/*
 * Shows a hashtag's posts in a three-column staggered grid and pages in more posts as the user
 * scrolls. onCreate reads the tag from the intent, wires the views and listeners, and observes
 * three LiveData streams from TagDetailViewModel before it requests the first page. The shared
 * edges list is both the adapter's data and the place each response is added to. endCursor decides
 * whether a response is handled as a first page or appended. A media-detail response either starts
 * a download or opens the item in a viewer, chosen by the wrapper's download flag.
 */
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

public final class TagDetailActivity extends BaseActivity {
    /**
     * Created in onCreate around the edges list and null before that.
     */
    public TagDetailAdapter adapter;
    /**
     * Read from the "key_tag_detail" intent extra. It is null when the extra is absent, and the
     * code below reads it null-safely.
     */
    public HashTagDetail hashTagDetail;
    /**
     * Created on the first Loading state and kept, so later Loading states show the same dialog
     * again rather than stacking new ones.
     */
    public Dialog loadingDialog;
    /**
     * The adapter holds this same list instance, so every clear or addAll here followed by
     * notifyDataSetChanged is what the grid shows. Replacing the list object would leave the
     * adapter showing the old one.
     */
    public List<TagDetailNodeEdge> edges = new ArrayList<>();

    /**
     * The first getValue creates the ViewModel, or reuses one, in the activity's ViewModelStore
     * through the default factory. Every getViewModel call therefore returns the same instance.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TagDetailViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
    /**
     * Empty means the next tag-detail response is a first page. After each page of media it holds
     * that page's end_cursor. It becomes null when page_info is missing, and TextUtils.isEmpty
     * treats null as empty as well.
     */
    public String endCursor = "";

    public HashSet<String> selectedKeys;
    /**
     * Maps a view id to its view. Filled lazily by findCachedViewById.
     */
    public HashMap viewCache;

    public final TagDetailViewModel getViewModel() {
        return (TagDetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tag_detail);
        this.hashTagDetail = (HashTagDetail) getIntent().getParcelableExtra("key_tag_detail");
        HashTagDetail tagDetail = this.hashTagDetail;
        String str = null;
        // The avatar and name first come from the intent's tag. The avatar is loaded again from
        // the first-page response.
        Glide.with(this).load(tagDetail != null ? tagDetail.getProfile_pic_url() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) findCachedViewById(AppViewIds.ivTagDetailAvatar));
        TextView textView = (TextView) findCachedViewById(AppViewIds.tvTagDetailFullName);
        textView.setText(tagDetail != null ? tagDetail.getName() : null);
        ((ImageView) findCachedViewById(AppViewIds.ivTagDetailBack)).setOnClickListener(new TagDetailBackClickListener(this));
        ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedViewById(AppViewIds.srlRefresh)).setOnRefreshListener(new TagDetailRefreshListener(this));
        this.adapter = new TagDetailAdapter(this.edges, false);
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            // The load-more module is configured before the adapter is attached to the
            // RecyclerView below (setAdapter).
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        // Auto load-more starts the load-more listener when the list is scrolled to its end. It
        // does not wait for a tap on the footer.
        if (tagDetailAdapter != null) {
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setAutoLoadMore(true);
            }
        }
        // Lets load-more start even when the first page is too short to fill the screen.
        if (tagDetailAdapter != null) {
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        // Three columns with vertical orientation. Items of different heights pack into a
        // staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) findCachedViewById(AppViewIds.rvRecyclerView)).setHasFixedSize(true);
        if (tagDetailAdapter != null) {
            BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                // Each page request goes through TagDetailLoadMoreListener. The tag-detail
                // observer below then appends the result and marks the page as complete or ended.
                loadMoreModule.setOnLoadMoreListener(new TagDetailLoadMoreListener(this));
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        if (tagDetailAdapter != null) {
            tagDetailAdapter.setOnItemClickListener(new TagDetailItemListener(this));
        }
        ((RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload)).setOnClickListener(new BatchDownloadClickListener(this));
        ((ImageButton) findCachedViewById(AppViewIds.ivTagDetailDownload)).setOnClickListener(new TagDetailDownloadClickListener(this));
        // Loading shows the loading dialog. Success and Fail both hide it and stop the
        // pull-to-refresh spinner. Any other state changes nothing.
        getViewModel().getLiveData().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(final LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    Dialog shownDialog = TagDetailActivity.this.loadingDialog;
                    Dialog dialog;
                    if (shownDialog == null) {
                        dialog = new Dialog(TagDetailActivity.this, R.style.loading_dialog_style);
                        dialog.setContentView(R.layout.dialog_loading);
                        // Cancelable, so the user can close the dialog with back while a request
                        // is running.
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        shownDialog.show();
                        dialog = shownDialog;
                    }
                    // Stored in both branches, so the next Loading state finds the dialog in the
                    // field and reuses it.
                    TagDetailActivity.this.loadingDialog = dialog;
                } else if (loadState instanceof LoadState.Success || loadState instanceof LoadState.Fail) {
                    Dialog shownDialog = TagDetailActivity.this.loadingDialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this.findCachedViewById(AppViewIds.srlRefresh);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        TagDetailViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData<TagDetailBean> tagDetailData = viewModel.getTagDetail();
            if (tagDetailData != null) {
                // Each response first stops the refresh spinner and enables load-more. Next comes
                // first-page handling, then the appended media page, and last a full redraw.
                tagDetailData.observe(this, new Observer<TagDetailBean>() {
                    @Override
                    public void onChanged(TagDetailBean tagDetailBean) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this.findCachedViewById(AppViewIds.srlRefresh);
                        swipeRefreshLayout.setRefreshing(false);
                        TagDetailAdapter adapter = TagDetailActivity.this.adapter;
                        if (adapter != null) {
                            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                            if (loadMoreModule != null) {
                                // Load-more is enabled again on every response, before the page
                                // state is set for this response further down.
                                loadMoreModule.setEnableLoadMore(true);
                            }
                        }
                        // A first page, when endCursor is "" or null. The list is cleared so a
                        // refresh replaces the grid rather than appending to it. The tag's top
                        // posts go first, ahead of the regular media edges added below.
                        if (TextUtils.isEmpty(TagDetailActivity.this.endCursor)) {
                            TagDetailActivity.this.edges.clear();
                            TagDetailData data;
                            TagDetailHashtag hashtag;
                            EdgeHashtagToTopPosts topPosts;
                            List<TagDetailNodeEdge> edges = (tagDetailBean == null || (data = tagDetailBean.getData()) == null || (hashtag = data.getHashtag()) == null || (topPosts = hashtag.getEdge_hashtag_to_top_posts()) == null) ? null : topPosts.getEdges();
                            // The inner chain is read again only after the null-safe read above
                            // proved every link non-null.
                            if (edges != null && !tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges().isEmpty()) {
                                TagDetailActivity.this.edges.addAll(tagDetailBean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges());
                            }
                            RequestManager requestManager = Glide.with(TagDetailActivity.this);
                            String profilePicUrl = (tagDetailBean == null || (data = tagDetailBean.getData()) == null || (hashtag = data.getHashtag()) == null) ? null : hashtag.getProfile_pic_url();
                            // Skipping the memory cache makes the response's avatar reload rather
                            // than reuse the image kept in memory from the intent's URL.
                            // DiskCacheStrategy.DATA keeps only the source data on disk.
                            requestManager.load(profilePicUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) TagDetailActivity.this.findCachedViewById(AppViewIds.ivTagDetailAvatar));
                        }
                        TagDetailData mediaData;
                        TagDetailHashtag mediaHashtag;
                        EdgeHashtagToMedia hashtagMedia;
                        // Read null-safely. A null anywhere in the chain counts the same as an
                        // empty list.
                        List<TagDetailNodeEdge> edges2 = (tagDetailBean == null || (mediaData = tagDetailBean.getData()) == null || (mediaHashtag = mediaData.getHashtag()) == null || (hashtagMedia = mediaHashtag.getEdge_hashtag_to_media()) == null) ? null : hashtagMedia.getEdges();
                        // No media edges means no further pages. endCursor is left unchanged here,
                        // so an empty first response keeps it empty.
                        if (edges2 == null || tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges().isEmpty()) {
                            if (adapter != null) {
                                BaseLoadMoreModule loadMoreModule2 = adapter.getLoadMoreModule();
                                if (loadMoreModule2 != null) {
                                    // Marks the list as ended so no further load-more is started.
                                    loadMoreModule2.loadMoreEnd(false);
                                }
                            }
                        } else {
                            PageInfo pageInfo = tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info();
                            // Example: when page_info carries end_cursor "abc", the next response
                            // is appended. When page_info is missing, endCursor becomes null, so
                            // the next response is treated as a first page and clears the list.
                            TagDetailActivity.this.endCursor = pageInfo != null ? pageInfo.getEnd_cursor() : null;
                            TagDetailActivity.this.edges.addAll(tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getEdges());
                            // True only when page_info exists and has_next_page is true. A missing
                            // page_info counts as the last page.
                            boolean hasNextPage = (pageInfo != null ? Boolean.valueOf(pageInfo.getHas_next_page()) : null) != null && tagDetailBean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info().getHas_next_page();
                            if (hasNextPage) {
                                if (adapter != null) {
                                    BaseLoadMoreModule loadMoreModule3 = adapter.getLoadMoreModule();
                                    if (loadMoreModule3 != null) {
                                        // Finishes this load so that scrolling to the end can
                                        // start the next page request.
                                        loadMoreModule3.loadMoreComplete();
                                    }
                                }
                            } else {
                                if (adapter != null) {
                                    BaseLoadMoreModule loadMoreModule4 = adapter.getLoadMoreModule();
                                    if (loadMoreModule4 != null) {
                                        loadMoreModule4.loadMoreEnd(false);
                                    }
                                }
                            }
                        }
                        if (adapter != null) {
                            // A full refresh is used because the list may have been both cleared
                            // and appended in one response.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        (viewModel != null ? viewModel.getMediaDetail() : null).observe(this, new Observer<WrapMediaDetailInfoBean>() {
            @Override
            public void onChanged(WrapMediaDetailInfoBean wrapMediaDetailInfoBean) {
                MediaDetailInfoBean mediaDetailInfoBean;
                MediaDetailInfoData data;
                // Nothing happens when the response has no shortcode media.
                ShortcodeMedia shortcode_media = (wrapMediaDetailInfoBean == null || (mediaDetailInfoBean = wrapMediaDetailInfoBean.getMediaBean()) == null || (data = mediaDetailInfoBean.getData()) == null) ? null : data.getShortcode_media();
                if (shortcode_media != null) {
                    DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
                    MediaDetailInfoBean mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    // The media type is 2 for a video and 1 for an image.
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
                    // Only captions with non-blank text are added to the caption list.
                    if ((edge_media_to_caption != null ? edge_media_to_caption.getEdges() : null) != null) {
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        List<SingleNote> edges = mediaBean.getData().getShortcode_media().getEdge_media_to_caption().getEdges();
                        for (SingleNote node : edges) {
                            CharSequence text = node.getNode().getText();
                            if (!(text == null || StringsKt.isBlank(text))) {
                                downloadMediaBean.getCaptionNodeList().add(node.getNode().getText());
                            }
                        }
                    }
                    // For a video, path is the video URL and the display URL becomes the
                    // thumbnail. For an image, path is the display URL itself.
                    VideoFileData videoFileData = new VideoFileData();
                    mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                    if (mediaBean.getData().getShortcode_media().is_video()) {
                        videoFileData.type = "video";
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        videoFileData.path = mediaBean.getData().getShortcode_media().getVideo_url();
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        videoFileData.videoImageUrl = mediaBean.getData().getShortcode_media().getDisplay_url();
                    } else {
                        videoFileData.type = "image";
                        mediaBean = wrapMediaDetailInfoBean.getMediaBean();
                        videoFileData.path = mediaBean.getData().getShortcode_media().getDisplay_url();
                    }
                    downloadMediaBean.getMediaBeanList().add(videoFileData);
                    // The wrapper's download flag chooses between downloading the file and viewing
                    // it.
                    if (wrapMediaDetailInfoBean.isDownload()) {
                        DownloadManager downloadManager = DownloadManager.instance;
                        String str = videoFileData.path;
                        // Only the file at path is downloaded, and the caption fields are not
                        // passed on.
                        downloadManager.download(str, DownloadManager.defaultDir(), new MediaDownloadListener(MediaType.LABEL));
                        // A launcher may take over navigation. The download info screen opens only
                        // when VideoDownloadHelper.tryShow returns false.
                        if (!VideoDownloadHelper.INSTANCE.tryShow(TagDetailActivity.this)) {
                            DownloadInfoActivity.Companion.start(TagDetailActivity.this);
                        }
                    } else {
                        // Records a watch event before the viewer opens.
                        AnalyticsTracker.getInstance(TagDetailActivity.this).track("LABEL_CLICK_WATCH", "观看单个LABEL");
                        // MediaLauncher gets the first chance to open the list. VideoPhotoActivity
                        // opens only when tryOpen returns false.
                        if (!MediaLauncher.Companion.tryOpen(TagDetailActivity.this, null, downloadMediaBean.getMediaBeanList(), MediaType.LABEL)) {
                            VideoPhotoActivity.launch(TagDetailActivity.this, downloadMediaBean.getMediaBeanList(), MediaType.LABEL);
                        }
                    }
                }
            }
        });
        // The tag name from the intent is the query. It stays null when there is no tag.
        if (tagDetail != null) {
            str = tagDetail.getName();
        }
        // endCursor is still "" here, so the first response is handled as a first page.
        viewModel.loadTagDetail(str, this.endCursor, true);
    }

    @Override
    public void onBackPressed() {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        // In selection mode, back leaves selection mode and keeps the screen open. Otherwise it
        // closes the activity as usual.
        if (tagDetailAdapter == null || !tagDetailAdapter.isSelectMode()) {
            super.onBackPressed();
        } else {
            setSelectionMode(false);
        }
    }

    /**
     * True shows the batch-download bar and turns the back icon into a close icon. False hides the
     * bar and restores the back icon. A full notify then rebinds every item in the new mode.
     */
    public final void setSelectionMode(boolean z) {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            tagDetailAdapter.setSelectMode(z);
        }
        if (z) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload);
            relativeLayout.setVisibility(View.VISIBLE);
            ((ImageView) findCachedViewById(AppViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_story_close);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(AppViewIds.rlBatchDownload);
            relativeLayout.setVisibility(View.GONE);
            ((ImageView) findCachedViewById(AppViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_tab_back);
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up each id with findViewById only on a cache miss. A later call for the same id
     * returns the stored view. A null result is also stored, but get returns null for it, so that
     * id is looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
