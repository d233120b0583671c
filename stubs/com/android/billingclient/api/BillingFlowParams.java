// Part of the Google Play Billing stand-in (see BillingClient.java): what a purchase flow buys.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;
    String obfuscatedAccountId;
    String obfuscatedProfileId;
    SubscriptionUpdateParams subscriptionUpdateParams;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { p.productDetailsParamsList = list; return this; }
        public Builder setObfuscatedAccountId(String id) { p.obfuscatedAccountId = id; return this; }
        public Builder setObfuscatedProfileId(String id) { p.obfuscatedProfileId = id; return this; }
        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams u) { p.subscriptionUpdateParams = u; return this; }
        public BillingFlowParams build() { return p; }
    }

    public static final class ProductDetailsParams {
        ProductDetails productDetails;
        String offerToken;

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails d) { p.productDetails = d; return this; }
            public Builder setOfferToken(String token) { p.offerToken = token; return this; }
            public ProductDetailsParams build() { return p; }
        }
    }

    public static final class SubscriptionUpdateParams {
        String oldPurchaseToken;
        int replacementMode;

        public static final class ReplacementMode {
            public static final int CHARGE_PRORATED_PRICE = 2;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SubscriptionUpdateParams p = new SubscriptionUpdateParams();

            public Builder setOldPurchaseToken(String token) { p.oldPurchaseToken = token; return this; }
            public Builder setSubscriptionReplacementMode(int mode) { p.replacementMode = mode; return this; }
            public SubscriptionUpdateParams build() { return p; }
        }
    }
}
