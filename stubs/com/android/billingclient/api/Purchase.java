// Part of the Google Play Billing stand-in (see BillingClient.java): a purchase the store made.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final AccountIdentifiers accountIdentifiers;
    boolean acknowledged;

    Purchase(String productId, String orderId, String purchaseToken, long purchaseTime, AccountIdentifiers ids) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.accountIdentifiers = ids;
    }

    public List<String> getProducts() { return Collections.singletonList(productId); }
    public String getOrderId() { return orderId; }
    public String getPurchaseToken() { return purchaseToken; }
    public long getPurchaseTime() { return purchaseTime; }
    public boolean isAcknowledged() { return acknowledged; }
    public AccountIdentifiers getAccountIdentifiers() { return accountIdentifiers; }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":"
                + purchaseTime + ",\"purchaseToken\":\"" + purchaseToken + "\",\"acknowledged\":" + acknowledged + "}";
    }
}
