/*
 * Tests NoticePlugin's notice_plugin channel on a MainActivity that is only constructed, under a
 * plain Application, so BaseContext, the FlutterEngine and the plugin are set up by hand. The
 * first test walks the request sequence. Two requestNotice calls each ask for POST_NOTIFICATIONS
 * and stay pending until plugin.setResult answers them, and a third opens the app's notification
 * settings. Granting the permission then makes checkNoticeEnable true. The second test checks that
 * requestNoticeTiramisu asks the system even when no rationale is offered.
 */
package com.sysalor.notes.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import com.sysalor.notes.mvvm.ui.activity.MainActivity;
import com.sysalor.notes.notice.plugins.NoticePlugin;
import com.sysalor.notes.plugins.Replies;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import com.sysalor.common.BaseContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticePluginTest {

    @Test
    public void requestNoticeAsksTwiceThenOpensTheSettingsAndAnswersWhenTheResultComes() {
        // As App does at its start: SPUtil keeps its values (prompt counts, the ball's place) there.
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        // get() without setup: onCreate does not run, so the activity's own engine and plugin
        // registration are not used here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        FlutterEngine engine = new FlutterEngine(activity);
        // As MainActivity.configureFlutterEngine registers it; MainActivity answers it from the 60002 results.
        NoticePlugin plugin = new NoticePlugin(activity);
        engine.getPlugins().add(plugin);
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        // The system reports that a rationale should be shown for POST_NOTIFICATIONS throughout
        // this test.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);

        // Nothing is granted yet, so the check answers false.
        assertEquals(false, Replies.call(messenger, "notice_plugin", "checkNoticeEnable", null).value);
        for (int i = 0; i < 2; i++) {
            Replies pending = Replies.call(messenger, "notice_plugin", "requestNotice", null);
            // The Dart reply waits for the permission result.
            assertFalse(pending.replied);
            assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // The system's permission dialog (Android drops a second one while the first is open),
            // not the settings.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            assertTrue(next == null || !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.intent.getAction()));
            // Answers the pending call with false on the first round and true on the second; the
            // reply must carry that value.
            plugin.setResult(i == 1);
            assertEquals(i == 1, pending.value);
        }
        // After two system prompts the app's notification settings open instead.
        Replies.call(messenger, "notice_plugin", "requestNotice", null);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Granting the permission is enough for both the channel check and
        // NotificationPermissionHelper to report enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(true, Replies.call(messenger, "notice_plugin", "checkNoticeEnable", null).value);
        assertTrue(NotificationPermissionHelper.INSTANCE.areNotificationsEnabled(activity));
    }

    @Test
    public void theFirstRequestAsksTheSystemBeforeAnyRationale() {
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.getPlugins().add(new NoticePlugin(activity));

        // A fresh install: never asked, so the system offers no rationale yet.
        Replies.call(engine.getDartExecutor().getBinaryMessenger(), "notice_plugin", "requestNoticeTiramisu", null);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
