package com.sysalor.notes.pay

import java.io.Serializable

/**
 * Server reply for an order. cur_order_id defaults to empty and subscription_state to -1 when the
 * server omits them; product_type is 1 for INAPP and 2 for SUBS.
 */
data class OrderResult(
        val usd_price: Double,          //以美刀计算的商品价格
        val cur_order_id: String = "",      //订单id
        val expires_date: String,       //订阅过期日期
        val failStatus: Int,            //订单处理结果
        val notification_type: Int,     //订单类型
        val payStatus: Int,             //成功后，服务器的处理结果
        val product_id: String,         //商品id
        val product_type: Int,          //商品类型 INAPP=1 SUBS=2
        val retCode: Int,               //外部传递的错误信息码(包含所有结果码)
        val retMsg: String,             //外部传递的错误信息Msg(包含所有结果码具体信息)
        val serverDate: String,         //数据上次更新日期
        val serverTime: Long,           //数据上次更新时间
        val subscription_state: Int = -1,      //订阅状态
) : Serializable
