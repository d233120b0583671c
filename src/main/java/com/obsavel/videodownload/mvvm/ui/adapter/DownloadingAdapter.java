/*
 * Shows the download list as three kinds of row: ad slots, current downloads and failed ones.
 * getItemViewType picks the kind for each entry from the entry's type and status. RecyclerView
 * asks getItemViewType first, inflates the matching layout in onCreateViewHolder, and then fills
 * it in onBindViewHolder, which branches on the same view type. The two buttons on a failed row
 * report through the listener inherited from BaseAdapter, passing the row's position. Every bind
 * reads straight from dataList, so the adapter keeps no per-row state.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadingViewModel;
import com.obsavel.videodownload.utils.MyViewHolder;
import com.sysalor.notes.utils.FileUtils;

import app.core.data.entity.DownloadEntity;
import app.core.main.ads.manager.AdManager;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;

public final class DownloadingAdapter extends BaseAdapter {
    public final int adType;
    /**
     * Held by reference, so any change to the list must be followed by a notify call before the
     * rows update.
     */
    public final List<DownloadEntity> dataList;
    /**
     * Never assigned here, so it stays at the int default of 0, which keeps the three types
     * distinct: ad is 1, downloading is 0 and fail is -1.
     */
    public int downloadingType;
    public final int failType;

    public DownloadingAdapter(List<DownloadEntity> dataList, DownloadingViewModel viewModel) {
        this.dataList = dataList;
        this.failType = -1;
        this.adType = 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DownloadEntity entity = this.dataList.get(position);
        File file;
        // The entry is read before this check; for an ad row only its type matters, and the ad
        // manager fills the row's ad container.
        if (this.getItemViewType(position) == this.adType) {
            AdManager adManager = AdManager.getInstance();
            Context context = holder.itemView.getContext();
            adManager.showAd(context, (RelativeLayout) holder.itemView.findViewById(AppViewIds.rlItemDownloadRecordAds));
        } else {
            // Any type that is neither ad nor downloading uses the fail layout, which has a name,
            // a delete button, a download-again button and a cover.
            if (this.getItemViewType(position) != this.downloadingType) {
                RobotoRegularTextView failNameView = (RobotoRegularTextView) holder.itemView.findViewById(AppViewIds.tvItemDownloadingName);
                file = entity.file;
                failNameView.setText(file.getName());
                ((Button) holder.itemView.findViewById(AppViewIds.btnItemDownloadingDel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        // The listener is read at click time, so one set after binding still gets
                        // clicks. Both buttons send the same position, and the listener tells them
                        // apart by the clicked view.
                        BaseAdapter.OnChildClickListener listener = DownloadingAdapter.this.getListener();
                        if (listener != null) {
                            listener.onChildClick(position, clickedView);
                        }

                    }
                });
                ((Button) holder.itemView.findViewById(AppViewIds.btnItemDownloadAgain)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        BaseAdapter.OnChildClickListener listener = DownloadingAdapter.this.getListener();
                        if (listener != null) {
                            listener.onChildClick(position, clickedView);
                        }

                    }
                });
                RequestBuilder<Bitmap> failCoverRequest = Glide.with(holder.itemView.getContext()).asBitmap();
                failCoverRequest = failCoverRequest.load(entity.cover);
                failCoverRequest.into((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingCover));
                // Returning here skips the status and media-type steps below.
                return;
            }

            TextView nameView = (RobotoRegularTextView) holder.itemView.findViewById(AppViewIds.tvItemDownloadingName);
            File entityFile = entity.file;
            nameView.setText(entityFile.getName());
            // getItemViewType only routes statuses -1, 0 and 1 here: -1 shows a waiting icon, 0 an
            // animated icon, and 1 a finished icon with a different shade colour.
            int status = entity.status;
            if (status != -1) {
                if (status != 0) {
                    if (status == 1) {
                        ((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingTag)).setImageResource(R.drawable.ic_downloading_succeed);
                        holder.itemView.findViewById(AppViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_80757575);
                    }
                } else {
                    // The drawable id is loaded through asGif, so the resource plays as an
                    // animation rather than as a still image.
                    RequestBuilder<GifDrawable> gifRequest = Glide.with(holder.itemView.getContext()).asGif().load(Integer.valueOf(R.drawable.ic_downloading_ing));
                    gifRequest.into((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingTag));
                    holder.itemView.findViewById(AppViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_8052E39A);
                }
            } else {
                ((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingTag)).setImageResource(R.drawable.ic_downloading_waiting);
                holder.itemView.findViewById(AppViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_8052E39A);
            }

            file = entity.file;
            String mimeType = FileUtils.getMimeType(file.getName());
            // The match is case-sensitive; for example, "video/mp4" takes the video branch, while
            // a null or "image/jpeg" type takes the other one.
            if (mimeType != null && StringsKt.contains((CharSequence) mimeType, (CharSequence) "video", false)) {
                ImageView videoTag = (ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingVideoTag);
                videoTag.setVisibility(View.VISIBLE);
                // Videos show their separate cover as a bitmap, while other files load their url
                // directly into the cover view.
                RequestBuilder<Bitmap> coverRequest = Glide.with(holder.itemView.getContext()).asBitmap();
                coverRequest = coverRequest.load(entity.cover);
                coverRequest.into((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingCover));
            } else {
                ImageView videoTag = (ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingVideoTag);
                // Hiding the tag explicitly clears it on a reused row that last showed a video.
                videoTag.setVisibility(View.GONE);
                RequestBuilder<Drawable> imageRequest = Glide.with(holder.itemView.getContext()).load(entity.url);
                imageRequest.into((ImageView) holder.itemView.findViewById(AppViewIds.ivItemDownloadingCover));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Ad slots are entries in the same list, so they count toward the size.
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Type 5 entries are ad slots; statuses -1 to 1 are still in progress
        if (this.dataList.get(position).type == 5) {
            viewType = this.adType;
        } else if (this.dataList.get(position).status > -2 && this.dataList.get(position).status < 2) {
            viewType = this.downloadingType;
        } else {
            viewType = this.failType;
        }

        return viewType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // viewType comes from getItemViewType, and every value other than downloading and ad
        // inflates the fail layout.
        if (viewType == this.downloadingType) {
            View downloadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading, parent, false);
            holder = new MyViewHolder(downloadingView);
        } else if (viewType == this.adType) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_ad, parent, false);
            holder = new MyViewHolder(adView);
        } else {
            View failView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_fail, parent, false);
            holder = new MyViewHolder(failView);
        }

        return holder;
    }
}
