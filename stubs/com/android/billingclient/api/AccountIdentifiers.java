// Part of the Google Play Billing stand-in (see BillingClient.java): the ids a purchase flow was given.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String accountId, String profileId) {
        this.obfuscatedAccountId = accountId;
        this.obfuscatedProfileId = profileId;
    }

    public String getObfuscatedAccountId() { return obfuscatedAccountId; }
    public String getObfuscatedProfileId() { return obfuscatedProfileId; }
}
