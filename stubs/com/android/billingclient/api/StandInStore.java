// Part of the Google Play Billing stand-in (see BillingClient.java): the store's side. It holds
// nothing until a test's own call sets products, an owned purchase or the outcome of the next
// purchase flow; nothing in the app calls it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInStore {
    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> inapp = new ArrayList<>();
    private static final List<Purchase> subs = new ArrayList<>();
    static int nextFlowCode = BillingClient.BillingResponseCode.USER_CANCELED;

    private StandInStore() {
    }

    /** Test hook: a product the store sells. */
    public static synchronized void setProduct(ProductDetails details) {
        products.put(details.getProductId(), details);
    }

    /** Test hook: the user's next purchase flow ends with this response code (OK buys). */
    public static synchronized void setNextPurchaseResult(int responseCode) {
        nextFlowCode = responseCode;
    }

    /** Test hook: a purchase the account already owns. */
    public static synchronized Purchase setOwned(String productType, String productId, String accountId) {
        Purchase p = new Purchase(productId, "GPA.stand-in." + System.nanoTime(), "token-" + System.nanoTime(),
                System.currentTimeMillis(), new AccountIdentifiers(accountId, null));
        own(productType, p);
        return p;
    }

    /** Test hook: back to an empty store. */
    public static synchronized void reset() {
        products.clear();
        inapp.clear();
        subs.clear();
        nextFlowCode = BillingClient.BillingResponseCode.USER_CANCELED;
    }

    static synchronized ProductDetails product(String id) {
        return products.get(id);
    }

    static synchronized void own(String type, Purchase p) {
        (BillingClient.ProductType.SUBS.equals(type) ? subs : inapp).add(p);
    }

    static synchronized List<Purchase> owned(String type) {
        return new ArrayList<>(BillingClient.ProductType.SUBS.equals(type) ? subs : inapp);
    }

    static synchronized Purchase byToken(String token) {
        for (Purchase p : subs) if (p.getPurchaseToken().equals(token)) return p;
        for (Purchase p : inapp) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }

    static synchronized boolean consume(String token) {
        return inapp.removeIf(p -> p.getPurchaseToken().equals(token));
    }
}
