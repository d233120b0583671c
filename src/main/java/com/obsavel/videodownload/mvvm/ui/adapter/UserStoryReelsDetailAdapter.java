/*
 * Binds story and reel media items into grid cells that show a capture date, an optional selection
 * checkbox, a video badge and a thumbnail, and turns a single item into a download bean. The
 * selectMode flag links callers to binding: it is read at each bind, and while it is off every
 * bound item has its selected state cleared. toMediaBean works apart from binding and reads the
 * owner's name and avatar, the display URL and the first video resource.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.util.log.LogUtils;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.common.log.DebugLog;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;
import com.obsavel.videodownload.mvvm.model.bean.VideoResource;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public final class UserStoryReelsDetailAdapter extends BaseQuickAdapter<ReelsMediaItem, BaseViewHolder> {
   /**
    * This flag is read only when a row binds, and the setter does not redraw existing rows, so a
    * refresh must follow before checkboxes appear or vanish.
    */
   public boolean selectMode;

   public UserStoryReelsDetailAdapter(List<ReelsMediaItem> data, boolean selectMode) {
      super(R.layout.item_user_feed, data);
      this.selectMode = selectMode;
   }

   public final boolean getSelectMode() {
      return this.selectMode;
   }

   public final void setSelectMode(boolean selectMode) {
      this.selectMode = selectMode;
   }

   @Override
   public void convert(BaseViewHolder helper, ReelsMediaItem item) {
      // the timestamp is in seconds
      long takenAtMillis = item.getTaken_at_timestamp() * 1000;
      // Example: a taken_at value of 1600000000 seconds becomes 1600000000000 ms, which
      // SimpleDateFormat renders as a yyyy/MM/dd string in the device's default time zone.
      String timeText;
      try {
         Date date = new Date(takenAtMillis);
         timeText = new SimpleDateFormat("yyyy/MM/dd").format(date);
      } catch (Exception e) {
         String message = e.toString();
         // A failure is logged only when debug logging is on, and the row then shows an empty date
         // instead of aborting the bind.
         if (DebugLog.enabled && message != null) {
            LogUtils.print("Thread.currentThread()", LogUtils.buildMessage(message, " | "));
         }
         timeText = "";
      }

      TextView timeView = helper.itemView.findViewById(AppViewIds.tvItemTime);
      timeView.setText(timeText);
      // Visibility is set in both branches because a recycled row keeps whatever state the
      // previous item left on it.
      if (this.selectMode) {
         CheckBox selectBox = helper.itemView.findViewById(AppViewIds.cbItemUserDynamicSelect);
         selectBox.setVisibility(View.VISIBLE);
         CheckBox checkedBox = helper.itemView.findViewById(AppViewIds.cbItemUserDynamicSelect);
         checkedBox.setChecked(item.isSelected());
      } else {
         // Leaving select mode drops the item's selection, so rows bound while it is off come back
         // unchecked when select mode returns.
         item.setSelected(false);
         CheckBox selectBox = helper.itemView.findViewById(AppViewIds.cbItemUserDynamicSelect);
         selectBox.setVisibility(View.GONE);
      }

      // The video badge follows the same reset rule: it shows ic_videos for videos and is hidden
      // otherwise.
      if (item.is_video()) {
         ImageView typeView = helper.itemView.findViewById(AppViewIds.ivItemUserDynamicType);
         typeView.setVisibility(View.VISIBLE);
         ((ImageView) helper.itemView.findViewById(AppViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
      } else {
         ImageView typeView = helper.itemView.findViewById(AppViewIds.ivItemUserDynamicType);
         typeView.setVisibility(View.GONE);
      }

      // The thumbnail skips the memory cache, and DATA keeps only the original downloaded bytes on
      // disk, not decoded or transformed copies.
      RequestBuilder requestBuilder = Glide.with(helper.itemView).load(item.getDisplay_url()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
      requestBuilder.into((ImageView) helper.itemView.findViewById(AppViewIds.ivItemUserDynamic));
   }

   /**
    * A null item gives a bean with nothing added to it. Otherwise exactly one VideoFileData is
    * appended, and the owner's name and avatar URL are copied only when they are non-null and not
    * blank.
    */
   public final DownloadMediaBean toMediaBean(ReelsMediaItem item) {
      DownloadMediaBean bean = new DownloadMediaBean();
      String ownerValue;
      boolean isBlank;
      if (item != null) {
         ownerValue = item.getOwner().getUsername();
         boolean blankDefault = true;
         if (ownerValue == null || StringsKt.isBlank(ownerValue)) {
            isBlank = true;
         } else {
            isBlank = false;
         }

         if (!isBlank) {
            bean.setCaptionUserName(item.getOwner().getUsername());
         }

         ownerValue = item.getOwner().getProfile_pic_url();
         if (ownerValue == null || StringsKt.isBlank(ownerValue)) {
            isBlank = blankDefault;
         } else {
            isBlank = false;
         }

         if (!isBlank) {
            bean.setCaptionUserAvatarUrl(item.getOwner().getProfile_pic_url());
         }

         VideoFileData fileData = new VideoFileData();
         // For a video, the display URL becomes the cover image and the first video resource gives
         // the path and MIME type; with no resources the entry carries only the cover. An image
         // uses the display URL as its path, with type image.
         if (item.is_video()) {
            fileData.videoImageUrl = item.getDisplay_url();
            Collection videoResources = item.getVideo_resources();
            if (videoResources == null || videoResources.isEmpty()) {
               isBlank = true;
            } else {
               isBlank = false;
            }

            if (!isBlank) {
               fileData.type = ((VideoResource) item.getVideo_resources().get(0)).getMime_type();
               fileData.path = ((VideoResource) item.getVideo_resources().get(0)).getSrc();
            }
         } else {
            fileData.path = item.getDisplay_url();
            fileData.type = "image";
         }

         bean.getMediaBeanList().add(fileData);
      }

      return bean;
   }
}
