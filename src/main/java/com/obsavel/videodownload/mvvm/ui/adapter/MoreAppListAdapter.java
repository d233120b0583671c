/*
 * Shows each MoreAppsManager.AppItem as one line of text in the platform's simple_list_item_1
 * layout. A tap passes the item's packageName to AppStoreLauncher.open. The list is kept by
 * reference, so later changes to it need a notify call before they appear.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videodownload.utils.AppStoreLauncher;
import com.obsavel.videodownload.utils.MyViewHolder;

import java.util.List;

import shared.studio.download.data.apps.MoreAppsManager;

/** The promoted apps by name; a tap opens the app's store page. */
public final class MoreAppListAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final List<MoreAppsManager.AppItem> apps;

    public MoreAppListAdapter(List<MoreAppsManager.AppItem> apps) {
        this.apps = apps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MoreAppsManager.AppItem app = apps.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(app.name);
        // The click listener is replaced on every bind, so a recycled row opens the app it now
        // shows.
        holder.itemView.setOnClickListener(v -> AppStoreLauncher.INSTANCE.open(v.getContext(), app.packageName));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
