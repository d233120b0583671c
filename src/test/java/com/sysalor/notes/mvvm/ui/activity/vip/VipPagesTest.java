/*
 * Drives the VIP purchase pages in Robolectric against StandInStore. setUp stocks weekly, monthly
 * and yearly subscriptions, restarts billing and makes the user free. Each test then opens a page,
 * waits for its prices to render, scripts the next purchase result and follows the chain of pages
 * started for result. waitFor is the shared wait: billing callbacks reach the views only through
 * the main looper, so it idles that looper while polling.
 */
package com.sysalor.notes.mvvm.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.StandInStore;
import com.sysalor.common.utils.SPUtil;
import com.sysalor.googlepay.GoogleBilling;
import com.sysalor.notes.R;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.contract.VipActivityResultContract;
import com.sysalor.notes.mvvm.model.repositorys.SubscriptionVipRepository;
import com.sysalor.notes.mvvm.ui.fragment.VipSubInfoFragment;
import com.sysalor.notes.mvvm.ui.fragment.VipUserInfoFragment;
import com.sysalor.notes.pay.SdkGoogleBilling;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The VIP pages on the billing stand-in: the store sells the products of assets/payment/Strategy.json, unpaid until a test says. */
@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {

    /**
     * Polls up to 200 rounds. Each round moves the main looper's clock 50 ms, runs what is due,
     * then sleeps 10 ms of real time so billing threads can post. At most about 2 s real and 10 s
     * looper time pass, and the final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() takes the page through create, start and resume and makes it visible, so its views
     * and fragments exist on return.
     */
    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView; the CharSequence becomes a String for
     * contains and startsWith.
     */
    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    /** Some text view on the page shows this text. */
    private static boolean shows(View view, String text) {
        // Depth-first over the view tree with a substring match, so a label holding the price
        // among other words still counts.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Before
    public void setUp() {
        // Clears products and any scripted purchase result left by an earlier test before the
        // products are added again.
        StandInStore.reset();
        // Prices are in micros, so 1_990_000 is $1.99; P1W, P1M and P1Y are ISO 8601 periods of a
        // week, a month and a year.
        StandInStore.setProduct(ProductDetails.subscription("vip_week", "w", new ProductDetails.PricingPhase("$1.99", 1_990_000, "USD", "P1W")));
        StandInStore.setProduct(ProductDetails.subscription("vip_month", "m", new ProductDetails.PricingPhase("$4.99", 4_990_000, "USD", "P1M")));
        StandInStore.setProduct(ProductDetails.subscription("vip_year", "y", new ProductDetails.PricingPhase("$29.99", 29_990_000, "USD", "P1Y")));
        // App.onCreate's billing start needs the device's Android id, which Robolectric leaves unset: set it and start again.
        Settings.Secure.putString(App.Companion.getApp().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        SdkGoogleBilling.INSTANCE.init(App.Companion.getApp());
        // The pages query products when they open, so each test starts only once GoogleBilling
        // reports ready.
        waitFor(GoogleBilling::isReady);
        // Tests here set VIP on, so each one starts again as a free user.
        App.Companion.getApp().setVip(false);
    }

    @Test
    public void backOnThePromotionOffersTheFreeTrialWhosePurchaseReturnsOkAndVip() {
        VipPromotionActivity promotion = open(VipPromotionActivity.class, new Intent());
        // Both prices must be on the page before back is pressed, so the page reacts with its
        // products loaded.
        waitFor(() -> shows(promotion.getWindow().getDecorView(), "$29.99") && shows(promotion.getWindow().getDecorView(), "$1.99"));
        // Back starts the free-trial page for result, with the request code checked below.
        promotion.onBackPressed();
        ShadowActivity.IntentForResult next = shadowOf(promotion).getNextStartedActivityForResult();
        assertEquals(VipFreeTrialActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100101, next.requestCode);

        // The free trial offers detainmant_guide_app_pay_id: vip_month.
        VipFreeTrialActivity trial = open(VipFreeTrialActivity.class, next.intent);
        waitFor(() -> text(trial, R.id.tvStartDesc).contains("$4.99"));
        // Scripted before the click so the purchase the button starts ends with OK.
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.OK);
        trial.findViewById(R.id.cl_start).performClick();
        waitFor(trial::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trial).getResultCode());
        assertTrue(App.Companion.getApp().isVip());
        // The contract reads RESULT_OK as true even with no result intent.
        assertTrue(new VipActivityResultContract<>(VipMainActivity.class).parseResult(Activity.RESULT_OK, null));
    }

    @Test
    public void aCancelledPurchaseOnTheMainPageOpensTheRedeemOffer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches the page from caller; the intent it started is taken from the caller's
        // shadow, so the page gets the extras start wrote.
        VipMainActivity.Companion.start(caller, 7, 101005);
        VipMainActivity main = open(VipMainActivity.class, shadowOf(caller).getNextStartedActivity());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof VipSubInfoFragment);
        waitFor(() -> shows(main.getWindow().getDecorView(), "$29.99") && shows(main.getWindow().getDecorView(), "$4.99"));
        // No purchase result has been scripted since the reset, and the test expects this purchase
        // not to succeed. The page opens the redeem offer for result and VIP stays off.
        main.pay("vip_year", "subs");
        // peek leaves the started intent in place, so the get below still finds it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VipPayRedeemActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100002, next.requestCode);
        assertFalse(App.Companion.getApp().isVip());

        // The redeem offer is payment_fail_guide_app_pay_id: vip_week; a failed try leaves it open.
        VipPayRedeemActivity redeem = open(VipPayRedeemActivity.class, next.intent);
        // The page formats its own price, with a space after the sign, unlike the store's $1.99.
        waitFor(() -> text(redeem, R.id.tvPrice).startsWith("$ 1.99"));
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.ERROR);
        redeem.findViewById(R.id.clStart).performClick();
        // A fixed half second of looper time: nothing is awaited, the check is only that the page
        // stays open after the error.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(redeem.isFinishing());
        StandInStore.setNextPurchaseResult(BillingClient.BillingResponseCode.OK);
        redeem.findViewById(R.id.clStart).performClick();
        waitFor(redeem::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());
        assertTrue(App.Companion.getApp().isVip());
        // Back on the main page, the member panel shows.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.flUserInfoContainer) instanceof VipUserInfoFragment);
    }

    @Test
    public void thePromotionShowsOnceADayToAFreeUser() {
        SubscriptionVipRepository repository = SubscriptionVipRepository.Companion.getInstance();
        // A past date under this key means the promotion has not been shown today.
        SPUtil.setSP("show_vip_promotion", "2000-01-01");
        assertTrue(repository.shouldShowPromotion());
        // Opening the page records today, so a second check on the same day gives false.
        open(VipPromotionActivity.class, new Intent());
        assertFalse(repository.shouldShowPromotion());

        SPUtil.setSP("show_vip_promotion", "2000-01-01");
        // With the old date back, a VIP user still gets false.
        App.Companion.getApp().setVip(true);
        assertFalse(repository.shouldShowPromotion());
    }
}
