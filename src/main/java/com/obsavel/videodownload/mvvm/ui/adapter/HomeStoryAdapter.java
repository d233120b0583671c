/*
 * Binds a list of users into item_following rows, each showing the full name, the user name, an
 * optional last-update time and a circular profile picture. BaseQuickAdapter calls convert once
 * per bound row with that row's User, and convert reads nothing beyond that item and the row's own
 * views.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obsavel.videodownload.AppViewIds;

import app.core.main.time.TimeFormatter;

import java.util.List;

public final class HomeStoryAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public HomeStoryAdapter(List<User> list) {
        super(R.layout.item_following, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, User user) {
        TextView textView = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemFullName);
        // The full name is set as given, with no fallback to the user name, so a missing or blank
        // name shows as an empty or blank label.
        textView.setText(user.getFull_name());
        TextView textView2 = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemUserName);
        textView2.setText(user.getUsername());
        TextView lastUpdateView = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemUserLastUpdate);
        // Zero hides the last-update label.
        if (user.getLatest_reel_media() == 0) {
            lastUpdateView.setVisibility(View.GONE);
        } else {
            Context context = baseViewHolder.itemView.getContext();
            // The stored value is scaled by 1000 before it reaches the formatter; for example,
            // 2,500 becomes 2,500,000.
            String formatTime = TimeFormatter.INSTANCE.formatTime(context, user.getLatest_reel_media() * 1000);
            // TextUtils.isEmpty treats null and "" alike, so either result hides the label.
            if (TextUtils.isEmpty(formatTime)) {
                lastUpdateView.setVisibility(View.GONE);
            } else {
                // A recycled row may have hidden the label earlier, so it is made visible again.
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView.setText(formatTime);
            }
        }
        // Without the memory cache, each bind loads from Glide's disk cache of unmodified source
        // data or from the url itself, and it crops the result to a circle every time.
        Glide.with(baseViewHolder.itemView).load(user.getProfile_pic_url()).skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) baseViewHolder.itemView.findViewById(AppViewIds.ivItemFollowing));
    }
}
