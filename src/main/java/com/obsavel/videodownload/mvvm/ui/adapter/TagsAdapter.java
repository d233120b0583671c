/*
 * Binds each hashtag search result into a row of the item_following layout. The row shows the name
 * with a "#" added, the subtitle text, and the avatar, which Glide loads and crops to a circle.
 * The list is handed to the constructor, and the base adapter calls convert for each row it draws.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import java.util.List;

/** Hashtag search results: avatar, #name and the subtitle (the count of posts). */
public final class TagsAdapter extends BaseQuickAdapter<Hashtag, BaseViewHolder> {
    public TagsAdapter(List<Hashtag> data) {
        super(R.layout.item_following, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hashtag item) {
        HashTagDetail tag = item.getHashtag();
        helper.setText(R.id.tvItemFullName, "#" + tag.getName());
        helper.setText(R.id.tvItemUserName, tag.getSearch_result_subtitle());
        // The layout's last-update line is hidden on every bind, so a recycled row never shows it
        // for a hashtag.
        helper.getView(R.id.tvItemUserLastUpdate).setVisibility(View.GONE);
        Glide.with(helper.itemView).load(tag.getProfile_pic_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.ivItemFollowing));
    }
}
