package payment

/** GoogleBilling's purchases and product lookups, under the name PayHook uses. */
typealias PurchaseCache = com.sysalor.googlepay.GoogleBilling
