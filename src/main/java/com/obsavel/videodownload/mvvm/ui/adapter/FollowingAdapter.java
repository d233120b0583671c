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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obsavel.videodownload.AppViewIds;

import app.core.main.time.TimeFormatter;

import java.util.List;

/**
 * Binds followed users into the shared following-row layout.
 */
public final class FollowingAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public FollowingAdapter(List<User> list) {
        super(R.layout.item_following, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, User user) {
        View view = baseViewHolder.itemView;
        TextView textView = (RobotoRegularTextView) view.findViewById(AppViewIds.tvItemFullName);
        // The full name is set as given, with no fallback to the user name when it is missing.
        textView.setText(user.getFull_name());
        View view2 = baseViewHolder.itemView;
        TextView textView2 = (RobotoRegularTextView) view2.findViewById(AppViewIds.tvItemUserName);
        textView2.setText(user.getUsername());
        // Zero hides the last-update label (8 is View.GONE).
        if (user.getLatest_reel_media() == 0) {
            View view3 = baseViewHolder.itemView;
            TextView textView3 = (RobotoRegularTextView) view3.findViewById(AppViewIds.tvItemUserLastUpdate);
            textView3.setVisibility(8);
        } else {
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            View view4 = baseViewHolder.itemView;
            Context context = view4.getContext();
            // The value is multiplied by 1000 before formatting, so 1600000000 becomes
            // 1600000000000.
            String formatTime = timeFormatter.formatTime(context, user.getLatest_reel_media() * 1000);
            // An empty formatted result hides the label as well.
            if (TextUtils.isEmpty(formatTime)) {
                View view5 = baseViewHolder.itemView;
                TextView textView4 = (RobotoRegularTextView) view5.findViewById(AppViewIds.tvItemUserLastUpdate);
                textView4.setVisibility(8);
            } else {
                View view6 = baseViewHolder.itemView;
                TextView textView5 = (RobotoRegularTextView) view6.findViewById(AppViewIds.tvItemUserLastUpdate);
                // A recycled row may have hidden the label earlier, so it is made visible again (0
                // is View.VISIBLE).
                textView5.setVisibility(0);
                View view7 = baseViewHolder.itemView;
                TextView textView6 = (RobotoRegularTextView) view7.findViewById(AppViewIds.tvItemUserLastUpdate);
                textView6.setText(formatTime);
            }
        }
        RequestBuilder<?> requestBuilder = Glide.with(baseViewHolder.itemView).load(user.getProfile_pic_url()).skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.DATA);
        View view8 = baseViewHolder.itemView;
        requestBuilder.into((ImageView) view8.findViewById(AppViewIds.ivItemFollowing));
    }
}
