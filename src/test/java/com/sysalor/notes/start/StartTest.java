/*
 * Drives the app's launch path under Robolectric: billing reconnects before each test,
 * SplashActivity forwards to MainActivity, and calls go over the main Flutter engine's channels
 * and are checked reply by reply. start, messenger, call and waitFor are public static so other
 * tests can launch the app the same way. call sends a method on a channel and blocks until a reply
 * arrives, advancing the main looper meanwhile. The three tests cover the plugins' first answers,
 * the vip_plugin price, purchase and page flows, and routing by launch extras, new intents and a
 * change to the enabled input methods.
 */
package com.sysalor.notes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.StandInStore;
import com.sysalor.googlepay.GoogleBilling;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.pay.SdkGoogleBilling;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;
import com.sysalor.notes.mvvm.ui.activity.SplashActivity;
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity;
import com.sysalor.notes.mvvm.ui.activity.vip.VipPromotionActivity;
import com.sysalor.notes.plugins.Replies;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The start: App, SplashActivity, MainActivity and its engine, vip_plugin, the route and the IME watcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once for the whole class, before any @Before method.
        StandIns.start();
    }

    @Before
    public void unpaidStore() throws InterruptedException {
        // The billing stand-in is one store for the whole test run: other tests' purchases are taken
        // back and billing connects again, as it does in a new process.
        StandInStore.reset();
        // init runs again after the reset so billing connects to the emptied store. waitFor then
        // blocks until GoogleBilling reports ready, or fails the test after ten seconds.
        SdkGoogleBilling.INSTANCE.init(RuntimeEnvironment.getApplication());
        waitFor(GoogleBilling::isReady);
    }

    /**
     * Launches the way a user does. SplashActivity is built and set up, its next started activity
     * must be MainActivity, and the splash must be finishing. That same intent, with any extras
     * merged in, builds MainActivity. The controller is returned so callers can send new intents.
     * Null extras leave the splash's intent unchanged.
     */
    public static ActivityController<MainActivity> start(Intent extras) {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // A fixed ANDROID_ID makes the device id predictable: the first test expects getUuid to
        // answer "jrxc_" followed by this "a1".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's start request is only recorded by the shadow, so the intent is read back
        // here and MainActivity is built from it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        if (extras != null) {
            // putExtras merges into the splash's intent, so keys the splash set stay unless the
            // extras carry the same key.
            next.putExtras(extras);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * The engine must exist once setup has returned. All plugin channels in these tests share its
     * messenger.
     */
    public static BinaryMessenger messenger(MainActivity main) {
        assertNotNull(main.getFlutterEngine());
        return main.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * Polls done until it is true or ten seconds of wall time pass, checking once per round. The
     * final assert fails the test on timeout instead of returning silently.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The main looper's clock moves only when told to, so delayed work (the route after 1 s) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The real sleep lets other threads run and post back to the looper before the next
            // check.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends method with arguments on channel and waits for the reply. The returned Replies holds
     * either value or errorCode.
     */
    public static Replies call(BinaryMessenger messenger, String channel, String method, Object arguments)
            throws InterruptedException {
        Replies reply = Replies.call(messenger, channel, method, arguments);
        waitFor(() -> reply.replied);
        return reply;
    }

    @Test
    public void theAppStartsThroughSplashIntoMainActivityWhosePluginsAnswer() throws Exception {
        MainActivity main = start(null).get();
        BinaryMessenger messenger = messenger(main);

        assertEquals("jrxc_a1", call(messenger, "app_plugin", "getUuid", null).value);
        assertEquals(false, call(messenger, "app_plugin", "isVip", null).value);
        assertTrue(call(messenger, "shared_preferences_plugin", "getAll", null).value instanceof Map);
        assertEquals(true, call(messenger, "firebase_plugin", "getBoolean", "ump_switch").value);
        assertEquals(false, call(messenger, "keyboard_plugin", "isActive", null).value);
        assertEquals(false, call(messenger, "ad_plugin", "hasCache", "vip_reward").value);
        // Only the reply types of canOverlay and checkNoticeEnable are checked, because their
        // values follow device settings.
        assertTrue(call(messenger, "floating_plugin", "canOverlay", null).value instanceof Boolean);
        assertTrue(call(messenger, "notice_plugin", "checkNoticeEnable", null).value instanceof Boolean);
        // A missing input file makes splitAudio answer false rather than an error reply.
        assertEquals(false, call(messenger, "media_plugin", "splitAudio",
                Map.of("inputPath", "/missing.m4a", "outputPath", "/out.m4a", "startPos", 0, "endPos", 1)).value);
        // getPointId only has to answer something non-null; its exact value is not fixed.
        assertNotNull(call(messenger, "points_plugin", "getPointId", null).value);
        // The float-ball default is set once at the start.
        waitFor(() -> main.getSharedPreferences("GPT Notes", Context.MODE_PRIVATE).contains("FLOAT_OPEN_TAG"));
    }

    @Test
    public void vipPluginPricesBuysAndOpensTheVipPages() throws Exception {
        // Both products are registered in the store before launch, so their details are there when
        // vip_plugin asks. Prices are in micros: 990_000 is $0.99 and 1_990_000 is $1.99.
        StandInStore.setProduct(ProductDetails.inApp("music.creation.attempt", "$0.99", 990_000, "USD"));
        StandInStore.setProduct(ProductDetails.inApp("iap.ainotes.counnt_50.point", "$1.99", 1_990_000, "USD"));
        MainActivity main = start(null).get();
        BinaryMessenger messenger = messenger(main);

        // The product is looked up by productId. The answer map's productID and priceString come
        // from the registered details.
        Map<?, ?> one = (Map<?, ?>) call(messenger, "vip_plugin", "getConsumablePurchaseMessageWithId",
                Map.of("productId", "iap.ainotes.counnt_50.point")).value;
        assertEquals("iap.ainotes.counnt_50.point", one.get("productID"));
        assertEquals("$1.99", one.get("priceString"));
        // Without an id, getConsumablePurchaseMessage answers for music.creation.attempt, so the
        // price is $0.99.
        assertEquals("$0.99", ((Map<?, ?>) call(messenger, "vip_plugin", "getConsumablePurchaseMessage", null).value)
                .get("priceString"));
        // The config is a JSON string whose entries name payment_options. The answer is a JSON
        // array string, and its first entry carries the matched product's price in micros.
        JSONArray list = new JSONArray((String) call(messenger, "vip_plugin", "getConsumablePurchaseListMessage",
                Map.of("iapFirebaseConfig", "[{\"payment_options\": \"iap.ainotes.counnt_50.point\", \"guide\": true}]")).value);
        assertEquals(1_990_000L, list.getJSONObject(0).getLong("vipPriceAmountMicros"));
        // Without the config the handler throws; Dart gets an error reply and the channel still answers.
        assertEquals("error", call(messenger, "vip_plugin", "getConsumablePurchaseListMessage", Map.of()).errorCode);

        assertEquals(true, call(messenger, "vip_plugin", "showPromotionPage", null).value);
        // setNextPurchaseResult decides how the next purchase flow ends: OK makes
        // purchaseConsumableSKU answer true, USER_CANCELED makes it answer false.
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.OK);
        assertEquals(true, call(messenger, "vip_plugin", "purchaseConsumableSKU",
                Map.of("productID", "music.creation.attempt", "action", "points")).value);
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.USER_CANCELED);
        assertEquals(false, call(messenger, "vip_plugin", "purchaseConsumableSKU",
                Map.of("productID", "music.creation.attempt", "action", "points")).value);
        assertEquals(false, call(messenger, "vip_plugin", "purchaseConsumableSKU", Map.of("productID", "")).value);

        // openVipPage is sent without waiting. Its reply is held until VipMainActivity returns a
        // result, so blocking here would time out.
        Replies vip = Replies.call(messenger, "vip_plugin", "openVipPage", Map.of("clickPos", 101005));
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VipMainActivity.class.getName(), page.intent.getComponent().getClassName());
        assertFalse(vip.replied);
        // A result for the started intent releases the held reply. Even with RESULT_OK it carries
        // false here.
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, null);
        assertEquals(false, vip.value);

        Replies promotion = Replies.call(messenger, "vip_plugin", "openVipPromotionPage", null);
        page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VipPromotionActivity.class.getName(), page.intent.getComponent().getClassName());
        // A cancelled promotion page leaves the reply unanswered, so Dart's call to
        // openVipPromotionPage stays pending.
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertFalse(promotion.replied);
    }

    @Test
    public void launchExtrasAndNewIntentsRouteTheFlutterPageAndAnEnabledKeyboardReopensTheApp() throws Exception {
        // routeType and selectPos are the extras that pick the Flutter page. selectPos travels as
        // a string.
        Intent route = new Intent().putExtra("routeType", "edit_page").putExtra("selectPos", "1");
        ActivityController<MainActivity> controller = start(route);
        MainActivity main = controller.get();
        BinaryMessenger messenger = messenger(main);
        // The route reaches Dart only after a delay, so waitFor advances the clock until exactly
        // one route_plugin call is recorded.
        waitFor(() -> routes(messenger).size() == 1);
        assertEquals("1", routes(messenger).get(0).<String>argument("selectPos"));

        // A new intent to the running MainActivity sends a second route call right away, with no
        // waiting needed.
        controller.newIntent(new Intent().putExtra("routeType", "edit_page").putExtra("selectPos", "2"));
        assertEquals("2", routes(messenger).get(1).<String>argument("selectPos"));

        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registers an input method from this app's own package, then changes
        // ENABLED_INPUT_METHODS. Idling the looper delivers the change to the watcher, which
        // starts MainActivity again.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                main.getPackageName(), "com.android.inputmethod.latin.LatinIME", "AI keyboard", null)));
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "changed");
        shadowOf(Looper.getMainLooper()).idle();
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    }

    /**
     * Picks the route_plugin calls out of everything sent to Dart, in send order. Index 0 is the
     * launch route and index 1 is the new intent's route.
     */
    private static List<MethodCall> routes(BinaryMessenger messenger) {
        return messenger.callsToDart().stream()
                .filter(call -> call.getKey().equals("route_plugin"))
                .map(Map.Entry::getValue)
                .collect(java.util.stream.Collectors.toList());
    }
}
