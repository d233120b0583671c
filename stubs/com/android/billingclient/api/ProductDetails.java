// Part of the Google Play Billing stand-in (see BillingClient.java): a product the store sells.
// Tests build one with subscription(...) or inApp(...) and hand it to StandInStore.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProductDetails {

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
        public String getBillingPeriod() { return billingPeriod; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, List<PricingPhase> phases) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getOfferToken() { return offerToken; }
        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final PricingPhase price;

        OneTimePurchaseOfferDetails(PricingPhase price) { this.price = price; }

        public String getFormattedPrice() { return price.getFormattedPrice(); }
        public long getPriceAmountMicros() { return price.getPriceAmountMicros(); }
        public String getPriceCurrencyCode() { return price.getPriceCurrencyCode(); }
    }

    private final String productId;
    private final String productType;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    private ProductDetails(String productId, String productType, String description,
                           List<SubscriptionOfferDetails> subs, OneTimePurchaseOfferDetails oneTime) {
        this.productId = productId;
        this.productType = productType;
        this.description = description;
        this.subscriptionOfferDetails = subs;
        this.oneTimePurchaseOfferDetails = oneTime;
    }

    /** A subscription with one offer; its phases run in order, the last is the base price. */
    public static ProductDetails subscription(String productId, String offerToken, PricingPhase... phases) {
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails(offerToken, Arrays.asList(phases)));
        return new ProductDetails(productId, BillingClient.ProductType.SUBS, "", offers, null);
    }

    public static ProductDetails inApp(String productId, String formattedPrice, long micros, String currency) {
        return new ProductDetails(productId, BillingClient.ProductType.INAPP, "", null,
                new OneTimePurchaseOfferDetails(new PricingPhase(formattedPrice, micros, currency, "")));
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getDescription() { return description; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOfferDetails; }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTimePurchaseOfferDetails; }
}
