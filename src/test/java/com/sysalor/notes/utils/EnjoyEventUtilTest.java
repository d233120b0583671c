/*
 * Tests the analytics helper against a local stats server that records every request it receives,
 * with the server's address passed through the "stats.server" system property. register turns the
 * callback-based device registration into a blocking call. awaitRequest polls the recorded
 * requests for a given path. Tear-down stops the server and clears the property so a later test
 * never sees a stale address.
 */
package com.sysalor.notes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.analytics.ReportManager;
import app.storage.UuidStorage;
import server.stats.StatsServer;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnjoyEventUtilTest {
    /**
     * Created anew in each test; it stays null if a test fails before creating it, which tear-down
     * allows for.
     */
    private StatsServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stats.server");
    }

    private String register() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> id = new AtomicReference<>();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        EnjoyEventUtil.INSTANCE.registerDevice(deviceId -> {
            id.set(deviceId);
            done.countDown();
            return Unit.INSTANCE;
        });
        // Fails the test if no device id arrives within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return id.get();
    }

    private StatsServer.Request awaitRequest(String path) throws InterruptedException {
        // Up to 250 polls 20 ms apart, about five seconds, returning the first request whose path
        // contains the fragment.
        for (int i = 0; i < 250; i++) {
            for (StatsServer.Request r : server.getRequests()) if (r.path.contains(path)) return r;
            Thread.sleep(20);
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void registersTheDeviceOnceThenReportsItActive() throws Exception {
        server = new StatsServer();
        // The address is set before the helper is initialized.
        System.setProperty("stats.server", server.getAddress());
        Application app = RuntimeEnvironment.getApplication();
        EnjoyEventUtil.INSTANCE.initThinkingData(app);

        String deviceId = register();
        StatsServer.Request registration = awaitRequest("/appAnalytics/1.0.1/clientDevice/registerNewDevice.html");
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, registration.params.get("uuId"));
        assertEquals(app.getPackageName(), registration.params.get("pkgName"));
        assertTrue(server.isRegistered(deviceId));

        // Waits up to about five seconds for the stored registered flag, so the second call takes
        // the already-registered path: same id, an activity report, and still exactly one
        // registration request.
        for (int i = 0; i < 250 && !UuidStorage.isRegistered(); i++) Thread.sleep(20);
        assertEquals(deviceId, register());
        StatsServer.Request active = awaitRequest("/clientDevice/activeDeviceReport.html");
        assertEquals(deviceId, active.params.get("uuId"));
        int registrations = 0;
        for (StatsServer.Request r : server.getRequests()) if (r.path.contains("registerNewDevice")) registrations++;
        assertEquals(1, registrations);
    }

    @Test
    public void theBlockingEventSyncReportsTheServersAcceptance() throws Exception {
        server = new StatsServer();
        System.setProperty("stats.server", server.getAddress());
        EnjoyEventUtil.INSTANCE.initThinkingData(RuntimeEnvironment.getApplication());
        // Registration completes before events are synced.
        register();

        ReportManager manager = ReportManager.getInstance();
        // The call blocks and returns true when the server accepts the batch; a copy of the
        // pending events is passed, and the request is then confirmed on the server side.
        assertTrue(manager.syncEvents("", new ArrayList<>(manager.pendingEvents)));
        awaitRequest("/clientEvent/eventDataReport.html");
    }
}
