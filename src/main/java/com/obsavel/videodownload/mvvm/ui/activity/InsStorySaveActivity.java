/*
 * Shows the saved-media grid for one Instagram user and lets the user preview or download items
 * from it. onCreate wires the views, reads the user name from the launching intent and asks the
 * view model for the saved list. Three LiveData observers then drive the loading dialog, refill
 * the shared edge list behind the adapter, and turn one fetched post into file entries that are
 * either downloaded or opened in a viewer. Selection mode lives in the adapter flag and the
 * selectedItems set, and the selection methods keep the toolbar buttons and the batch-download
 * count in step with them.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoMediumTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeSidecarToChildren;
import com.obsavel.videodownload.mvvm.model.bean.EdgeXXXX;
import com.obsavel.videodownload.mvvm.model.bean.MediaBean;
import com.obsavel.videodownload.mvvm.model.bean.SaveBean;
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean;
import com.obsavel.videodownload.mvvm.ui.adapter.InsStorySaveAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.InsStorySaveViewModel;

import appkit.video.common.util.DownloadManager;
import com.obsavel.ijkplayer_ui.media.MediaType;
import com.obsavel.videodownload.AppViewIds;
import app.video.main.feature.helper.VideoDownloadHelper;
import core.kit.app.media.launcher.MediaLauncher;
import com.obsavel.videodownload.utils.MediaDownloadListener;
import com.obsavel.videodownload.state.LoadState;
import app.base.video.ui.activity.listener.BackClickListener2;
import app.base.video.ui.activity.listener.BatchDownloadClickListener;
import app.base.video.ui.activity.listener.ChooseClickListener2;
import app.base.video.ui.activity.listener.DownloadClickListener2;
import app.base.video.ui.activity.listener.ItemClickListener;
import app.base.video.ui.activity.listener.RefreshListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * instagram story存档界面
 */
public final class InsStorySaveActivity extends BaseActivity {

    /**
     * Resolved on the first getViewModel call, from this activity's ViewModelStore and default
     * factory, so the view model outlives configuration changes.
     */
    public final Lazy viewModel;
    public InsStorySaveAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreate. The saveInfo observer clears
     * and refills it in place, so assigning a new list to this field would leave the adapter
     * showing a stale list.
     */
    public List<SaveBeanEdge> saveBeanEdges;
    public String userName;
    public Dialog loadingDialog;
    /**
     * Holds the paths of the currently selected items. addSelectedItem creates it on first use, so
     * it is null until then and every reader checks for null. Because it is a set, adding the same
     * path twice counts once.
     */
    public HashSet<String> selectedItems;


    public InsStorySaveActivity() {
        Function0 factoryProducer = () -> getDefaultViewModelProviderFactory();
        Lazy lazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InsStorySaveViewModel.class), () -> getViewModelStore(), factoryProducer);
        this.viewModel = lazy;
        this.saveBeanEdges = (List) (new ArrayList());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ins_story_save);
        ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setSelected(false);
        ((SwipeRefreshLayout) getCachedView(AppViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) getCachedView(AppViewIds.srlRefresh)).setOnRefreshListener(new RefreshListener(this));

        // The adapter starts outside selection mode (false) and reads from the shared
        // saveBeanEdges list.
        adapter = new InsStorySaveAdapter(this.saveBeanEdges, false);
        BaseQuickAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setOnItemClickListener(new ItemClickListener(this));
        }

        ((RecyclerView) getCachedView(AppViewIds.rvRecyclerView)).setAdapter(this.adapter);
        ((RecyclerView) getCachedView(AppViewIds.rvRecyclerView)).setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ((RecyclerView) getCachedView(AppViewIds.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) getCachedView(AppViewIds.rvRecyclerView)).setHasFixedSize(true);
        ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setOnClickListener(new ChooseClickListener2(this));

        ((ImageButton) getCachedView(AppViewIds.ibUserDetailDownload)).setOnClickListener(new DownloadClickListener2(this));

        ((RelativeLayout) getCachedView(AppViewIds.rlBatchDownload)).setOnClickListener(new BatchDownloadClickListener(this));

        ((ImageButton) getCachedView(AppViewIds.ibStorySaveBack)).setOnClickListener(new BackClickListener2(this));
        // The extra key "useName" must match the one written by Starter.start. When the extra is
        // absent no request is made and the grid stays empty.
        this.userName = this.getIntent().getStringExtra("useName");
        if (userName != null) {
            this.getViewModel().getSaveInfo(userName);
        }

        // Maps the load state to the loading dialog. Loading shows the dialog, creating it once
        // and reusing it afterwards. Success or Fail dismisses it, and any other state leaves it
        // as it is.
        this.getViewModel().getLiveData().observe(this, (new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o instanceof LoadState.Loading) {
                    if (loadingDialog == null) {
                        loadingDialog = new Dialog(InsStorySaveActivity.this, R.style.loading_dialog_style);
                        loadingDialog.setContentView(R.layout.dialog_loading);
                        loadingDialog.setCancelable(true);
                        loadingDialog.show();
                    } else {
                        loadingDialog.show();
                    }
                } else {
                    if (o instanceof LoadState.Success || o instanceof LoadState.Fail) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }

            }
        }));
        // Each new saved-media result replaces the whole grid. The refresh spinner stops, the list
        // and any selection are cleared, and the choose button is reset to unselected at image
        // level 0. The new edges are then copied in before the adapter redraws.
        this.getViewModel().getSaveInfo().observe(this, (new Observer() {
            @Override
            public final void onChanged(Object o) {
                SaveBean saveBean = (SaveBean) o;
                ((SwipeRefreshLayout) getCachedView(AppViewIds.srlRefresh)).setRefreshing(false);

                InsStorySaveActivity.this.saveBeanEdges.clear();
                if (selectedItems != null) {
                    selectedItems.clear();
                }
                ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setSelected(false);
                ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setImageLevel(0);
                InsStorySaveActivity.this.saveBeanEdges.addAll(saveBean.getGraphql().getUser().getEdge_saved_media().getEdges());
                InsStorySaveAdapter currentAdapter = InsStorySaveActivity.this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }

            }
        }));
        // Converts one fetched post into a DownloadMediaBean; a wrapper that carries no media bean
        // is ignored.
        this.getViewModel().getMediaInfo().observe(this, (new Observer() {
            @Override
            public final void onChanged(Object o) {
                WrapMediaBean mediaBeanWrapper = (WrapMediaBean) o;
                if (mediaBeanWrapper.getMediaBean() == null) {
                    return;
                }
                DownloadMediaBean wrapMediaBean = new DownloadMediaBean();
                MediaBean mediaBean = mediaBeanWrapper.getMediaBean();
                wrapMediaBean.setCaptionText(mediaBean.getGraphql().getShortcode_media().getTitle());
                mediaBean = mediaBeanWrapper.getMediaBean();
                wrapMediaBean.setCaptionUserName(mediaBean.getGraphql().getShortcode_media().getOwner().getUsername());
                mediaBean = mediaBeanWrapper.getMediaBean();
                wrapMediaBean.setCaptionUserAvatarUrl(mediaBean.getGraphql().getShortcode_media().getOwner().getProfile_pic_url());
                // Caption texts are copied only when they are not blank, so caption edges "Hi" and
                // "   " add just "Hi".
                List n = wrapMediaBean.getCaptionNodeList();
                mediaBean = mediaBeanWrapper.getMediaBean();
                Iterator captionIterator = mediaBean.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges().iterator();

                while (captionIterator.hasNext()) {
                    SingleNote edge = (SingleNote) captionIterator.next();
                    if (!StringsKt.isBlank(edge.getNode().getText())) {
                        n.add(edge.getNode().getText());
                    }
                }
                mediaBean = mediaBeanWrapper.getMediaBean();
                // Handles three shapes of post. A video post gives one "video" entry with media
                // type 2. A post without sidecar children gives one "image" entry with type 1. A
                // sidecar post gives type 8 and one entry per child.
                if (mediaBean.getGraphql().getShortcode_media().is_video()) {
                    wrapMediaBean.setMediaType(2);
                    VideoFileData videoFileData = new VideoFileData();

                    videoFileData.type = "video";
                    mediaBean = mediaBeanWrapper.getMediaBean();
                    videoFileData.path = mediaBean.getGraphql().getShortcode_media().getVideo_url();
                    mediaBean = mediaBeanWrapper.getMediaBean();
                    videoFileData.videoImageUrl = mediaBean.getGraphql().getShortcode_media().getDisplay_url();

                    n = wrapMediaBean.getMediaBeanList();
                    n.add(videoFileData);
                } else {
                    List videoBeans;
                    mediaBean = mediaBeanWrapper.getMediaBean();
                    EdgeSidecarToChildren edgeSidecarToChildren = mediaBean.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                    if (edgeSidecarToChildren == null) {
                        wrapMediaBean.setMediaType(1);
                        VideoFileData videoFileData = new VideoFileData();
                        videoFileData.type = "image";
                        mediaBean = mediaBeanWrapper.getMediaBean();
                        videoFileData.path = mediaBean.getGraphql().getShortcode_media().getDisplay_url();
                        mediaBean = mediaBeanWrapper.getMediaBean();
                        videoFileData.videoImageUrl = mediaBean.getGraphql().getShortcode_media().getDisplay_url();
                        videoBeans = wrapMediaBean.getMediaBeanList();
                        videoBeans.add(videoFileData);
                    } else {
                        wrapMediaBean.setMediaType(8);

                        mediaBean = mediaBeanWrapper.getMediaBean();
                        EdgeSidecarToChildren list = mediaBean.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                        Iterator childIterator = list.getEdges().iterator();

                        while (childIterator.hasNext()) {
                            EdgeXXXX videoBeanXXXX = (EdgeXXXX) childIterator.next();
                            VideoFileData videoFileData = new VideoFileData();
                            // For each child, the path is the video URL when the child is a video
                            // and the display URL otherwise. The thumbnail is always the display
                            // URL.
                            videoFileData.type = videoBeanXXXX.getNode().is_video() ? "video" : "image";
                            videoFileData.path = videoBeanXXXX.getNode().is_video()
                                    ? videoBeanXXXX.getNode().getVideo_url() : videoBeanXXXX.getNode().getDisplay_url();
                            videoFileData.videoImageUrl = videoBeanXXXX.getNode().getDisplay_url();
                            videoBeans = wrapMediaBean.getMediaBeanList();
                            videoBeans.add(videoFileData);
                        }
                    }
                }
                // The wrapper's download flag picks the branch. True queues every entry's path to
                // the default download directory; false opens the entries for viewing.
                if (mediaBeanWrapper.isDownload()) {
                    ArrayList stringList = new ArrayList();
                    Iterator fileIterator = wrapMediaBean.getMediaBeanList().iterator();

                    while (fileIterator.hasNext()) {
                        VideoFileData videoBeanXXXX = (VideoFileData) fileIterator.next();
                        stringList.add(videoBeanXXXX.path);
                    }

                    // The listener is tagged IGTV whatever mix of video and image entries is being
                    // downloaded.
                    DownloadManager.instance.download(stringList, DownloadManager.defaultDir(), new MediaDownloadListener(MediaType.IGTV));
                    // DownloadInfoActivity opens only when the helper's tryShow returns false.
                    if (!VideoDownloadHelper.INSTANCE.tryShow(InsStorySaveActivity.this)) {
                        DownloadInfoActivity.Companion.start(InsStorySaveActivity.this);
                    }
                } else {
                    List mediaList = wrapMediaBean.getMediaBeanList();
                    boolean intercepted;
                    // The launcher gets the first chance to open the list, and VideoPhotoActivity
                    // is the fallback when it returns false.
                    intercepted = MediaLauncher.Companion.tryOpen(InsStorySaveActivity.this, null, (ArrayList) mediaList, MediaType.SAVE);
                    if (!intercepted) {
                        VideoPhotoActivity.start(InsStorySaveActivity.this, wrapMediaBean.getMediaBeanList(), MediaType.SAVE);
                    }
                }

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reading the Lazy creates the view model on the first call. onCreate calls this before
     * attaching any observer.
     */
    public final InsStorySaveViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        return (InsStorySaveViewModel) lazy.getValue();
    }


    /**
     * Back first leaves selection mode if it is on; only a later press, made outside selection
     * mode, closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.canExit()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when the adapter exists and is not in selection mode. In selection mode it
     * switches the UI back to normal and returns false. With a null adapter it also returns false,
     * so back does nothing.
     */
    public final boolean canExit() {
        InsStorySaveAdapter currentAdapter = this.adapter;
        boolean exit;
        if (currentAdapter != null) {
            if (!currentAdapter.getSelectMode()) {
                exit = true;
            } else {
                updateBackButton(false);
                setSelectionMode(false);
                exit = false;
            }
        } else {
            exit = false;
        }
        return exit;
    }

    /**
     * Records a selected path and rewrites the batch label through the str_download format with
     * the set's size. For example, three selected paths give a count of "3".
     */
    public final void addSelectedItem(String path) {
        if (selectedItems == null) {
            selectedItems = new HashSet<>();
        }

        HashSet set = selectedItems;
        if (set != null) {
            set.add(path);
        }
        TextView batchContent = (RobotoMediumTextView) getCachedView(AppViewIds.tvBatchContent);
        String format = this.getResources().getString(R.string.str_download);
        Object[] args = new Object[1];
        set = selectedItems;
        String count = String.valueOf(set != null ? set.size() : 0);
        args[0] = count;
        String text = String.format(format, Arrays.copyOf(args, args.length));
        batchContent.setText(text);
    }

    /**
     * Removing a path that is not in the set leaves the count unchanged. When no set exists yet,
     * nothing happens and the label is left untouched.
     */
    public final void removeSelectedItem(String path) {
        HashSet set = selectedItems;
        if (set != null) {
            set = selectedItems;
            if (set != null) {
                set.remove(path);
            }

            TextView batchContent = (RobotoMediumTextView) getCachedView(AppViewIds.tvBatchContent);
            String format = this.getResources().getString(R.string.str_download);
            Object[] args = new Object[1];
            set = selectedItems;
            String count = String.valueOf(set != null ? set.size() : 0);
            args[0] = count;
            String text = String.format(format, Arrays.copyOf(args, args.length));
            batchContent.setText(text);
        }
    }

    /**
     * True swaps the back icon for a close icon and shows the choose button in place of the
     * download button. False restores the back icon and the download button.
     */
    public final void updateBackButton(boolean isSelection) {
        if (isSelection) {
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveBack)).setImageResource(R.drawable.ic_story_close);
            ((ImageButton) getCachedView(AppViewIds.ibUserDetailDownload)).setVisibility(View.GONE);
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setVisibility(View.VISIBLE);
        } else {
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveBack)).setImageResource(R.drawable.ic_tab_back);
            ((ImageButton) getCachedView(AppViewIds.ibUserDetailDownload)).setVisibility(View.VISIBLE);
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setVisibility(View.GONE);
        }
    }

    /**
     * Entering or leaving selection mode always empties the current selection, so the batch label
     * shown on entry reads a count of 0. The adapter redraws at the end so the items reflect the
     * new mode.
     */
    public final void setSelectionMode(boolean isSelection) {
        InsStorySaveAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setSelectMode(isSelection);
        }
        if (this.selectedItems != null) {
            HashSet items = this.selectedItems;
            if (items != null) {
                items.clear();
            }
        }
        ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setSelected(false);
        ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setImageLevel(0);
        TextView batchContent;
        String count;
        Object[] args;
        if (isSelection) {
            ((RelativeLayout) getCachedView(AppViewIds.rlBatchDownload)).setVisibility(View.VISIBLE);
            ((ImageButton) getCachedView(AppViewIds.ibUserDetailDownload)).setVisibility(View.GONE);
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setVisibility(View.VISIBLE);
            batchContent = (RobotoMediumTextView) getCachedView(AppViewIds.tvBatchContent);
            String format = this.getResources().getString(R.string.str_download);
            args = new Object[1];
            HashSet items = this.selectedItems;
            count = String.valueOf(items != null ? items.size() : 0);
            args[0] = count;
            String text = String.format(format, Arrays.copyOf(args, args.length));
            batchContent.setText(text);
        } else {
            ((RelativeLayout) getCachedView(AppViewIds.rlBatchDownload)).setVisibility(View.GONE);
            ((ImageButton) getCachedView(AppViewIds.ibUserDetailDownload)).setVisibility(View.VISIBLE);
            ((ImageButton) getCachedView(AppViewIds.ibStorySaveChoose)).setVisibility(View.GONE);
        }
        currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Finds a view by id once and caches it in mViewMap. A missing or null entry triggers
     * findViewById again, so an id absent from the layout is looked up on every call and returns
     * null.
     */
    public View getCachedView(int id) {
        if (mViewMap == null) {
            mViewMap = new HashMap();
        }

        View view = (View) mViewMap.get(id);
        if (!(view instanceof View) || view == null) {
            view = this.findViewById(id);
            mViewMap.put(id, view);
        }

        return view;
    }


    static {
        starter = new Starter(null);
    }

    /**
     * Created on first use by getCachedView; it maps each boxed view id to the view found for it.
     */
    public HashMap mViewMap;

    /**
     * Static entry point used by other screens to open this one for a given user name.
     */
    public static final Starter starter;

    public static final class Starter {

        public Starter(DefaultConstructorMarker marker) {
        }


        /**
         * Stores the user name under "useName". A null context still builds the intent but starts
         * nothing.
         */
        public final void start(Context context, String useName) {
            Intent intent = new Intent(context, InsStorySaveActivity.class);
            intent.putExtra("useName", useName);
            if (context != null) {
                context.startActivity(intent);
            }
        }

    }

}
