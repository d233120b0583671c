/*
 * Binds a user's IGTV entries into the same item_user_feed cells used for feed posts. convert
 * reads the entry's node to print its date and toggles the selection checkbox from editMode. It
 * then loads the cover, preferring display_url and falling back to thumbnail_src.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.text.TextUtils;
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
import com.obsavel.maincomponent.util.DebugLog;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用户的IGTV
 * */
public final class UserIGTVAdapter extends BaseQuickAdapter<IGTVUserEdge, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read at bind time; a change reaches cells only when they are bound again.
     */
    public boolean editMode;

    public UserIGTVAdapter(List<IGTVUserEdge> data, boolean editMode) {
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
    public void convert(BaseViewHolder helper, IGTVUserEdge item) {
        // taken_at_timestamp is in seconds, and ×1000 gives milliseconds, e.g. 1,600,000,000
        // becomes 1,600,000,000,000. The node must be non-null because it is dereferenced
        // directly.
        long time = item.getNode().getTaken_at_timestamp() * 1000;
        String timeFormat;
        try {
            timeFormat = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
        } catch (Exception e) {
            String errorMessage = e.toString();
            if (DebugLog.isDebug && errorMessage != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(errorMessage, " | "));
            }
            timeFormat = "";
        }
        ((RobotoRegularTextView) helper.itemView.findViewById(R.id.tvItemTime)).setText(timeFormat);

        // Turning edit mode off also resets the entry's own selected flag, not only the checkbox.
        if (editMode) {
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setVisibility(View.VISIBLE);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setChecked(item.isSelected());

        } else {
            item.setSelected(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setChecked(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(R.id.cbItemUserDynamicSelect)).setVisibility(View.GONE);
        }


        // display_url wins when non-empty; otherwise thumbnail_src is used even if it is empty or
        // null too. The type badge is never set here, so it keeps the state the layout or the
        // cell's last use gave it.
        String imageUrl = null;
        if (!TextUtils.isEmpty(item.getNode().getDisplay_url())) {
            imageUrl = item.getNode().getDisplay_url();
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = item.getNode().getThumbnail_src();
        }

        //加载封面图
        Glide.with(helper.itemView)
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.itemView.findViewById(R.id.ivItemUserDynamic));

    }
}
