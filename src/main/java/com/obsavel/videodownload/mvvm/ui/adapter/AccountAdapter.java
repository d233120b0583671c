/*
 * Fills each row of a search-result list with the nested user's name, user name, an optional
 * last-update time and a round profile picture. BaseQuickAdapter inflates the item_following
 * layout for rows and calls convert once per bound row with that row's SearchUser. convert reads
 * only the given item and the row's own views, and it sets each label's visibility on every path
 * because rows are reused.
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
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obsavel.videodownload.AppViewIds;

import app.core.main.time.TimeFormatter;

import kotlin.text.StringsKt;

import java.util.List;

public final class AccountAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {
    public AccountAdapter(List<SearchUser> list) {
        super(R.layout.item_following, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, SearchUser searchUser) {
        // The lookups cast to RobotoRegularTextView, so the item_following layout must hold that
        // widget under each of these ids.
        TextView textView = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemFullName);
        // For example, a full name made only of spaces counts as blank, so the row shows the user
        // name instead.
        CharSequence full_name = searchUser.getUser().getFull_name();
        // Falls back to the user name when the full name is missing or blank
        textView.setText(true ^ (full_name == null || StringsKt.isBlank(full_name)) ? searchUser.getUser().getFull_name() : searchUser.getUser().getUsername());
        TextView textView2 = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemUserName);
        textView2.setText(searchUser.getUser().getUsername());
        TextView lastUpdateView = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(AppViewIds.tvItemUserLastUpdate);
        // A zero value means there is nothing to show, so the last-update label is hidden.
        if (searchUser.getUser().getLatest_reel_media() == 0) {
            lastUpdateView.setVisibility(View.GONE);
        } else {
            Context context = baseViewHolder.itemView.getContext();
            // The stored value is multiplied by 1000 before formatting; for example, 1,600 becomes
            // 1,600,000.
            String formatTime = TimeFormatter.INSTANCE.formatTime(context, searchUser.getUser().getLatest_reel_media() * 1000);
            // TextUtils.isEmpty is true for both null and "", so either result from the formatter
            // hides the label.
            if (TextUtils.isEmpty(formatTime)) {
                lastUpdateView.setVisibility(View.GONE);
            } else {
                // Rows are recycled, so an earlier bind may have hidden this label. It must be
                // made visible again here.
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView.setText(formatTime);
            }
        }
        // The picture skips Glide's memory cache and is cropped to a circle, and only the
        // unmodified source data is kept in the disk cache.
        Glide.with(baseViewHolder.itemView).load(searchUser.getUser().getProfile_pic_url()).skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) baseViewHolder.itemView.findViewById(AppViewIds.ivItemFollowing));
    }
}
