package com.sysalor.notes.pay

import java.io.Serializable

/**
 * Purchase record passed to PayValue for reporting and caching; productType holds the text "inapp"
 * or "subs", not the numeric 1 or 2.
 */
class PayData(
        var productId: String,              //商品id
        var orderId: String,                //订单Id
        var orderCount: Int,                //订单数量
        var purchaseTime: Long,             //购买时间
        var purchaseToken: String,          //购买token
        var productType: String             //商品类型 inapp：一次性 subs：订阅
) : Serializable
