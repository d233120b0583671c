package network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.Gson;
import com.sysalor.common.BaseContext;
import com.sysalor.notes.pay.OrderResult;
import com.sysalor.notes.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

/** PayValue's verification request: encrypted by EncryptedHttpClient, answered by the pay server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayVerifyTest {
    private PayServer server;

    @Before
    public void setUp() throws Exception {
        BaseContext.Companion.init(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        server = new PayServer("YOUR_KEY_SEED");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderResult verify(String currency) {
        Map<String, Object> order = new HashMap<>();
        order.put("uuId", AppUtil.INSTANCE.getPrefixedAndroidId());
        order.put("orderId", "GPA.1234..0");
        order.put("productId", "vip.month");
        order.put("purchaseTime", 1L);
        order.put("purchaseToken", "token");
        order.put("currencyCode", currency);
        order.put("price", "4.99");
        String body = EncryptedHttpClient.INSTANCE.postEncrypted(server.url(), new Gson().toJson(order));
        return new Gson().fromJson(body, OrderResult.class);
    }

    @Test
    public void serverDecryptsAndAnswersFromTheOrder() {
        OrderResult r = verify("USD");
        assertEquals(1, r.getPayStatus());
        assertEquals(4.99, r.getUsd_price(), 0.001);
        assertEquals("GPA.1234..0", r.getCur_order_id());
        assertEquals(1, r.getSubscription_state());
    }

    @Test
    public void serverRefusesWhatItCannotPrice() {
        OrderResult r = verify("EUR");
        assertEquals(0, r.getPayStatus());
        assertEquals(0.0, r.getUsd_price(), 0.0);
    }
}
