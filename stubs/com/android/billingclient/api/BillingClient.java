// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), a billing
// service that can't run here. Only the members the app calls. It connects, then answers from
// StandInStore: no products and no purchases, so every purchase check stays unpaid, until a test's
// own call sets them there. A purchase flow ends cancelled unless a test set its outcome.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The setup callback runs at once, on the caller's thread, and always reports OK, whereas the
     * library connects to the Play service asynchronously and may report a failure.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            ProductDetails d = StandInStore.product(p.productId);
            if (d != null && d.getProductType().equals(p.productType)) {
                found.add(d);
            }
        }
        l.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), StandInStore.owned(params.productType));
    }

    /**
     * History is built only from purchases still owned, so a consumed purchase is missing here,
     * unlike the library, whose history also lists consumed ones.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : StandInStore.owned(params.productType)) {
            records.add(new PurchaseHistoryRecord(p));
        }
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = StandInStore.byToken(params.purchaseToken);
        if (p != null) {
            p.acknowledged = true;
        }
        l.onAcknowledgePurchaseResponse(result(p == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean owned = StandInStore.consume(params.purchaseToken);
        l.onConsumeResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken);
    }

    /**
     * No message is shown and the listener is never called here, whereas the library may show
     * in-app messages and reports the outcome to the listener.
     */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(BillingResponseCode.OK);
    }

    /** Shows no sheet: the outcome is the one a test set in StandInStore, else the user cancels. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        int code = StandInStore.nextFlowCode;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK) {
            ProductDetails d = params.productDetailsParamsList.get(0).productDetails;
            Purchase p = new Purchase(d.getProductId(), "GPA.stand-in." + System.nanoTime(),
                    "token-" + System.nanoTime(), System.currentTimeMillis(),
                    new AccountIdentifiers(params.obfuscatedAccountId, params.obfuscatedProfileId));
            StandInStore.own(d.getProductType(), p);
            purchases = new ArrayList<>();
            purchases.add(p);
        }
        StandInStore.nextFlowCode = BillingResponseCode.USER_CANCELED;
        if (listener != null) {
            // The purchases listener runs synchronously inside launchBillingFlow, before it
            // returns, while the library calls it later, once the user leaves the sheet.
            listener.onPurchasesUpdated(result(code), purchases);
        }
        return result(BillingResponseCode.OK);
    }
}
