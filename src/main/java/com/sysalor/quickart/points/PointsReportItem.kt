package com.sysalor.quickart.points

/**
 * One Google Play order as it is sent to the points server and kept in the order list that
 * PointsOrder compares against; equal fields make equal items, which the comparison rests on.
 * productType is 1 for in-app products and 2 for subscriptions.
 */
data class PointsReportItem(
    var orderId: String = "",
    var productId: String = "",
    var productType: Int = 0,
    var purchaseTime: Long = 0,
    var purchaseToken: String = "",
)
