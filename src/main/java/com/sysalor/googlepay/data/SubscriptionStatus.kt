/*
 * Holds a subscription status record that Gson can fill from JSON. Each @SerializedName lets a
 * field be read from either its camelCase key or an alternate key such as a snake_case or
 * ret-prefixed one. It carries product and order identity, VIP validity, notification type, expiry
 * and a response code. toString renders product, order, VIP and account-hold state as text.
 */
package com.sysalor.googlepay.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gp订阅状态类
 */
class SubscriptionStatus : Serializable {
    var primaryKey: Int = 0

    /**
     * 商品类型
     */
    @SerializedName(value = "productType", alternate = ["product_type"])
    var productType: Int = 0

    /**
     * 商品id
     */
    @SerializedName(value = "productId", alternate = ["product_id"])
    var productId: String = ""

    /**
     * 订单id
     */
    var orderId: String = ""

    /**
     * 订单token
     */
    var purchaseToken: String = ""

    /**
     * VIP 状态 1有效 2无效
     */
    @SerializedName(value = "vipStatus", alternate = ["vip_status"])
    var vipStatus: Int = VIP_STATUS_INVALID

    /**
     * 通知类型
     */
    @SerializedName(value = "notificationType", alternate = ["notification_type"])
    var notificationType: Int = -2

    /**
     * 过期时间
     */
    @SerializedName(value = "expiresDate", alternate = ["expires_date"])
    val expiresDate: String = ""

    /**
     * The private setter leaves this field to Gson's reflective fill or to code in this class. Its
     * values are compared against RET_CODE_SUCCESS and RET_CODE_FAIL.
     */
    @SerializedName(value = "responseCode", alternate = ["retCode"])
    var responseCode: Int = 0
        private set

    @SerializedName(value = "failCode", alternate = ["failStatus"])
    val failCode: Int = -1

    @SerializedName(value = "message", alternate = ["retMsg"])
    val message: String = ""

    val serverDate: String = ""

    var purchaseTime: Long = 0

    /**
     * 服务端响应的时间
     */
    var serverTime: Long = 0

    /**
     * Any vipStatus other than VIP_STATUS_AVAILABLE, including VIP_STATUS_ERROR, prints as
     * invalid. Only notificationType 5 is shown as account hold.
     */
    override fun toString(): String {
        return "商品id:$productId, " +
                "订单id:$orderId, " +
                "vip状态:${if(vipStatus == VIP_STATUS_AVAILABLE) "有效" else "无效" }, " +
                "账号保留状态:${if(notificationType == 5) "是" else "否"} "
    }

    companion object {
        const val VIP_STATUS_ERROR = 0
        const val VIP_STATUS_AVAILABLE = 1
        const val VIP_STATUS_INVALID = 2

        const val RET_CODE_SUCCESS = 1
        const val RET_CODE_FAIL = 0
    }
}
