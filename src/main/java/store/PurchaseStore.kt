package store

/** The product strategy that tells the billing client what each product is. */
typealias PurchaseStore = com.sysalor.quickart.pay.ProductStrategy
