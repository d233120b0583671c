/*
 * Checks GoogleBilling over the BillingClient from StandInStore: the product query mapping, VIP
 * state with and without a held subscription, a cancelled purchase, and a successful purchase that
 * is acknowledged, stored in Room and then checked against a PayServer. setUp clears the store,
 * sets ANDROID_ID and offers one monthly subscription with a three-day free phase. Each test then
 * calls start(), and any test that preloads owned purchases does so before that call. The Strategy
 * maps the first payment item to this subscription, while the listener and the hook record result
 * codes and purchases into lists that each test instance owns.
 */
package com.sysalor.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.sysalor.googlepay.data.CycleUnit;
import com.sysalor.googlepay.data.Offer;
import com.sysalor.googlepay.data.Product;
import com.sysalor.googlepay.data.SubscriptionRepository;
import com.sysalor.googlepay.data.SubscriptionStatus;
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase;
import com.sysalor.googlepay.interfaces.IStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.PurchaseCallback;
import kotlin.Pair;
import payserver.PayServer;
import purchase.PurchaseListener;

/** Billing through GoogleBilling (BillingManager) and GoogleBillingClient on the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleBillingTest {
    private static final String MONTH = "vip.month";
    /**
     * This account is used both for setOwned and for launchPurchase, so held purchases and bought
     * purchases carry the same value.
     */
    private static final String ACCOUNT = "jrxc_a1#7";

    /** The app's strategy reads Firebase and assets; this one holds the same kind of map. */
    static final class Strategy implements IStrategy {
        /**
         * A ConcurrentHashMap, because the IStrategy methods return that type; products() and
         * productStrategyMap() both return this same instance.
         */
        final ConcurrentHashMap<String, Pair<String, String>> map = new ConcurrentHashMap<>();

        Strategy() { map.put("first_payment_item", new Pair<>(MONTH, "subs")); }

        @Override public ConcurrentHashMap<String, Pair<String, String>> products() { return map; }
        /**
         * Returns null for any key that is not in the map.
         */
        @Override public Pair<String, String> productStrategy(String key) { return map.get(key); }
        @Override public ConcurrentHashMap<String, Pair<String, String>> productStrategyMap() { return map; }
        @Override public boolean isSvipProduct(String id) { return false; }
        @Override public boolean isOldInAppSku(String id) { return false; }
        /**
         * A product counts as permanent only when its id contains "permanent", so MONTH never
         * does.
         */
        @Override public boolean isForeverProduct(String id) { return id.contains("permanent"); }
    }

    private final List<Integer> codes = new ArrayList<>();
    /**
     * Keeps only the result code of each callback, in the order the callbacks arrive, for
     * assertions against a list.
     */
    private final PurchaseListener listener = (code, body, extra) -> codes.add(code);
    private final List<Purchase> hooked = new ArrayList<>();
    private final PurchaseCallback hook = new PurchaseCallback() {
        @Override public void onSetupComplete() { }
        // Of all the hook's methods, only onPurchaseUpdated records anything; the other methods
        // ignore their calls.
        @Override public void onPurchaseUpdated(Purchase purchase) { hooked.add(purchase); }
        @Override public void onDisconnected() { }
        @Override public void onFeatureSupport(boolean inapp, boolean subscript) { }
        @Override public void onError(int errorCode) { }
        @Override public void onPurchaseAcknowledged(Purchase purchase) { }
    };

    @Before
    public void setUp() {
        // StandInStore keeps products, owned items and the next purchase result in static state,
        // so it is cleared before each test.
        StandInStore.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        // Phase one is free for P3D (three days); phase two costs 4_990_000 micros, that is 4.99
        // USD, per P1M (one month).
        StandInStore.setProduct(ProductDetails.subscription(MONTH, "offer-1",
                new ProductDetails.PricingPhase("Free", 0, "USD", "P3D"),
                new ProductDetails.PricingPhase("$4.99", 4_990_000, "USD", "P1M")));
    }

    private void start() {
        // The strategy and the callback are set right after init, before any query or purchase
        // runs.
        GoogleBilling.init(RuntimeEnvironment.getApplication(), "uuid", "googleplay", false);
        GoogleBilling.setPurchaseService(new Strategy());
        GoogleBilling.setPurchaseCallback(hook);
    }

    private void buy() {
        // launchPurchase needs a live Activity, which it receives through a WeakReference; a bare
        // created activity is enough here.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GoogleBilling.launchPurchase(new WeakReference<>(activity), MONTH, "subs", ACCOUNT, "profile#", listener);
    }

    @Test
    public void productQueryMapsPriceCycleAndTrial() {
        start();
        // The recurring P1M phase becomes MONTH with count 1, and the free P3D phase becomes a
        // free-trial offer of 3 cycles.
        Product p = GoogleBilling.queryProduct(MONTH, "subs");
        assertEquals("$4.99", p.getPrice());
        assertEquals(4_990_000L, p.getPriceAmountMicros());
        assertEquals(CycleUnit.MONTH, p.getCycleUnit());
        assertEquals(1, p.getCycleCount());
        assertEquals(Offer.OFFER_TYPE_FREE_TRIAL, p.getOffer().getType());
        assertEquals(3, p.getOffer().getCycleCount());
        assertTrue(p.hasFreeTrialPeriod());
        // An id that the store does not sell gives null, not an empty Product.
        assertNull(GoogleBilling.queryProduct("not.sold", "subs"));
    }

    @Test
    public void unpaidStoreGivesNoVip() {
        start();
        assertTrue(GoogleBilling.isReady());
        assertFalse(GoogleBilling.isVip());
        assertTrue(GoogleBilling.getPurchases().isEmpty());
    }

    @Test
    public void subscriptionTheStoreHoldsMakesVip() {
        // The subscription is held before start(), so it is already there when the client first
        // loads purchases.
        StandInStore.setOwned(BillingClient.ProductType.SUBS, MONTH, ACCOUNT);
        start();
        assertTrue(GoogleBilling.isVip());
        assertEquals(MONTH, GoogleBilling.getPurchases().get(0).getProducts().get(0));
    }

    @Test
    public void cancelledPurchaseLeavesNoVip() {
        start();
        // No setNextPurchaseResult is set, so the purchase ends as USER_CANCELED and that is the
        // only code the listener gets.
        buy();
        assertEquals(List.of(BillingClient.BillingResponseCode.USER_CANCELED), codes);
        assertFalse(GoogleBilling.isVip());
    }

    @Test
    public void purchaseIsAcknowledgedStoredAndCheckedWithThePayServer() throws Exception {
        start();
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.OK);
        buy();
        // The listener gets -2 first and then OK, in that order.
        assertEquals(List.of(-2, BillingClient.BillingResponseCode.OK), codes);
        // The app's hook (PayHook) hears of a purchase made with this device's account id.
        assertEquals(MONTH, hooked.get(0).getProducts().get(0));
        assertTrue(GoogleBilling.isVip());
        assertTrue(GoogleBilling.getPurchases().get(0).isAcknowledged());
        // The client stores the subscription in Room off the main thread.
        AtomicReference<List<SubscriptionStatus>> rows = new AtomicReference<>(List.of());
        // The database is one for the whole test run, so other tests' purchases may stand beside it.
        for (int i = 0; i < 100 && rows.get().stream().noneMatch(r -> MONTH.equals(r.getProductId())); i++) {
            Thread t = new Thread(() -> rows.set(SubscriptionDatabase.Companion
                    .getInstance(RuntimeEnvironment.getApplication()).subscriptionStatusDao().getAll()));
            t.start();
            t.join();
            Thread.sleep(20);
        }
        // orElseThrow fails the test if the row never appeared within the tries.
        SubscriptionStatus row = rows.get().stream().filter(r -> MONTH.equals(r.getProductId())).findFirst().orElseThrow();
        // The stored row keeps 2 as its product type code.
        assertEquals(2, row.getProductType());

        // The stored purchase is sent to the pay server, which answers its status.
        PayServer server = new PayServer("seed");
        // The repository gets the pay server's address from this system property, so the property
        // must be set before fetchSubscriptionStatus.
        System.setProperty("pay.zone.url", server.zoneUrl());
        try {
            SubscriptionRepository repository = SubscriptionRepository.Companion.getInstance();
            repository.fetchSubscriptionStatus();
            // The fetch is asynchronous, so each pass idles the main looper, which lets posted
            // LiveData values through; the loop runs up to 200 passes, about four seconds.
            for (int i = 0; i < 200 && month(repository) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(SubscriptionStatus.VIP_STATUS_AVAILABLE, month(repository).getVipStatus());
        } finally {
            // finally stops the server even when the assertion fails, so its port does not stay
            // open for other tests.
            server.stop();
        }
    }

    /** This test's subscription among the statuses the pay server answered (other tests' may stand beside it). */
    private static SubscriptionStatus month(SubscriptionRepository repository) {
        // getValue is null until the repository posts its first list.
        List<SubscriptionStatus> statuses = repository.subscriptionStatusLiveData().getValue();
        return statuses == null ? null
                : statuses.stream().filter(r -> MONTH.equals(r.getProductId())).findFirst().orElse(null);
    }
}
