// Part of the Google Play Billing stand-in (see BillingClient.java): a callback the app passes.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
