/*
 * Drives FloatingBallService directly and checks the ball's behaviour. FloatingBallManager can
 * show the ball only while the service runs, and the ball is a single window whose click opens
 * FloatingSendGptActivity in a new task. A change of orientation replaces that window with a new
 * view. After hide() the window is removed and a later configuration change does not bring it
 * back. The controller is destroyed at the end, so no service stays running.
 */
package com.sysalor.notes.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.sysalor.notes.floating.activity.FloatingSendGptActivity;
import com.sysalor.notes.floating.service.FloatingBallService;

import java.util.List;

import app.permission.FloatingBallManager;

import com.sysalor.common.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingBallTest {

    @Test
    public void theRunningServiceShowsTheBallWhoseClickOpensTheGptScreenAndHideRemovesIt() {
        // As App does at its start: SPUtil keeps its values (prompt counts, the ball's place) there.
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        // Overlay permission is granted, so a ball that does not show can only be caused by the
        // missing service.
        ShadowSettings.setCanDrawOverlays(true);
        // With no service running the ball has no window to draw on.
        FloatingBallManager.show();
        // show() with no running service is a no-op, not an error.
        assertFalse(FloatingBallManager.isShowing());

        ServiceController<FloatingBallService> controller =
                Robolectric.buildService(FloatingBallService.class).create().startCommand(0, 1);
        FloatingBallService service = controller.get();
        assertTrue(FloatingBallManager.isShowing());
        // The service runs in the foreground and posts its notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The shadow of the window manager lists the views added as windows.
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        List<View> views = windows.getViews();
        assertEquals(1, views.size());

        views.get(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FloatingSendGptActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from a service context, which requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Turning the screen rebuilds the ball on the new orientation.
        Configuration landscape = new Configuration(service.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(landscape);
        assertEquals(1, windows.getViews().size());
        // The comparison is by reference: a new view replaced the old one, and the same view was
        // not kept.
        assertTrue(windows.getViews().get(0) != views.get(0));

        FloatingBallManager.hide();
        assertFalse(FloatingBallManager.isShowing());
        assertTrue(windows.getViews().isEmpty());
        // isRemoved records that the ball was hidden on purpose, which keeps the next
        // configuration change from rebuilding it.
        assertTrue(FloatingBallManager.INSTANCE.isRemoved());
        // A ball the app hid stays hidden when the screen turns.
        service.onConfigurationChanged(landscape);
        assertFalse(FloatingBallManager.isShowing());
        controller.destroy();
    }
}
