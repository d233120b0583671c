package com.sysalor.points.api;

import static org.junit.Assert.assertEquals;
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
        AppContextHolder.initialize(RuntimeEnvironment.getApplication(), "", "device-" + System.nanoTime());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(PointsApi.SERVER_PROPERTY);
    }

    private static JsonObject run(Function1<Continuation<? super String>, Object> call) throws Exception {
        String answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
        return answer == null ? null : JsonParser.parseString(answer).getAsJsonObject();
    }

    private static void assertAnswer(String retCode, int points, JsonObject answer) {
        assertEquals(retCode, answer.get("retCode").getAsString());
        assertEquals(points, answer.get("pointNumber").getAsInt());
    }

    @Test
    public void balanceTasksAndAuditAreKeptPerPointId() throws Exception {
        String id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getPointId(cont));
        assertEquals(id, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getPointId(cont)));
        assertAnswer("300", 10, run(api::getPointBalance));

        assertEquals("sign_in", run(api::getTaskPointsConfigs).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("taskId").getAsString());
        // Dart's map arguments arrive in their string form.
        assertAnswer("300", 15, run(c -> api.doAddTaskPoint("{taskId=sign_in}", c)));
        assertEquals("1402", run(c -> api.doAddTaskPoint("{\"taskId\": \"sign_in\"}", c)).get("retCode").getAsString());

        assertEquals("71004", run(c -> api.doAuditUserAddPoint("review", "wrong", c)).get("retCode").getAsString());
        assertAnswer("300", 115, run(c -> api.doAuditUserAddPoint("review", "pw", c)));

        // Another device has its own point id and balance.
        AppContextHolder.initialize(RuntimeEnvironment.getApplication(), "", "other-" + System.nanoTime());
        assertAnswer("300", 10, run(api::getPointBalance));
    }

    @Test
    public void reduceChargesTheFunctionCostAndRefusesWithInsufficientPoints() throws Exception {
        assertEquals(1, run(c -> api.getFunctionPointsConfigs(1, c)).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("pointNumber").getAsInt());
        assertAnswer("300", 6, run(c -> api.doReducePoint("{\"functionType\": \"gpt_chat\"}", c)));
        assertAnswer("300", 2, run(c -> api.doReducePoint("{functionType=gpt_chat, vip=0}", c)));
        assertAnswer("1406", 2, run(c -> api.doReducePoint("{\"functionType\": \"gpt_chat\"}", c)));
        assertAnswer("300", 1, run(c -> api.doReducePoint("{\"functionType\": \"gpt_chat\", \"vip\": 1}", c)));
        assertEquals("1403", run(c -> api.doReducePoint("{\"functionType\": \"ocr\"}", c)).get("retCode").getAsString());
    }

    @Test
    public void reportedOrdersCreditTheirProductPointsOnce() throws Exception {
        assertEquals(50, run(api::getProductPointsConfigs).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("pointShowNumber").getAsInt());
        JsonObject upload = run(c -> api.uploadOrders(
                "[{\"orderId\": \"GPA.1\", \"productId\": \"iap.ainotes.counnt_50.point\", \"productType\": 1,"
                        + " \"purchaseTime\": 1, \"purchaseToken\": \"t1\"}]", c));
        assertEquals("300", upload.get("retCode").getAsString());
        assertAnswer("300", 10, run(api::getPointBalance));

        assertAnswer("300", 60, run(c -> api.reportOrder("GPA.1", "iap.ainotes.counnt_50.point", "1", "t1", 1, "", c)));
        assertAnswer("300", 60, run(c -> api.reportOrder("GPA.1", "iap.ainotes.counnt_50.point", "1", "t1", 1, "", c)));
    }

    @Test
    public void noServerOrNoDeviceGivesNull() throws Exception {
        server.close();
        assertNull(run(api::getPointBalance));
        AppContextHolder.initialize(RuntimeEnvironment.getApplication(), "", "");
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getPointId(cont)));
    }
}
