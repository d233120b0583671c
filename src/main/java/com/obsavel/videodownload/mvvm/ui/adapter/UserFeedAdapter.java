/*
 * Binds a user's feed posts into item_user_feed grid cells and turns each post into a
 * DownloadMediaBean. For every bound cell, convert shows the post date and shows or hides the
 * selection checkbox according to editMode. It then badges picture, video or multi-media posts and
 * calls buildMediaBean to pick the cover from the bean's first media entry. buildMediaBean copies
 * the caption, the first image candidate and the first video version into the bean's media list,
 * either from the post or from each carousel child.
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
import com.obsavel.videodownload.mvvm.model.bean.CarouselMedia;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.Item;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用户的Feed流
 * */
public final class UserFeedAdapter extends BaseQuickAdapter<Item, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read on each bind, so cells already on screen keep their checkbox state until they are bound
     * again after a change.
     */
    public boolean editMode;

    public UserFeedAdapter(List<Item> data, boolean editMode) {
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
    public void convert(BaseViewHolder helper, Item item) {
        // taken_at is read as seconds and scaled to milliseconds for Date, e.g. 1,700,000,000
        // becomes 1,700,000,000,000; the day shown follows the device's default time zone.
        long time = item.getTaken_at() * 1000;
        String timeFormat;
        try {
            // A new formatter is built on every bind; any failure is logged only in debug builds
            // and leaves the date text empty rather than stopping the bind.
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
            // Leaving edit mode clears the model's own selection flag as well as the box, so
            // turning edit mode on again shows every rebound item unchecked.
            item.setSelected(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setChecked(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setVisibility(View.GONE);
        }

        // 1 is a single picture (badge hidden), 2 a video and 8 a multi-media post; any other
        // value leaves the badge as this recycled cell last had it.
        switch (item.getMedia_type()) {
            case 1:
                //-------图片--------
                ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setVisibility(View.GONE);

                break;
            case 2:
                //-------视频---------
                ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setVisibility(View.VISIBLE);
                ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
                break;
            case 8:
                //-------多媒体----------
                ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setVisibility(View.VISIBLE);
                ((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamicType)).setImageResource(R.drawable.ic_photos);
                break;
        }

        // The bean is rebuilt on every bind just to find the cover; when its media list is empty
        // no load is started and the image view keeps what it showed before. Loads skip the memory
        // cache and keep only the source data on disk.
        DownloadMediaBean downloadMediaBean = this.buildMediaBean(item);
        if (downloadMediaBean.getMediaBeanList() != null && !downloadMediaBean.getMediaBeanList().isEmpty()) {
            String mediaUrl = null;
            // Only the first entry decides the cover: a picture uses its own path, a video uses
            // its thumbnail URL, and a type containing neither word (case-sensitive) leaves
            // mediaUrl null. For a carousel of [video, image], the video's thumbnail is shown.
            if (StringsKt.contains((CharSequence) downloadMediaBean.getMediaBeanList().get(0).type, (CharSequence) "image", false)) {
                mediaUrl = downloadMediaBean.getMediaBeanList().get(0).path;
            } else if (StringsKt.contains((CharSequence) downloadMediaBean.getMediaBeanList().get(0).type, (CharSequence) "video", false)) {
                mediaUrl = downloadMediaBean.getMediaBeanList().get(0).videoImageUrl;
            }


            //加载封面图
            Glide.with(helper.itemView)
                    .load(mediaUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamic));
        }
    }

    /**
     * Collects what a post needs for download: media type, caption text, the caption author's name
     * and avatar, and one VideoFileData per picture or video. Types other than 1, 2 and 8 return a
     * bean with no media entries.
     */
    public final DownloadMediaBean buildMediaBean(Item item) {
        DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
        downloadMediaBean.setMediaType(item.getMedia_type());

        // Name and avatar are copied only when non-blank; once a caption is present its user must
        // be too, since it is read without a check.
        if (item.getCaption() != null) {
            downloadMediaBean.setCaptionText(item.getCaption().getText());
            if (item.getCaption().getUser().getUsername() != null && !StringsKt.isBlank(item.getCaption().getUser().getUsername())) {
                downloadMediaBean.setCaptionUserName(item.getCaption().getUser().getUsername());
            }
            if (item.getCaption().getUser().getProfile_pic_url() != null && !StringsKt.isBlank(item.getCaption().getUser().getProfile_pic_url())) {
                downloadMediaBean.setCaptionUserAvatarUrl(item.getCaption().getUser().getProfile_pic_url());
            }
        }


        // Only index 0 of the candidate and video lists is used, whatever entry happens to come
        // first.
        if (item.getMedia_type() == 1) {
            //--------图片类型---------
            if (item.getImage_versions2() != null && item.getImage_versions2().getCandidates() != null && !item.getImage_versions2().getCandidates().isEmpty()) {
                //-------图片----------
                VideoFileData videoFileData = new VideoFileData();
                videoFileData.path = item.getImage_versions2().getCandidates().get(0).getUrl();
                videoFileData.type = item.getMedia_type() == 1 ? "image" : "video";
                downloadMediaBean.getMediaBeanList().add(videoFileData);
            }
        } else if (item.getMedia_type() == 2) {
            //-------视频-----------
            VideoFileData videoFileData = new VideoFileData();
            // A video entry is added even when both lists are missing, in which case path and
            // videoImageUrl stay unset.
            videoFileData.type = item.getMedia_type() == 1 ? "image" : "video";
            if (item.getImage_versions2() != null && item.getImage_versions2().getCandidates() != null && !item.getImage_versions2().getCandidates().isEmpty()) {
                videoFileData.videoImageUrl = item.getImage_versions2().getCandidates().get(0).getUrl();
            }

            if (item.getVideo_versions() != null && !item.getVideo_versions().isEmpty()) {
                videoFileData.path = item.getVideo_versions().get(0).getUrl();
            }
            downloadMediaBean.getMediaBeanList().add(videoFileData);
        } else if (item.getMedia_type() == 8) {
            //--------多媒体集合---------

            if (item.getCarousel_media() != null && !item.getCarousel_media().isEmpty()) {
                // Children are added in carousel order, so the cover chosen in convert comes from
                // the first child; children of types other than 1 or 2 are skipped, which can
                // leave the list empty.
                for (CarouselMedia mediaItem : item.getCarousel_media()) {
                    if (mediaItem.getMedia_type() == 1) {
                        //-----图片-------
                        if (mediaItem.getImage_versions2() != null && mediaItem.getImage_versions2().getCandidates() != null && !mediaItem.getImage_versions2().getCandidates().isEmpty()) {
                            //-------图片----------
                            VideoFileData videoFileData = new VideoFileData();
                            videoFileData.path = mediaItem.getImage_versions2().getCandidates().get(0).getUrl();
                            videoFileData.type = mediaItem.getMedia_type() == 1 ? "image" : "video";
                            downloadMediaBean.getMediaBeanList().add(videoFileData);
                        }
                    } else if (mediaItem.getMedia_type() == 2) {
                        //------视频---------
                        VideoFileData videoFileData = new VideoFileData();
                        videoFileData.type = mediaItem.getMedia_type() == 1 ? "image" : "video";
                        if (mediaItem.getImage_versions2() != null && mediaItem.getImage_versions2().getCandidates() != null && !mediaItem.getImage_versions2().getCandidates().isEmpty()) {
                            videoFileData.videoImageUrl = mediaItem.getImage_versions2().getCandidates().get(0).getUrl();
                        }

                        if (mediaItem.getVideo_versions() != null && !mediaItem.getVideo_versions().isEmpty()) {
                            videoFileData.path = mediaItem.getVideo_versions().get(0).getUrl();
                        }
                        downloadMediaBean.getMediaBeanList().add(videoFileData);
                    }

                }
            }


        }

        return downloadMediaBean;
    }
}
