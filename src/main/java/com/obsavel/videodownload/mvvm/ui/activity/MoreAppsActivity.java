/*
 * Lists other apps in a vertical RecyclerView under a toolbar that acts as the action bar. The
 * list comes from MoreAppsManager once, when the screen is created, and MoreAppsManager is also
 * told whenever the screen finishes.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.videodownload.mvvm.ui.adapter.MoreAppListAdapter;

import com.obsavel.videodownload.AppViewIds;
import shared.studio.download.data.apps.MoreAppsManager;

import java.util.HashMap;

public final class MoreAppsActivity extends BaseActivity {

    public MoreAppListAdapter adapter;
    public HashMap viewCache;

    @Override
    public void finish() {
        // Because finish is overridden, every close path, including the toolbar home button,
        // reports to MoreAppsManager before the activity finishes.
        MoreAppsManager.Companion.onActivityFinish(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more_apps);
        // The toolbar must become the support action bar first; the getSupportActionBar calls
        // below configure it.
        this.setSupportActionBar((Toolbar)this.findMoreAppsView(AppViewIds.toolBarMoreApps));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each step fetches the action bar again and skips itself if it is null.
        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }

        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.str_more_app);
        }

        // The adapter keeps the list returned now; nothing in this class refreshes it later.
        this.adapter = new MoreAppListAdapter(MoreAppsManager.Companion.getAppList());
        RecyclerView rvMoreApps = (RecyclerView)this.findMoreAppsView(AppViewIds.rvMoreApps);
        // Vertical orientation; false means items are not laid out in reverse.
        rvMoreApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMoreApps.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        // The superclass still receives the item, even after home has started finishing.
        return super.onOptionsItemSelected(item);
    }

    // Looks up a view once and caches it by id
    public View findMoreAppsView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Views are cached by id; a null result is stored but reads back as a miss, so it is
        // looked up again on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
