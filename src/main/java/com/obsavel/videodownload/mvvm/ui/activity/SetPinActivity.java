/*
 * Shows the PIN-setting screen, with a toolbar that has an up button and a PIN entry view. The
 * entry view gets focus on creation and passes finished input to a PinInputFinishListener built
 * with this activity. The activity stays registered with the default EventBus from onCreate until
 * onDestroy. While registered, an event tagged 10016 closes it on the main thread. Other code
 * opens the screen through Companion.start.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import com.obsavel.videodownload.AppViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SetPinActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    /**
     * MAIN thread mode means finish() runs on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getTag() == 10016) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar's up arrow reports android.R.id.home, which closes the screen; the item is
        // still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_pin);
        // This registration is matched by the unregister in onDestroy, so the bus stops delivering
        // to the activity once it is destroyed.
        EventBus.getDefault().register(this);
        // The toolbar must become the action bar before getSupportActionBar can return it, and
        // each later use is null-checked.
        setSupportActionBar((Toolbar) findCachedViewById(AppViewIds.toolBarSetPin));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.str_safe_box);
        }
        ((PingEditView) findCachedViewById(AppViewIds.etPassword)).requestFocus();
        ((PingEditView) findCachedViewById(AppViewIds.etPassword)).setInputFinishListener(new PinInputFinishListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls findViewById only when the map holds no non-null view for the id; a null result is
     * stored, but it is searched for again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A null context is accepted; the intent is built but nothing is started.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, SetPinActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }
}
