// Part of the Google Play Billing stand-in (see BillingClient.java): a callback the app passes.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
