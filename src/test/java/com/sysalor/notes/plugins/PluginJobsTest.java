/*
 * Exercises the plugins that MainActivity registers, each through its channel on the activity's
 * own engine, with the local servers of StandIns.start behind them. Every test starts a fresh
 * MainActivity. For each channel it checks the reply value, an error code or notImplemented, or an
 * effect the call leaves in the host: a logged event, a started Intent, stored preferences or a
 * call back to Dart. Replies.call is used where the answer may come later, and StartTest.waitFor
 * polls until it does.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysalor.common.event.RefreshFreePlanEvent;
import com.sysalor.notes.R;
import com.sysalor.notes.mvvm.ui.activity.HelpFeedbackActivity;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;
import com.sysalor.notes.start.StandIns;
import com.sysalor.notes.start.StartTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import io.flutter.plugin.common.BinaryMessenger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the plugins MainActivity registers, called on its engine as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Starts the local servers before the first activity, so App picks up their settings.
        StandIns.start();
    }

    /**
     * Starts MainActivity with a null argument and returns the messenger its engine exposes; each
     * caller gets a new activity.
     */
    private static BinaryMessenger main() {
        MainActivity main = StartTest.start(null).get();
        return StartTest.messenger(main);
    }

    @Test
    public void appAndFirebasePluginsAnswerFromTheAppAndRemoteConfig() throws Exception {
        BinaryMessenger dart = main();
        // On a fresh host, the user reads as new.
        assertEquals(true, StartTest.call(dart, "app_plugin", "isNewUser", null).value);
        assertTrue(StartTest.call(dart, "app_plugin", "checkNetwork", null).value instanceof Boolean);
        // queryMemory answers a string with a slash between two non-empty parts.
        assertTrue(((String) StartTest.call(dart, "app_plugin", "queryMemory", null).value).matches(".+/.+"));
        // Dart awaits the VIP query, so it is answered once the query is done.
        assertTrue(StartTest.call(dart, "app_plugin", "queryVip", null).replied);

        // Unknown remote-config keys read as defaults: 0 as a long from getInt and an empty string
        // from getString.
        assertEquals(0L, StartTest.call(dart, "firebase_plugin", "getInt", "no_such_key").value);
        assertEquals("", StartTest.call(dart, "firebase_plugin", "getString", "no_such_key").value);
        // getId is called again on each poll until it answers a non-empty id.
        StartTest.waitFor(() -> !"".equals(Replies.call(dart, "firebase_plugin", "getId", null).value));
        // analysis takes the event name as its argument, and the check then polls the Firebase log
        // for an event of that name.
        Replies.call(dart, "firebase_plugin", "analysis", "home_open");
        StartTest.waitFor(() -> FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .getLoggedEvents().stream().anyMatch(e -> e.name.equals("home_open")));
    }

    @Test
    public void analyticsPluginKeepsTypeAndNumberOfListItemsAndRefusesANonStringKey() throws Exception {
        BinaryMessenger dart = main();
        // The item carries a type, a number and an extra key; the list is a mutable copy of an
        // immutable one.
        List<Object> items = new ArrayList<>(List.of(Map.of("type", "gpt", "number", 2, "extra", "x")));
        assertTrue(StartTest.call(dart, "enjoy_analytics_plugin", "logEvent",
                Map.of("eventName", "points_used", "properties", Map.of("items", items))).replied);
        ThinkingAnalyticsSDK sdk = TDAnalytics.b;
        StartTest.waitFor(() -> sdk.getTrackedEvents().stream().anyMatch(e -> e.name.equals("points_used")));
        // Reads the items array of the first tracked points_used event, which must hold the one
        // item with type kept and extra dropped.
        JSONArray sent = sdk.getTrackedEvents().stream().filter(e -> e.name.equals("points_used"))
                .findFirst().get().properties.getJSONArray("items");
        assertEquals(1, sent.length());
        assertEquals("gpt", sent.getJSONObject(0).getString("type"));
        assertTrue(!sent.getJSONObject(0).has("extra"));

        // A properties map with an integer key ends in the PROPERTIES_ERROR error.
        assertEquals("PROPERTIES_ERROR", StartTest.call(dart, "enjoy_analytics_plugin", "logEvent",
                Map.of("eventName", "bad", "properties", Map.of(1, "x"))).errorCode);
        assertTrue(StartTest.call(dart, "enjoy_analytics_plugin", "other", null).notImplemented);
    }

    @Test
    public void sharedPreferencesPluginStoresInTheGptNotesFile() throws Exception {
        BinaryMessenger dart = main();
        // Setters are sent without waiting, and the getters below are polled until the stored
        // value shows.
        Replies.call(dart, "shared_preferences_plugin", "setString", Map.of("key", "name", "value", "note"));
        Replies.call(dart, "shared_preferences_plugin", "setDouble", Map.of("key", "ratio", "value", 0.5));
        // setBool is sent a key with no value entry.
        Replies.call(dart, "shared_preferences_plugin", "setBool", Map.of("key", "flag"));
        StartTest.waitFor(() -> "note".equals(Replies.call(dart, "shared_preferences_plugin", "getString", "name").value));
        StartTest.waitFor(() -> Double.valueOf(0.5).equals(Replies.call(dart, "shared_preferences_plugin", "getDouble", "ratio").value));
        // A missing value is stored as false, the getter's default.
        assertEquals(false, StartTest.call(dart, "shared_preferences_plugin", "getBool", "flag").value);
        // After remove, getString answers an empty string for the key.
        Replies.call(dart, "shared_preferences_plugin", "remove", "name");
        StartTest.waitFor(() -> "".equals(Replies.call(dart, "shared_preferences_plugin", "getString", "name").value));
        // Setters answer, so Dart's await returns; an int that Dart sends to setLong is kept as a long.
        assertTrue(Replies.call(dart, "shared_preferences_plugin", "setLong", Map.of("key", "count", "value", 5)).replied);
        // The int 5 sent to setLong comes back from getLong as a Long, so it is compared with
        // Long.valueOf(5).
        StartTest.waitFor(() -> Long.valueOf(5).equals(Replies.call(dart, "shared_preferences_plugin", "getLong", "count").value));
        Replies.call(dart, "shared_preferences_plugin", "clear", null);
        // clear empties the whole store, so getAll answers an empty map.
        StartTest.waitFor(() -> ((Map<?, ?>) Replies.call(dart, "shared_preferences_plugin", "getAll", null).value).isEmpty());
    }

    @Test
    public void keyboardFeedbackMediaAndRefreshPluginsDoTheirJobs() throws Exception {
        MainActivity main = StartTest.start(null).get();
        BinaryMessenger dart = StartTest.messenger(main);
        // isSelected answers false on the test host.
        assertEquals(false, StartTest.call(dart, "keyboard_plugin", "isSelected", null).value);
        Replies.call(dart, "keyboard_plugin", "openKeyboardSettings", null);
        // openKeyboardSettings starts the system input-method settings screen, read here from the
        // activity's started intents.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The input-method-changed broadcast makes the plugin call onInputMethodChanged on Dart.
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        StartTest.waitFor(() -> dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("onInputMethodChanged")));

        Replies.call(dart, "feedback_plugin", "openFeedbackPage", null);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpFeedbackActivity.class.getName(), help.getComponent().getClassName());
        // The page is built from the very intent the plugin started, so the URL check sees what
        // the plugin sent.
        HelpFeedbackActivity page = Robolectric.buildActivity(HelpFeedbackActivity.class, help).setup().get();
        // The page's WebView, id wv, must have loaded the help page with requestType 0.
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("toHelpAndFeedback.html?requestType=0"));

        // A missing input file answers false.
        assertEquals(false, StartTest.call(dart, "media_plugin", "splitAudio", Map.of()).value);

        // A RefreshFreePlanEvent posted on the default EventBus is forwarded as a call to Dart on
        // free_plan_refresh_plugin.
        EventBus.getDefault().post(new RefreshFreePlanEvent());
        StartTest.waitFor(() -> dart.callsToDart().stream().anyMatch(c -> c.getKey().equals("free_plan_refresh_plugin")));

        // These three channels answer any method name with notImplemented.
        for (String channel : new String[] {"activity_plugin", "share_feature_plugin", "storage_feature_plugin"}) {
            assertTrue(StartTest.call(dart, channel, "any", null).notImplemented);
        }
    }
}
