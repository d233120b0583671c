/*
 * Screen where the user enters a PIN for the safe box: a PingEditView takes focus and passes
 * completed input to a PutPinInputListener built with this activity. A forget label logs an
 * analytics event, opens FindPinActivity and closes this screen. Other activities launch it
 * through the static companion's start method.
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
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.stats.AnalyticsTracker;
import shared.studio.download.ui.screen.listener.PutPinInputListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class PutPinActivity extends BaseActivity implements View.OnClickListener {
    public HashMap viewCache;
    public static final PutPinCompanion companion = new PutPinCompanion(null);

    @Override
    public void onClick(View v) {
        // Only the forget label is handled; other clicks do nothing.
        if (v.getId() == R.id.tvPutPinForget) {
            AnalyticsTracker.getInstance(this).track("SAFE_CLICK_FORGET", "保险箱点击忘记密码");
            // Finishing right after starting the recovery screen removes PIN entry from the back
            // stack, so going back from recovery does not return here.
            FindPinActivity.companion.start(this);
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_put_pin);
        this.setSupportActionBar((Toolbar)this.findPutPinView(AppViewIds.toolBarPutPin));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }

        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.str_safe_box);
        }

        ((PingEditView)this.findPutPinView(AppViewIds.etPassword)).requestFocus();
        ((PingEditView)this.findPutPinView(AppViewIds.etPassword)).setInputFinishListener(new PutPinInputListener(this));
        ((RobotoRegularTextView)this.findPutPinView(AppViewIds.tvPutPinForget)).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    // Looks up a view once and caches it by id
    public View findPutPinView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Lookup cache keyed by view id; a null result is stored but reads back as a miss, so it
        // is retried on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class PutPinCompanion {

        /**
         * The intent is built first, but with a null context nothing is started.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, PutPinActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }

        }

        /**
         * The marker argument is ignored; the single instance is built with null.
         */
        public PutPinCompanion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
