/*
 * Lets the user pick video files to move into the safe box. onCreate registers for EventBus
 * events, binds a SafeAddListAdapter to the shared datas list, and observes two LiveData values
 * from SafeAddViewModel before asking it to load files. The add button checks the selection
 * against the hidden-item count and VIP status, then hands the chosen files to lockFiles. A true
 * value on the loading LiveData then shows a success toast, posts event 10018 and finishes. Events
 * with tag 10017 rewrite the toolbar title with the selected count.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoBoldButton;
import com.obsavel.videodownload.mvvm.ui.adapter.SafeAddListAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SafeAddViewModel;

import com.app.common.log.LogUtils;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.ui.dialog.AppDialogs;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import com.obsavel.videodownload.utils.SafeBoxDb;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SafeAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Dialog shown when an add would pass the limit, kept so that onDestroy can dismiss it.
     */
    public Dialog dialog;
    public HashMap viewCache;
    public SafeAddListAdapter adapter;
    public static final SafeAddCompanion companion = new SafeAddCompanion(null);
    /**
     * The adapter is built over this same list, so the observer's clear and addAll change what it
     * shows.
     */
    public ArrayList<VideoFileData> datas = new ArrayList();

    /**
     * The view model is created on the first getValue, using this activity's store and default
     * factory through the two provider wrappers.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SafeAddViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSafeAdd) {
            AnalyticsTracker.getInstance(this).track("SAFE_BOX_CLICK_ADD", "保险箱点击添加");
            SafeAddListAdapter selectAdapter = this.adapter;
            if (selectAdapter.getSelectedPositions().size() > 0) {
                // Number of rows already in hide_info, counted in the safe box database.
                int countHide = SafeBoxDb.queryCount("select count(*) from hide_info", (String[]) null);
                selectAdapter = this.adapter;
                // Total after adding: with 3 rows hidden and 3 selected it is 6, which blocks a
                // non-VIP user. An empty safe box (count 0) lets any number through on the first
                // add.
                int total = countHide + selectAdapter.getSelectedPositions().size();
                // Over the limit of 5 hidden items: show a dialog instead of adding
                if (!SafeBoxDb.isVip(this) && countHide > 0 && total > 5) {
                    // Dialog type 4 is shown and nothing is locked.
                    this.dialog = AppDialogs.Companion.show(this, 4);
                    return;
                }

                // Selected positions come from a HashSet, so files are collected in the set's
                // iteration order, not the order in which they were tapped.
                List list = new ArrayList();
                Iterator iterator = selectAdapter.getSelectedPositions().iterator();

                while(iterator.hasNext()) {
                    Integer pos = (Integer)iterator.next();
                    list.add(this.datas.get(pos));
                }

                this.getViewModel().lockFiles(this, list);
            } else if (getApplicationContext() != null) {
                Toast.makeText(getApplicationContext(), R.string.str_add_no_tip, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_safe_add);
        // Registration here is paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        this.setSupportActionBar((Toolbar)this.findSafeAddView(AppViewIds.toolBarSafeAdd));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }

        this.adapter = new SafeAddListAdapter(this.datas);
        RecyclerView rvSafeAdd = (RecyclerView)this.findSafeAddView(AppViewIds.rvSafeAdd);
        rvSafeAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSafeAdd.setAdapter(this.adapter);
        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            CharSequence[] titleParts = new CharSequence[3];
            SafeAddListAdapter selectAdapter = this.adapter;
            HashSet<Integer> selected;
            // The title reads count, space, then the select string; if the adapter or its set were
            // null, the count would print as "null".
            Integer selectedCount = selectAdapter != null && (selected = selectAdapter.getSelectedPositions()) != null ? selected.size() : null;
            titleParts[0] = String.valueOf(selectedCount);
            titleParts[1] = " ";
            titleParts[2] = this.getResources().getString(R.string.str_select);
            supportActionBar.setTitle(TextUtils.concat(titleParts));
        }

        ((RobotoBoldButton)this.findSafeAddView(AppViewIds.btnSafeAdd)).setOnClickListener(this);
        this.getViewModel().getVideoFiles().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // The list is cleared first, so a null or empty result leaves the screen with no
                // items.
                List it = (List) o;
                datas.clear();
                if ((it != null && !it.isEmpty() ? 0 : 1) == 0) {
                    datas.addAll(it);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        this.getViewModel().getLoading().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                Boolean it = (Boolean) o;
                // A true value is the only trigger for the success toast, event 10018 and
                // finishing; false does nothing.
                if (it) {
                    if (getApplicationContext() != null) {
                        Toast.makeText(getApplicationContext(), R.string.str_add_success, Toast.LENGTH_SHORT).show();
                    }

                    LogUtils.postEvent(10018, null, EventBus.getDefault());
                    finish();
                }

            }
        });
        // Loading starts only after both observers are attached.
        this.getViewModel().loadFiles(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only when the activity is destroyed without finishing, such as
        // for a configuration change.
        if (!this.isFinishing()) {
            Dialog shownDialog = this.dialog;
            if (shownDialog != null) {
                if (shownDialog.isShowing()) {
                    shownDialog.dismiss();
                }
            }
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which the action bar update needs.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MyEvent event) {
        // Tag 10017 refreshes the title in the same count format as onCreate; other tags are
        // ignored.
        if (event.getTag() == 10017) {
            AnalyticsTracker.getInstance(this).track("SAFE_BOX_CLICK_SELECT", "保险箱点击选择");
            ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                CharSequence[] titleParts = new CharSequence[3];
                SafeAddListAdapter selectAdapter = this.adapter;
                HashSet<Integer> selected;
                Integer selectedCount = selectAdapter != null && (selected = selectAdapter.getSelectedPositions()) != null ? selected.size() : null;
                titleParts[0] = String.valueOf(selectedCount);
                titleParts[1] = " ";
                titleParts[2] = this.getResources().getString(R.string.str_select);
                supportActionBar.setTitle(TextUtils.concat(titleParts));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    // Looks up a view once and caches it by id
    public View findSafeAddView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final SafeAddViewModel getViewModel() {
        // Each call goes through the Lazy, which returns the same instance after the first.
        return (SafeAddViewModel)this.viewModel.getValue();
    }

    public static final class SafeAddCompanion {

        /**
         * A null context skips startActivity, so nothing is launched.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, SafeAddActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }

        }

        /**
         * The marker argument is unused; the static instance passes null.
         */
        public SafeAddCompanion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
