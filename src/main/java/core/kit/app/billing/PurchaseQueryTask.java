package core.kit.app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/** Asks Google Play for the user's purchases of one type (e.g. "subs") and hands them to the callback on the screen's thread. */
public final class PurchaseQueryTask implements Runnable {
    /** Receives the purchases the query found; an unanswered query hands over none. */
    public interface Callback {
        void onPurchases(String productType, List<Purchase> purchases);
    }

    private final BillingManager manager;
    private final String productType;
    private final String productId;
    private final Callback callback;
    private final Activity activity;

    /** productId, when given, keeps only the purchases of that product. */
    public PurchaseQueryTask(BillingManager manager, String productType, String productId, Callback callback, Activity activity) {
        this.manager = manager;
        this.productType = productType;
        this.productId = productId;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Run by queryPurchases only once the client is ready.
        manager.getClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), (result, purchases) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // A failed query ends here, and the callback is not called.
                return;
            }
            if (productId != null) {
                // Purchases are kept when their product list contains productId, so a purchase of
                // several products stays if one of them matches.
                purchases.removeIf(p -> !p.getProducts().contains(productId));
            }
            // The billing listener may run off the main thread. runOnUiThread runs at once when
            // already on it.
            activity.runOnUiThread(() -> callback.onPurchases(productType, purchases));
        });
    }
}
