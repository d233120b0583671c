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
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obsavel.videodownload.AppViewIds;

import app.core.main.time.TimeFormatter;

import kotlin.text.StringsKt;

import java.util.List;

/**
 * Binds search results into the shared following-row layout. Every field is read from the user
 * wrapped by each SearchUser.
 */
public final class AccountAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {
    public AccountAdapter(List<SearchUser> list) {
        super(R.layout.item_following, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, SearchUser searchUser) {
        View view = baseViewHolder.itemView;
        TextView textView = (RobotoRegularTextView) view.findViewById(AppViewIds.tvItemFullName);
        CharSequence full_name = searchUser.getUser().getFull_name();
        // Falls back to the user name when the full name is missing or blank
        textView.setText(true ^ (full_name == null || StringsKt.isBlank(full_name)) ? searchUser.getUser().getFull_name() : searchUser.getUser().getUsername());
        View view2 = baseViewHolder.itemView;
        TextView textView2 = (RobotoRegularTextView) view2.findViewById(AppViewIds.tvItemUserName);
        textView2.setText(searchUser.getUser().getUsername());
        // A zero value means there is nothing to show, so the last-update label is hidden (8 is
        // View.GONE).
        if (searchUser.getUser().getLatest_reel_media() == 0) {
            View view3 = baseViewHolder.itemView;
            TextView textView3 = (RobotoRegularTextView) view3.findViewById(AppViewIds.tvItemUserLastUpdate);
            textView3.setVisibility(8);
        } else {
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            View view4 = baseViewHolder.itemView;
            Context context = view4.getContext();
            // The stored value is multiplied by 1000 before formatting, so 1600000000 is passed as
            // 1600000000000.
            String formatTime = timeFormatter.formatTime(context, searchUser.getUser().getLatest_reel_media() * 1000);
            // An empty formatted result also hides the label, so no blank line is left.
            if (TextUtils.isEmpty(formatTime)) {
                View view5 = baseViewHolder.itemView;
                TextView textView4 = (RobotoRegularTextView) view5.findViewById(AppViewIds.tvItemUserLastUpdate);
                textView4.setVisibility(8);
            } else {
                View view6 = baseViewHolder.itemView;
                TextView textView5 = (RobotoRegularTextView) view6.findViewById(AppViewIds.tvItemUserLastUpdate);
                // Rows are recycled, so an earlier bind may have hidden this label. It must be
                // made visible again here (0 is View.VISIBLE).
                textView5.setVisibility(0);
                View view7 = baseViewHolder.itemView;
                TextView textView6 = (RobotoRegularTextView) view7.findViewById(AppViewIds.tvItemUserLastUpdate);
                textView6.setText(formatTime);
            }
        }
        RequestBuilder<?> requestBuilder = Glide.with(baseViewHolder.itemView).load(searchUser.getUser().getProfile_pic_url()).skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.DATA);
        View view8 = baseViewHolder.itemView;
        requestBuilder.into((ImageView) view8.findViewById(AppViewIds.ivItemFollowing));
    }
}
