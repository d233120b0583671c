/*
 * Binds each TagDetailNodeEdge into item_user_feed with its thumbnail_src cover, a video badge and
 * a check box for select mode. Each item carries its own selected flag, unlike the adapter for
 * saved posts. LoadMoreModule lets the BaseQuickAdapter load-more module page in further posts.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import java.util.List;

/** The posts of a hashtag: cover, a video badge, and a check box in selection mode. */
public final class TagDetailAdapter extends BaseQuickAdapter<TagDetailNodeEdge, BaseViewHolder> implements LoadMoreModule {
    /**
     * Changing it does not rebind rows; a notify call must follow for rows to change.
     */
    private boolean selectMode;

    public TagDetailAdapter(List<TagDetailNodeEdge> data, boolean selectMode) {
        super(R.layout.item_user_feed, data);
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDetailNodeEdge item) {
        AppCompatCheckBox check = helper.getView(R.id.cbItemUserDynamicSelect);
        // Selection is cleared lazily: an item's flag is reset only when its row is bound outside
        // select mode. Items off screen keep theirs until they are scrolled into view.
        if (!selectMode) {
            item.setSelected(false);
        }
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The checked state comes from the item, so it survives row recycling.
        check.setChecked(item.isSelected());
        ImageView type = helper.getView(R.id.ivItemUserDynamicType);
        type.setImageResource(R.drawable.ic_videos);
        type.setVisibility(item.getNode().is_video() ? View.VISIBLE : View.GONE);
        // Loads thumbnail_src rather than a display url, and caches the original data on disk.
        Glide.with(helper.itemView)
                .load(item.getNode().getThumbnail_src())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.getView(R.id.ivItemUserDynamic));
    }
}
