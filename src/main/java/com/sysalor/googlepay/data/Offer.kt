/*
 * Holds one discounted or free-trial pricing phase of a Play Billing product as a serializable
 * value. fromOfferPhase copies the price text, micros and currency from a PricingPhase. It derives
 * the type from the micros, and the cycle unit and count from billingPeriod.
 */
package com.sysalor.googlepay.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 * 产品的优惠活动
 */
data class Offer(
    var type: String = OFFER_TYPE_OFFER,//offer or freeTrial
    var price: String,//价格
    var priceAmountMicros: Long,//价格的数值
    var priceCurrencyCode: String,//价格的货币
    var cycleUnit: CycleUnit,//周期单位
    var cycleCount: Int,//周期个数
    var describe: String//商品描述
) : Serializable {
    companion object {
        const val OFFER_TYPE_FREE_TRIAL = "freeTrial"
        const val OFFER_TYPE_OFFER = "offer"

        /**
         * describe is always left empty here. An empty billingPeriod makes last() throw
         * NoSuchElementException before the Offer is built.
         */
        fun fromOfferPhase(offerPhase: ProductDetails.PricingPhase): Offer {
            return Offer(
                offerPhase.priceAmountMicros.getOfferType(),
                offerPhase.formattedPrice,
                offerPhase.priceAmountMicros,
                offerPhase.priceCurrencyCode,
                // 周期单位取自计费周期的最后一个字符
                offerPhase.billingPeriod.last().toString().getCycleUnit(),
                offerPhase.billingPeriod.parseDays(),
                ""
            )
        }
    }
}
