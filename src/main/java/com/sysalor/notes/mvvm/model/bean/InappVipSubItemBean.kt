package com.sysalor.notes.mvvm.model.bean

import java.io.Serializable

/**
 * vip支持订阅其中一项是，是否有促销引导
 */
data class InappVipSubItemBean(
    /**
     * 是否有促销信息引导
     */
    var guide: Boolean = false,

    var paymentOptions: String = "",

    var vipPrice: String = "",
    var vipPriceAmountMicros: Long = 0L,
) : Serializable
