/*
 * Holds one purchase's product, order, count, time, token and type as a mutable Serializable
 * record.
 */
package com.obsavel.billing

import java.io.Serializable

class PayData(
    var productId: String,
    var orderId: String,
    var orderCount: Int,
    var purchaseTime: Long,
    var purchaseToken: String,
    var productType: String,
) : Serializable
