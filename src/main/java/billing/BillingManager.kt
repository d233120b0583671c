package billing

/** The app's billing entry point is GoogleBilling under the name its callers use. */
typealias BillingManager = com.sysalor.googlepay.GoogleBilling
