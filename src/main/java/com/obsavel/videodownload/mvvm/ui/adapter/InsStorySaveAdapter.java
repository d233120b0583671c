/*
 * Binds each SaveBeanEdge into item_user_feed: the cover through Glide, a video badge for video
 * nodes, and a check box shown only in select mode. Whether an item is ticked is read from the
 * hosting InsStorySaveActivity's selectedItems by shortcode, so the adapter keeps no selection of
 * its own.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge;
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import java.util.List;

/** A user's saved posts: cover, a video badge, and in selection mode a check box ticked for the chosen. */
public final class InsStorySaveAdapter extends BaseQuickAdapter<SaveBeanEdge, BaseViewHolder> {
    /**
     * Changed by setSelectMode, which does not redraw; rows already bound keep their old look
     * until they are rebound, for example after notifyDataSetChanged.
     */
    private boolean selectMode;

    public InsStorySaveAdapter(List<SaveBeanEdge> data, boolean selectMode) {
        super(R.layout.item_user_feed, data);
        this.selectMode = selectMode;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveBeanEdge item) {
        Context context = getContext();
        // False when the context is not an InsStorySaveActivity, when selectedItems is null, or
        // when the node's shortcode is not in it.
        boolean checked = context instanceof InsStorySaveActivity && ((InsStorySaveActivity) context).selectedItems != null
                && ((InsStorySaveActivity) context).selectedItems.contains(item.getNode().getShortcode());
        AppCompatCheckBox check = helper.getView(R.id.cbItemUserDynamicSelect);
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the box is reset on every bind; outside select mode it is always
        // unchecked.
        check.setChecked(selectMode && checked);
        ImageView type = helper.getView(R.id.ivItemUserDynamicType);
        // The badge icon is set on every bind and hidden for photos, so a recycled row never keeps
        // a stale badge.
        type.setImageResource(R.drawable.ic_videos);
        type.setVisibility(item.getNode().is_video() ? View.VISIBLE : View.GONE);
        // DiskCacheStrategy.DATA caches the downloaded original rather than the resized result, so
        // other sizes decode from disk without fetching again.
        Glide.with(helper.itemView).load(item.getNode().getDisplay_url())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.getView(R.id.ivItemUserDynamic));
    }
}
