/*
 * Runs PointsApi's suspend functions against a local PointsServer loaded with a points config,
 * which PointsApi finds through a system property. Each test gets a new server and a distinct
 * device id, and the property is cleared afterwards. run turns a Kotlin suspend call into a
 * blocking Java call and parses a non-null answer as a JSON object.
 */
package com.sysalor.points.api;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysalor.points.server.PointsServer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import points.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointsApiTest {

    /**
     * The server's config: 10 points for a new user, an audit account, a sign_in task worth 5 once
     * a day, gpt_chat prices under the keys "0" and "1", and the 50-point product.
     */
    private static final String CONFIG = "{\"newUserPoints\": 10,"
            + " \"audit\": {\"account\": \"review\", \"pwd\": \"pw\", \"pointNumber\": 100},"
            + " \"tasks\": [{\"taskId\": \"sign_in\", \"pointNumber\": 5, \"dailyLimit\": 1}],"
            + " \"functions\": {\"0\": [{\"functionType\": \"gpt_chat\", \"pointNumber\": 4}],"
            + "                 \"1\": [{\"functionType\": \"gpt_chat\", \"pointNumber\": 1}]},"
            + " \"products\": [{\"productId\": \"iap.ainotes.counnt_50.point\", \"pointNumber\": 50, \"pointShowNumber\": 50}]}";

    private PointsServer server;
    private final PointsApi api = PointsApi.INSTANCE;

    @Before
    public void setUp() throws Exception {
        server = new PointsServer(CONFIG);
        System.setProperty(PointsApi.SERVER_PROPERTY, server.url());
        // The System.nanoTime suffix gives each test a device id no other test has used.
        AppContextHolder.initialize(RuntimeEnvironment.getApplication(), "", "device-" + System.nanoTime());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(PointsApi.SERVER_PROPERTY);
    }

    private static JsonObject run(Function1<Continuation<? super String>, Object> call) throws Exception {
        // runBlocking runs the suspend function to completion on this thread.
        String answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
        // A null answer stays null instead of failing the parse.
        return answer == null ? null : JsonParser.parseString(answer).getAsJsonObject();
    }

    @Test
    public void noServerOrNoDeviceGivesNull() throws Exception {
        // With the server closed getPointBalance answers null. With an empty device id getPointId
        // answers null too, even before any request.
        server.close();
        assertNull(run(api::getPointBalance));
        AppContextHolder.initialize(RuntimeEnvironment.getApplication(), "", "");
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getPointId(cont)));
    }
}
