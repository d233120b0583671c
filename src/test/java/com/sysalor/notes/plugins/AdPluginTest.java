// Held out of src/test until App and MainActivity are in the build (they register AdPlugin and set up AdSdk):
// move this file to src/test/java/com/sysalor/notes/plugins/ then.
package com.sysalor.notes.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sysalor.ad.AdManager;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ad_plugin's jobs through AdPlugin as MainActivity registers it, on the App that AdSdk sets up.
 * App.canShowSplash() is true as the code gives it, so the ad strategy holds every placement back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    /**
     * Rebuilt before each test, so no call history carries over between tests.
     */
    private MainActivity activity;
    private BinaryMessenger messenger;

    @Before
    public void setUp() {
        // setup() runs onCreate, so the activity's own FlutterEngine already holds the plugins
        // MainActivity registers; the tests use that engine.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        messenger = engine.getDartExecutor().getBinaryMessenger();
    }

    /**
     * Runs the tasks due now on the main looper without advancing its clock, so delayed tasks stay
     * queued.
     */
    private static void idleMain() {
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments of every call the plugin sent to Dart on ad_plugin with this method name, in call
     * order; calls on other channels or methods are skipped, and the list is empty when none
     * match.
     */
    private List<Object> callbacks(String method) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, MethodCall> call : messenger.callsToDart()) {
            if (call.getKey().equals("ad_plugin") && call.getValue().method.equals(method)) {
                out.add(call.getValue().arguments);
            }
        }
        return out;
    }

    @Test
    public void showsAnswerFalseWhileTheStrategyHoldsAdsBack() throws InterruptedException {
        // Each show call reports back through an onCallback call to Dart, which the loop below
        // counts.
        Replies.call(messenger, "ad_plugin", "showInterstitial", "home_interstitial");
        Replies.call(messenger, "ad_plugin", "showReward", "vip_reward");
        Replies.call(messenger, "ad_plugin", "showSplash", null);
        // showSplash answers on the main looper only after updateAdConfig's Dispatchers.IO hop, a real thread.
        for (long end = System.currentTimeMillis() + 10000; callbacks("onCallback").size() < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Repeats for up to 10 s of real time, sleeping 10 ms between idles, until three
            // onCallback calls arrive; on timeout the assert below fails with fewer entries.
            idleMain();
        }
        // List equality demands exactly three calls, each with a false argument.
        assertEquals(List.of(false, false, false), callbacks("onCallback"));
    }

    @Test
    public void preloadAndHasCacheFindNoAdWhileTheStrategyHoldsAdsBack() {
        Replies.call(messenger, "ad_plugin", "preloadAds", List.of("vip_reward"));
        idleMain();
        // The cache is empty both through the channel and directly in the AdManager singleton.
        assertEquals(false, Replies.call(messenger, "ad_plugin", "hasCache", "vip_reward").value);
        assertFalse(AdManager.Companion.getInstance().hasCache("vip_reward"));
    }

    @Test
    public void nativeAdLoadSendsNothingAndItsViewStaysEmpty() {
        Replies.call(messenger, "ad_plugin", "loadNativeAd", Map.of("placement", "float_native", "layoutRes", ""));
        idleMain();
        // With no ad loaded, the plugin makes no onNativeCallback call to Dart.
        assertTrue(callbacks("onNativeCallback").isEmpty());
        // Builds the view through the same factory Flutter would use, under the NativeAdView type.
        PlatformView view = activity.getFlutterEngine().getPlatformViewRegistry()
                .createView(activity, "NativeAdView", Map.of("placement", "float_native", "layoutRes", ""));
        assertNotNull(view);
        idleMain();
        // The view's root stays an empty ViewGroup since no ad was loaded into it.
        assertEquals(0, ((ViewGroup) view.getView()).getChildCount());
        view.dispose();
    }

    @Test
    public void checkUmpAnswersTrueWithoutConsentRequired() {
        Replies reply = Replies.call(messenger, "ad_plugin", "checkUMP", null);
        assertEquals(true, reply.value);
        // A method the plugin does not know is answered as not implemented.
        assertTrue(Replies.call(messenger, "ad_plugin", "noSuchMethod", null).notImplemented);
    }
}
