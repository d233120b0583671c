package product

/** The payment product configuration (ProductStrategy), under the name PointsOrder uses. */
typealias ProductConfig = com.sysalor.quickart.pay.ProductStrategy
