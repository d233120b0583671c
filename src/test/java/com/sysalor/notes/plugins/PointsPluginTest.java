/*
 * Tests points_plugin on MainActivity's engine against the points server and pay settings from
 * StandIns and the billing store of StandInStore. The first test earns and spends points through
 * calls whose JSON answers carry retCode and pointNumber. It then reports insufficient points and
 * checks the toast and the logged event. The second test sets owned subscriptions and initialises
 * billing so that the user is VIP. It then checks that the orders are stored as reported, and that
 * a later subscription raises the balance.
 */
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.PointsStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.sysalor.googlepay.GoogleBilling;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.pay.SdkGoogleBilling;
import com.sysalor.notes.points.PointsOrder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysalor.notes.R;
import com.sysalor.notes.start.StandIns;
import com.sysalor.notes.start.StartTest;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** points_plugin's jobs through the plugin as MainActivity registers it, against the points stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsPluginTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * Calls a points_plugin method and parses its string answer as JSON, from which the checks
     * read retCode and pointNumber.
     */
    private static JSONObject answer(BinaryMessenger dart, String method, Object arguments) throws Exception {
        return new JSONObject((String) StartTest.call(dart, "points_plugin", method, arguments).value);
    }

    @Test
    public void pointsAreEarnedSpentAndRunOutIntoTheInsufficientPointsTip() throws Exception {
        BinaryMessenger dart = StartTest.messenger(StartTest.start(null).get());
        // MainActivity sets the points library up once the device is registered and the engine is configured.
        StartTest.waitFor(() -> !"".equals(Replies.call(dart, "points_plugin", "getPointId", null).value));

        int start = answer(dart, "getPointBalance", null).getInt("pointNumber");
        // retCode 300 marks success, and the sign_in task in the StandIns config gives 5 points,
        // at most once a day.
        assertEquals("300", answer(dart, "doAddTaskPoint", "{\"taskId\": \"sign_in\"}").getString("retCode"));
        // For example, a starting balance of 10 becomes 15.
        assertEquals(start + 5, answer(dart, "getPointBalance", null).getInt("pointNumber"));
        assertTrue(answer(dart, "getTaskPointsConfigs", null).toString().contains("sign_in"));
        assertTrue(answer(dart, "getFunctionPointsConfigs", null).toString().contains("gpt_chat"));
        // "counnt_50" matches the product id in the StandIns config as it is spelled there.
        assertTrue(answer(dart, "getProductPointsConfigs", null).toString().contains("counnt_50"));

        // Spends gpt_chat uses until retCode leaves 300, at most 10 times; at 4 points a use, a
        // balance of 15 allows three uses and the fourth answers 1406.
        String retCode = "300";
        for (int i = 0; i < 10 && retCode.equals("300"); i++) {
            retCode = answer(dart, "doReducePoint", "{\"functionType\": \"gpt_chat\"}").getString("retCode");
        }
        assertEquals("1406", retCode);

        // Takes the code and the kind "llm"; the test then expects the zp288 toast and a Firebase
        // event with the name below.
        PointsPlugin.Companion.reportInsufficientPoints(1406, "llm");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.zp288), ShadowToast.getTextOfLatestToast());
        StartTest.waitFor(() -> FirebaseAnalytics.getInstance(app).getLoggedEvents().stream()
                .anyMatch(e -> e.name.equals("积分_对话_积分不够")));
    }

    @Test
    public void aVipUsersOrdersAreReportedAtTheStartAndANewOneCreditsItsPoints() throws Exception {
        // Clears purchases owned in earlier tests, so only the subscription set here is owned.
        StandInStore.reset();
        Purchase subscription = StandInStore.setOwned(BillingClient.ProductType.SUBS, "vip_month", "jrxc_a1");
        SdkGoogleBilling.INSTANCE.init(RuntimeEnvironment.getApplication());
        // isVip turns true once billing init has read the owned subscription.
        StartTest.waitFor(GoogleBilling::isVip);
        BinaryMessenger dart = StartTest.messenger(StartTest.start(null).get());

        // A second after the start, the orders of a VIP user are uploaded and kept as reported.
        StartTest.waitFor(() -> PointsStore.INSTANCE.getString("google_pay_order_list", "").contains(subscription.getPurchaseToken()));
        int before = answer(dart, "getPointBalance", null).getInt("pointNumber");

        // At a later start, a subscription bought since is reported as a new order and credited with
        // the points the server gives it.
        Purchase year = StandInStore.setOwned(BillingClient.ProductType.SUBS, "vip_year", "jrxc_a1");
        SdkGoogleBilling.INSTANCE.init(RuntimeEnvironment.getApplication());
        StartTest.waitFor(() -> GoogleBilling.getPurchases().size() == 2);
        // check is called directly, in place of a later app start, so the new order is reported
        // now.
        PointsOrder.INSTANCE.check();
        StartTest.waitFor(() -> {
            try {
                // before + 20 adds the vip_year product's pointNumber from the config.
                return answer(dart, "getPointBalance", null).getInt("pointNumber") == before + 20;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Resets the store and the VIP flag, so later tests in the process start as a non-VIP
        // user.
        StandInStore.reset();
        App.Companion.getInstance().setVip(false);
    }
}
