/*
 * Tests the ad module's loading and showing through AdLoad and AdManager under Robolectric. setUp
 * switches ads on and initialises AdConfigure with a strategy whose answers follow the allowed
 * field, the bundled ad config and strategy JSON, and a global listener that logs each shown
 * placement in globalEvents. The tests cover preloading and showing a rewarded and an interstitial
 * ad, loading and showing an app-open ad, and a failing load. They also cover placements that are
 * unknown or refused by the strategy or by switching ads off, and building a native ad into a
 * content view. tearDown clears the static load error so a failure set in one test cannot reach
 * the next.
 */
package com.sysalor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sysalor.ad.adbase.AdContentView;
import com.sysalor.ad.adbase.AdResult;
import com.sysalor.ad.adbase.bean.AdBean;
import com.sysalor.ad.adbase.interfaces.AdBroadcast;
import com.sysalor.ad.adbase.interfaces.AdResource;
import com.sysalor.ad.adbase.interfaces.AdStrategy;
import com.sysalor.notes.ad.bean.AdJson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad module's load and show paths through AdLoad and AdManager, on the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadTest {
    private Application app;
    /**
     * Filled by the global show listener given to AdConfigure, apart from each test's own
     * listener.
     */
    private final List<String> globalEvents = new ArrayList<>();
    /**
     * Read by both strategy methods on every call, so setting it to false inside a test refuses
     * every placement from then on.
     */
    private boolean allowed = true;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdStrategy strategy = new AdStrategy() {
            public boolean isAvailable(String id) {
                return allowed;
            }

            public boolean isConfigured(String id) {
                return allowed;
            }

            // Incoming strategy JSON is ignored; every decision comes from allowed.
            public void setAdStrategy(String json) {
            }
        };
        AdResource resource = () -> { };
        // Ads are switched on before init; one test switches them off again to check that loads
        // then come back empty.
        AdConfigure.Companion.getInstance().openAd(true);
        AdConfigure.Companion.getInstance().init(app, resource, strategy, false, false, 3000L,
                AdJson.INSTANCE.getAD_CONFIG_GP(), AdJson.INSTANCE.getAD_STRATEGY_GP(), listener -> {
                    listener.onAdShow(bean -> {
                        globalEvents.add("show " + bean.getPlacement());
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
    }

    @After
    public void tearDown() {
        // loadError is static, so without this reset every later load would fail too.
        MobileAds.loadError = null;
    }

    /** Runs the main looper's tasks and, as a device does, its idle handlers (which need a message here). */
    private static void idleMain() {
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AdLoad.loadAd(context, placement).firstOrNull(), as the splash job takes it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AdResult firstLoaded(Application app, String placement) throws InterruptedException {
        // runBlocking runs the suspend calls on the test thread and returns the flow's first
        // value, or null when the flow ends empty.
        return (AdResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            Object flow = AdLoad.INSTANCE.loadAd(app, placement, false, (kotlin.coroutines.Continuation) cont);
            return FlowKt.firstOrNull((Flow<AdResult>) flow, (kotlin.coroutines.Continuation) cont);
        });
    }

    /**
     * Returns the list it was given and puts the broadcast into out[0], so the caller gets both
     * the listener and the log it writes.
     */
    private static List<String> recorder(List<String> events, AdBroadcast[] out) {
        // Only show, reward and close are logged, each prefixed so the order can be asserted as
        // one list.
        out[0] = new AdBroadcast("test") {
            @Override
            public void onAdShow(AdBean adBean) {
                events.add("show " + adBean.getPlacement());
            }

            @Override
            public void onAdRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onAdClose(AdBean adBean) {
                events.add("close " + adBean.getPlacement());
            }
        };
        return events;
    }

    @Test
    public void preloadedAdsShowAndReportTheirEvents() {
        AdManager manager = AdManager.Companion.getInstance();
        // Both placements are preloaded in one call; idleMain lets the load callbacks run so the
        // ads land in the cache.
        manager.preload("vip_reward", "home_interstitial");
        idleMain();
        assertTrue(manager.hasCache("vip_reward"));
        assertTrue(manager.hasCache("home_interstitial"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBroadcast[] listener = new AdBroadcast[1];
        List<String> events = recorder(new ArrayList<>(), listener);
        // As ad_plugin's showReward does, for vip_reward's rewarded interstitial.
        AdLoad.INSTANCE.showRewardedVideoAd(activity, manager.getCache("vip_reward"), listener[0]);
        AdLoad.INSTANCE.showInterstitialAd(activity, manager.getCache("home_interstitial"), listener[0]);

        // The rewarded ad reports show, reward and close before the interstitial shows, so
        // comparing the whole list checks the order.
        assertEquals(List.of("show vip_reward", "rewarded", "close vip_reward",
                "show home_interstitial", "close home_interstitial"), events);
        // The global listener logs only shows, one for each placement shown.
        assertEquals(List.of("show vip_reward", "show home_interstitial"), globalEvents);
        // Each cached ad is handed out once.
        assertFalse(manager.hasCache("vip_reward"));
    }

    @Test
    public void splashLoadsAnAppOpenAdAndAFailedLoadGivesNone() throws Exception {
        // The first value of the app_open flow is a success holding an AppOpenAd.
        AdResult loaded = firstLoaded(app, "app_open");
        assertTrue(loaded instanceof AdResult.SuccessAdResult);
        assertTrue(((AdResult.SuccessAdResult) loaded).getAdObject() instanceof AppOpenAd);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBroadcast[] listener = new AdBroadcast[1];
        List<String> events = recorder(new ArrayList<>(), listener);
        // Null is passed as the second argument; the splash path must still report show and then
        // close.
        AdLoad.INSTANCE.showSplashAd(activity, null, (AdResult.SuccessAdResult) loaded, listener[0]);
        assertEquals(List.of("show app_open", "close app_open"), events);

        // The failure turns into AdLoadFailException inside the loader, and the flow ends empty.
        MobileAds.loadError = new LoadAdError(3, "no fill", "test");
        assertNull(firstLoaded(app, "app_open"));
        // Preloading while loads fail leaves nothing cached.
        AdManager.Companion.getInstance().preload("home_interstitial");
        idleMain();
        assertFalse(AdManager.Companion.getInstance().hasCache("home_interstitial"));
    }

    @Test
    public void unknownOrSwitchedOffPlacementsAnswerEmptyAndTheStrategyDecides() throws Exception {
        assertTrue(AdLoad.INSTANCE.hasAdConfig("app_open"));
        // A placement missing from the config has no ad config, and loading it yields
        // EmptyAdResult rather than null.
        assertFalse(AdLoad.INSTANCE.hasAdConfig("no_such_place"));
        assertTrue(firstLoaded(app, "no_such_place") instanceof AdResult.EmptyAdResult);

        // With allowed false the strategy refuses every placement, so isConfigured answers false
        // and preload caches nothing.
        allowed = false;
        assertFalse(AdLoad.INSTANCE.isConfigured("app_open"));
        AdManager.Companion.getInstance().preload("vip_reward");
        idleMain();
        assertFalse(AdManager.Companion.getInstance().hasCache("vip_reward"));

        // With ads switched off even a configured placement answers EmptyAdResult.
        AdConfigure.Companion.getInstance().openAd(false);
        assertTrue(firstLoaded(app, "app_open") instanceof AdResult.EmptyAdResult);
    }

    @Test
    public void nativeAdIsBuiltIntoItsContentView() {
        List<AdResult> results = new ArrayList<>();
        // The callback form of loading; after idleMain exactly one result for float_native must
        // have arrived.
        AdLoad.INSTANCE.load(app, "float_native", false, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        idleMain();
        assertEquals(1, results.size());

        FrameLayout content = new FrameLayout(app);
        TextView title = new TextView(app);
        content.addView(title);
        AdContentView adContent = new AdContentView();
        // The content view given to AdContentView becomes the first child of the built
        // NativeAdView.
        adContent.setContentView(content);
        View adView = AdLoad.INSTANCE.getAdView((AdResult.SuccessAdResult) results.get(0), adContent);
        assertTrue(adView instanceof NativeAdView);
        assertSame(content, ((NativeAdView) adView).getChildAt(0));
        // Building the native view alone counts as a show for the global listener.
        assertEquals(List.of("show float_native"), globalEvents);

        FrameLayout slot = new FrameLayout(app);
        // addAdView puts the ad view into the slot as its first child.
        AdLoad.INSTANCE.addAdView(slot, adView);
        assertSame(adView, slot.getChildAt(0));
    }
}
