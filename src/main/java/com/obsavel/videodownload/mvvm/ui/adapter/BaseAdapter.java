/*
 * Base RecyclerView adapter that holds one shared child-click listener. Subclasses look it up when
 * a click happens and call it with the row position and the clicked view.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videodownload.utils.MyViewHolder;

public abstract class BaseAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Null until set, so callers check it first.
     */
    public BaseAdapter.OnChildClickListener listener;

    public final BaseAdapter.OnChildClickListener getListener() {
        return listener;
    }

    public final void setListener(BaseAdapter.OnChildClickListener listener) {
        this.listener = listener;
    }

    public static interface Marker<T> {
    }

    public static interface OnChildClickListener {
        void onChildClick(int position, View view);
    }
}
