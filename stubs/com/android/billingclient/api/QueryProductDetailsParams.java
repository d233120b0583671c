// Part of the Google Play Billing stand-in (see BillingClient.java): which products to look up.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) { this.productList = productList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> list;

        public Builder setProductList(List<Product> list) { this.list = list; return this; }
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(list); }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String id;
            private String type;

            public Builder setProductId(String id) { this.id = id; return this; }
            public Builder setProductType(String type) { this.type = type; return this; }
            public Product build() { return new Product(id, type); }
        }
    }
}
