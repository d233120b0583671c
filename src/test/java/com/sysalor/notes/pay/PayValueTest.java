/*
 * Reports purchases through PayValue.report against the servers StandIns starts and reads back the
 * value events logged to FirebaseAnalytics. A renewed subscription logs the value of its uncounted
 * payments and caches the product id, and reporting it again logs nothing more. A one-time
 * purchase in a currency the server cannot value logs 0.
 */
package com.sysalor.notes.pay;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysalor.common.utils.SPUtil;
import com.sysalor.googlepay.data.CycleUnit;
import com.sysalor.googlepay.data.Product;
import com.sysalor.notes.start.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The value a purchase adds, as PayHook and PayValue.check report it against the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayValueTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * Values of the events with this name, in log order; events from earlier tests stay in the
     * list, so callers compare from a saved size.
     */
    private static List<Double> values() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().stream()
                .filter(e -> e.name.equals("a_用户综合价值"))
                .map(e -> e.params.getDouble("value"))
                .collect(Collectors.toList());
    }

    /**
     * Runs the suspend report to completion on the test thread.
     */
    private static void report(Product product, boolean channelSub, PayData data) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> PayValue.INSTANCE.report(product, channelSub, false, data, continuation));
    }

    @Test
    public void aRenewedSubscriptionLogsEachNewPaymentOnce() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        Product month = new Product("vip.renewed", "subs", "", "$5.00", 5_000_000, "USD", CycleUnit.MONTH, 1, "", null);
        // The second renewal of the first order: three payments, one of them already counted.
        PayData renewed = new PayData("vip.renewed", "GPA.7..1", 1, 1L, "token", "subs");
        // Counted first so only events from this test are compared.
        int before = values().size();

        report(month, true, renewed);
        // One event of 10.0, which is two payments at the 5.00 price (5_000_000 micros); the order
        // count comes back as 3.
        assertEquals(List.of(10.0), values().subList(before, values().size()));
        assertEquals(3, renewed.getOrderCount());
        assertEquals("vip.renewed", SPUtil.INSTANCE.getSP("sku_cache", ""));

        // Checked again, the same payments are not logged again.
        report(month, true, renewed);
        // Still only one event since the start of the test.
        assertEquals(before + 1, values().size());

        // A one-time purchase logs the value the server gives it, 0 where it cannot value the currency.
        Product euro = new Product("points.euro", "inapp", "", "1,99 €", 1_990_000, "EUR", CycleUnit.MONTH, 1, "", null);
        report(euro, false, new PayData("points.euro", "GPA.8", 1, 1L, "token", "inapp"));
        assertEquals(List.of(10.0, 0.0), values().subList(before, values().size()));

        // The currency text is dropped and only the first dot kept: US$1.234.5 becomes 1.2345.
        assertEquals("1.2345", PayValue.INSTANCE.sanitizePrice("US$1.234.5"));
    }
}
