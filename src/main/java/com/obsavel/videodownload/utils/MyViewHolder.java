package com.obsavel.videodownload.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A plain RecyclerView holder of one item view. */
public class MyViewHolder extends RecyclerView.ViewHolder {
    /**
     * It holds no fields; adapters read their views from itemView.
     */
    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
