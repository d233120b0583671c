package billing

/** The VIP check of GoogleBilling, under the name VipServiceImpl uses. */
typealias VipChecker = com.sysalor.googlepay.GoogleBilling
