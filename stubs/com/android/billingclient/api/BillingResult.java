// Part of the Google Play Billing stand-in (see BillingClient.java): a call's outcome.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public static final class Builder {
        private final BillingResult r = new BillingResult();

        public Builder setResponseCode(int code) { r.responseCode = code; return this; }
        public Builder setDebugMessage(String message) { r.debugMessage = message; return this; }
        public BillingResult build() { return r; }
    }

    public static Builder newBuilder() { return new Builder(); }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }
}
