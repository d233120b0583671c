/*
 * Binds highlight tray entries into rows that show a title and a circular cover, and mixes in the
 * adapter library's load-more support so the list can be paged.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.model.bean.EdgeX;

import java.util.List;

public final class UserTrayEdgeAdapter extends BaseQuickAdapter<EdgeX, BaseViewHolder> implements LoadMoreModule {
   public UserTrayEdgeAdapter(List<EdgeX> edgeXList) {
      super(R.layout.item_user_tray_edge, edgeXList);
   }

   @Override
   public void convert(BaseViewHolder helper, EdgeX item) {
      TextView titleView = helper.itemView.findViewById(AppViewIds.tvItemUserEdgeTitle);
      titleView.setText(item.getNode().getTitle());
      String coverUrl;
      // The cropped thumbnail URL is preferred, falling back to the cover media's thumbnail_src
      // when it is null or empty; the cropped-thumbnail object itself must not be null.
      if (!TextUtils.isEmpty(item.getNode().getCover_media_cropped_thumbnail().getUrl())) {
         coverUrl = item.getNode().getCover_media_cropped_thumbnail().getUrl();
      } else {
         coverUrl = item.getNode().getCover_media().getThumbnail_src();
      }

      // CircleCrop rounds the image into a circle; the memory cache is skipped and only source
      // data is kept on disk.
      Glide.with(helper.itemView).load(coverUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) helper.itemView.findViewById(AppViewIds.ivItemUserTrayEdge));
   }
}
