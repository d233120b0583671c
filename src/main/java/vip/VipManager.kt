package vip

/** The VIP query of GoogleBilling, under the name AppPlugin uses. */
typealias VipManager = com.sysalor.googlepay.GoogleBilling
