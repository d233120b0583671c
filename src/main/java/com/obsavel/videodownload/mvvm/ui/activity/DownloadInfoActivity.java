/*
 * Hosts DownloadInfoFragment in a container built in code rather than from a layout. Also offers a
 * static start that ignores a null context, and a refresh that posts MyEvent tag 10024 on the
 * default EventBus.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The download page on its own: the downloading and history tabs, opened on the downloading tab. */
public final class DownloadInfoActivity extends BaseActivity {
    /**
     * Static holder through which Java callers reach start.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs a view id for the fragment transaction to add into. Using content +
        // 1 keeps it apart from the window's own content id.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), DownloadInfoFragment.Companion.createTabFragment(0))
                    .commit();
        }
    }

    /** Kotlin's form of Companion.start. */
    public static void start(Context context) {
        Companion.start(context);
    }

    /** The signed-in user changed: the downloading list is read again (event 10024). */
    public static void refreshUserInfo(String userInfo) {
        // Sends tag 10024 with a null bundle, so subscribers get no data with it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obsavel.maincomponent.event.MyEvent(10024, null));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context) {
            // A null context is silently ignored rather than thrown on.
            if (context != null) {
                context.startActivity(new Intent(context, DownloadInfoActivity.class));
            }
        }
    }
}
