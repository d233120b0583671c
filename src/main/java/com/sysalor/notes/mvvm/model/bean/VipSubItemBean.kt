/*
 * Describes one subscription choice as a Product plus mutable selection, recommendation,
 * display-text and trial-point state; it is Serializable, and every field except select and
 * product has a default.
 */
package com.sysalor.notes.mvvm.model.bean

import com.sysalor.googlepay.data.Product
import java.io.Serializable

data class VipSubItemBean(
    var select: Boolean,
    var title: String = "",
    var product: Product,
    var guideVipPrice: String = "",
    var guideVipPriceAmountMicros: Long = 0,
    var isRecommend: Boolean = false,
    var firstDes: String = "",
    var secondDes: String = "",
    var pointsNumberString: String = "",
    var isTrialPoint: Boolean = false,
    var pointTrialNumber: Int = 0
) : Serializable
