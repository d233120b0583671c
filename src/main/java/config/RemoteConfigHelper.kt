package config

/** The payment product configuration (ProductStrategy), under the name PayHook uses. */
typealias RemoteConfigHelper = com.sysalor.quickart.pay.ProductStrategy
