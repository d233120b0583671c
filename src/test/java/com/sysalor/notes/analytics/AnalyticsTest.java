/*
 * Checks that events reach Firebase Analytics, both through the callback on AppContextHolder and
 * through logEvents, and that an event with properties reaches ThinkingData. Both tests poll with
 * await, because the sends finish some time after the log call returns, and then assert on what
 * was recorded. The recorders keep everything logged during the whole run, so each test looks for
 * its events by name and does not count them.
 */
package com.sysalor.notes.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import appcontext.AppContextHolder;
import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysalor.notes.init.StatsInit;
import com.sysalor.notes.utils.EnjoyEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    /** Events go out on a background coroutine: waits up to 5 s for them. */
    private static <T> T await(Supplier<T> read) {
        long end = SystemClock.uptimeMillis() + 5000;
        T value = read.get();
        // A null from the supplier means "not yet"; the loop ends on a non-null value or at the
        // deadline, and a timeout returns null.
        while (value == null && SystemClock.uptimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an AssertionError, so the test fails instead of going on
                // with a partial wait.
                throw new AssertionError(e);
            }
            value = read.get();
        }
        return value;
    }

    private static List<String> firebaseEvents(Application app) {
        List<String> names = new ArrayList<>();
        // Collects the names of every event that this app's FirebaseAnalytics instance has logged
        // so far in the run.
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(app).getLoggedEvents()) names.add(e.name);
        return names;
    }

    @Test
    public void statsEventsAndJoinedNamesReachFirebase() {
        Application app = RuntimeEnvironment.getApplication();
        // StatsInit.init runs first, as the app does it, before the callback on AppContextHolder
        // is used.
        StatsInit.INSTANCE.init(app);
        AppContextHolder.INSTANCE.getAnalyticsCallback().analysis("统计_注册");
        // An empty part adds no separator.
        AnalyticsKt.logEvents(app, "VIP", "", "展示");
        // The stand-in keeps the whole run's events, so wait for these two by name.
        await(() -> firebaseEvents(app).containsAll(List.of("统计_注册", "VIP_展示")) ? true : null);
        // The result of await is ignored; these asserts print the whole list of names if either
        // event never arrived.
        List<String> names = firebaseEvents(app);
        assertTrue(names.toString(), names.contains("统计_注册"));
        assertTrue(names.toString(), names.contains("VIP_展示"));
    }

    @Test
    public void eventWithPropertiesReachesThinkingData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ThinkingData is initialized before anything is logged to it.
        EnjoyEventUtil.INSTANCE.initThinkingData(app);
        Map<String, Object> properties = new HashMap<>();
        properties.put("source_page", "home");
        // An integer property, so the next assertions check that both a string and an int keep
        // their types on the way through.
        properties.put("action", 3);
        AnalyticsKt.logEventWithProperties(app, "subscription_page_expose", properties);
        ThinkingAnalyticsSDK.TrackedEvent event = await(() -> {
            // Scans the recorded events and returns the first one with this name, or null so that
            // await keeps waiting.
            for (ThinkingAnalyticsSDK.TrackedEvent e : TDAnalytics.b.getTrackedEvents()) {
                if (e.name.equals("subscription_page_expose")) return e;
            }
            return null;
        });
        assertEquals("home", event.properties.getString("source_page"));
        assertEquals(3, event.properties.getInt("action"));
    }
}
