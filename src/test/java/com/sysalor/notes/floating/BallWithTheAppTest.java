/*
 * Runs under LifecycleApplication and checks that the floating ball follows the app's foreground
 * state. With FLOAT_OPEN_TAG false, leaving the app starts no service. With it true, leaving
 * starts FloatingBallService, which shows the ball once the test creates and starts that service,
 * and bringing the activity back hides the ball. leave() marks the process as cached in
 * ActivityManager, pauses and stops the activity, then takes the next service the app started, or
 * null when none was started.
 */
package com.sysalor.notes.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.Collections;

import com.sysalor.common.BaseContext;
import com.sysalor.common.utils.SPUtil;
import com.sysalor.notes.applacation.LifecycleApplication;
import com.sysalor.notes.floating.service.FloatingBallService;

import app.permission.FloatingBallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** App's base class shows the ball when the app goes to the background and hides it when the app comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LifecycleApplication.class)
public class BallWithTheAppTest {

    /** The user leaves the app: the system no longer counts its process as in the foreground. */
    private static Intent leave(ActivityController<Activity> screen) {
        // The shadow ActivityManager sets which processes the app sees, and here that is only its
        // own.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("notes", Process.myPid(), null);
        // With IMPORTANCE_CACHED the process no longer counts as foreground; the app's check runs
        // when the activity stops.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        screen.pause().stop();
        // getNextStartedService removes the intent from the queue of started services and returns
        // null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void theBallShowsInTheBackgroundWhenTurnedOnAndHidesWhenTheAppReturns() {
        // SPUtil stores its values through BaseContext, so this init must come before setSP.
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        // Overlay permission is granted, so it is only the preference that decides whether the
        // ball appears.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        // Turned off in the app's settings: no ball.
        SPUtil.setSP("FLOAT_OPEN_TAG", false);
        assertEquals(null, leave(screen));
        // The activity is brought back to the foreground before the preference changes, so the
        // next leave() is a new transition to the background.
        screen.restart().resume();

        SPUtil.setSP("FLOAT_OPEN_TAG", true);
        Intent started = leave(screen);
        assertEquals(FloatingBallService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start request, so the test creates and starts the service
        // from the captured intent to make the ball appear.
        ServiceController<FloatingBallService> service =
                Robolectric.buildService(FloatingBallService.class, started).create().startCommand(0, 1);
        assertTrue(FloatingBallManager.isShowing());

        screen.restart().resume();
        assertFalse(FloatingBallManager.isShowing());
        // The service is destroyed so the test does not leave a running service behind.
        service.destroy();
    }
}
