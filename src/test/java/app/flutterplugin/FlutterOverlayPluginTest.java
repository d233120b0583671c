/*
 * Checks through the Flutter channel floating_plugin that the overlay plugin answers each method:
 * canOverlay follows the overlay permission, requestOverlay opens the system permission screen,
 * addOverlay starts FloatingBallService and removeOverlay hides the ball, while hideAll is not
 * implemented.
 */
package app.flutterplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.sysalor.notes.floating.service.FloatingBallService;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;
import com.sysalor.notes.plugins.Replies;

import app.permission.FloatingBallManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Runs on a plain Application instead of the app's own, so the app's start-up code does not run
 * first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterOverlayPluginTest {

    @Test
    public void eachOverlayMethodAnswersDartAndAddOverlayStartsTheBallService() {
        // get() returns the activity without running onCreate; it serves as a context and records
        // the activities and services started from it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        FlutterEngine engine = new FlutterEngine(activity);
        // As MainActivity.configureFlutterEngine registers it.
        engine.getPlugins().add(new FlutterOverlayPlugin(activity));
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();

        // Robolectric reports the overlay permission as not granted until ShadowSettings changes
        // it.
        assertEquals(false, Replies.call(messenger, "floating_plugin", "canOverlay", null).value);
        assertTrue(Replies.call(messenger, "floating_plugin", "requestOverlay", null).replied);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, Replies.call(messenger, "floating_plugin", "canOverlay", null).value);

        assertTrue(Replies.call(messenger, "floating_plugin", "addOverlay", null).replied);
        // Robolectric records the started service but does not run it, so the next lines build the
        // service from the same intent and run onCreate and onStartCommand themselves.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingBallService.class.getName(), service.getComponent().getClassName());
        // The system runs the started service, which then shows the ball.
        ServiceController<FloatingBallService> controller =
                Robolectric.buildService(FloatingBallService.class, service).create().startCommand(0, 1);
        assertTrue(FloatingBallManager.isShowing());

        assertTrue(Replies.call(messenger, "floating_plugin", "removeOverlay", null).replied);
        assertFalse(FloatingBallManager.isShowing());
        assertTrue(Replies.call(messenger, "floating_plugin", "hideAll", null).notImplemented);
        // Destroys the service so its state does not outlive this case.
        controller.destroy();
    }
}
