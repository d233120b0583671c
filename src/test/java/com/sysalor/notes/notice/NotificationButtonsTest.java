/*
 * Starts FloatingBallService so it posts its foreground notification, then finds the pending
 * intents behind the notification's buttons and replays their saved intents. Three of them open
 * NotificationClickActivity, which forwards to MainActivity's edit page at a tab. A broadcast to
 * NotificationClickReceiver exits. Each test hides the floating ball and destroys the service at
 * its end.
 */
package com.sysalor.notes.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Process;

import com.sysalor.notes.applacation.App;
import com.sysalor.notes.floating.service.FloatingBallService;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;

import app.permission.FloatingBallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The foreground notification's buttons, through the pending intents the service posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NotificationButtonsTest {

    /**
     * FLAG_NO_CREATE only finds a PendingIntent the service already made with this request code
     * and target class; with none it returns null and the test fails. Matching ignores extras, so
     * the saved intent carries the service's own extras, such as the click name.
     */
    private static Intent buttonIntent(FloatingBallService service, int requestCode, boolean broadcast) {
        Intent target = new Intent(service, broadcast ? NotificationClickReceiver.class : NotificationClickActivity.class);
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pending = broadcast
                ? PendingIntent.getBroadcast(service, requestCode, target, flags)
                : PendingIntent.getActivity(service, requestCode, target, flags);
        return shadowOf(pending).getSavedIntent();
    }

    @Test
    public void gptSttAndOcrOpenTheEditPageAtTheirTab() {
        ServiceController<FloatingBallService> controller =
                Robolectric.buildService(FloatingBallService.class).create().startCommand(0, 1);
        // Indexed by i: request code 1000 gives selectPos -1, 1001 gives 1, 1002 gives 2.
        String[] selectPos = {"-1", "1", "2"};
        for (int i = 0; i < 3; i++) {
            // create() alone is enough, as the forward and the finish both happen in the create
            // step.
            ActivityController<NotificationClickActivity> click = Robolectric.buildActivity(
                    NotificationClickActivity.class, buttonIntent(controller.get(), 1000 + i, false)).create();
            Intent started = shadowOf(click.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("edit_page", started.getStringExtra("routeType"));
            assertEquals(selectPos[i], started.getStringExtra("selectPos"));
            assertTrue(click.get().isFinishing());
        }
        // An unknown name opens nothing.
        ActivityController<NotificationClickActivity> other = Robolectric.buildActivity(NotificationClickActivity.class,
                new Intent().putExtra(NotificationClickActivity.CLICK_NAME, "share")).create();
        assertNull(shadowOf(other.get()).getNextStartedActivity());
        // Clean-up so the ball and the service do not carry into the next test.
        FloatingBallManager.hide();
        controller.destroy();
    }

    @Test
    public void exitStopsTheBallServiceAndEndsTheProcess() {
        ServiceController<FloatingBallService> controller =
                Robolectric.buildService(FloatingBallService.class).create().startCommand(0, 1);
        Intent exit = buttonIntent(controller.get(), 1003, true);

        // A name other than exit sent to the receiver leaves the process alive.
        new NotificationClickReceiver().onReceive(controller.get(), new Intent().putExtra(NotificationClickActivity.CLICK_NAME, "stt"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        new NotificationClickReceiver().onReceive(controller.get(), exit);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // ShadowProcess records the kill rather than ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        FloatingBallManager.hide();
        controller.destroy();
    }
}
