/*
 * Binds a user's story items into item_user_feed cells and builds a DownloadMediaBean for a single
 * story item. convert prints the date, toggles the selection checkbox from editMode, shows the
 * video badge when is_video is set, and loads display_url as the cover for pictures and videos
 * alike. buildMediaBean is not called by convert; it turns one item into a bean holding exactly
 * one media entry.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.app.common.log.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.util.DebugLog;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用户的Story
 */
public final class UserStoryAdapter extends BaseQuickAdapter<ReelsMediaItem, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read on each bind; cells already bound reflect a change only after being bound again.
     */
    public boolean editMode;

    public UserStoryAdapter(List<ReelsMediaItem> data, boolean editMode) {
        super(R.layout.item_user_feed, data);
        this.editMode = editMode;
    }

    public final boolean getEditMode() {
        return this.editMode;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(BaseViewHolder helper, ReelsMediaItem item) {
        // Seconds to milliseconds, e.g. 1,650,000,000 becomes 1,650,000,000,000; a formatting
        // failure leaves the date blank.
        long time = item.getTaken_at_timestamp() * 1000;
        String timeFormat;
        try {
            timeFormat = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
        } catch (Exception e) {
            String errorMessage = e.toString();
            if (DebugLog.isDebug && errorMessage != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(errorMessage, " | "));
            }
            timeFormat = "";
        }
        ((RobotoRegularTextView) helper.itemView.findViewById(R.id.tvItemTime)).setText(timeFormat);

        if (editMode) {
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setVisibility(View.VISIBLE);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setChecked(item.isSelected());

        } else {
            // Clearing the item's own flag keeps old selections from carrying over when edit mode
            // is turned on again.
            item.setSelected(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setChecked(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setVisibility(View.GONE);
        }

        if (item.is_video()) {
            ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setVisibility(View.VISIBLE);
            ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
        } else {
            ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setVisibility(View.GONE);
        }
        // No media list is needed for the cover, since display_url serves as the picture itself or
        // as a video's preview, matching what buildMediaBean stores.
        String mediaUrl = item.getDisplay_url();
        //加载封面图
        Glide.with(helper.itemView)
                .load(mediaUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamic));
    }


    /**
     * A null item yields an empty bean; otherwise exactly one entry is added, whatever the item
     * holds. The owner is read without a check, so a non-null item needs an owner.
     */
    public final DownloadMediaBean buildMediaBean(ReelsMediaItem item) {
        DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
        if (item != null) {
            if (item.getOwner().getUsername() != null && !StringsKt.isBlank(item.getOwner().getUsername())) {
                downloadMediaBean.setCaptionUserName(item.getOwner().getUsername());
            }
            if (item.getOwner().getProfile_pic_url() != null && !StringsKt.isBlank(item.getOwner().getProfile_pic_url())) {
                downloadMediaBean.setCaptionUserAvatarUrl(item.getOwner().getProfile_pic_url());
            }
            VideoFileData videoFileData = new VideoFileData();


            // For a video, the first video resource supplies both path and type, and the type is
            // its MIME string as given rather than a fixed word. With no resources the entry keeps
            // only the preview URL.
            if (item.is_video()) {
                videoFileData.videoImageUrl = item.getDisplay_url();
                if (item.getVideo_resources() != null && !item.getVideo_resources().isEmpty()) {
                    videoFileData.type = item.getVideo_resources().get(0).getMime_type();
                    videoFileData.path = item.getVideo_resources().get(0).getSrc();
                }
            } else {
                // Pictures reuse display_url as the download path and get the fixed type "image".
                videoFileData.path = item.getDisplay_url();
                videoFileData.type = "image";
            }

            downloadMediaBean.getMediaBeanList().add(videoFileData);
        }
        return downloadMediaBean;
    }

}
