/*
 * Describes a purchasable Play Billing product with its base price, billing cycle and an optional
 * Offer. fromBasicPhase fills the price and cycle from a base PricingPhase in the same way
 * Offer.fromOfferPhase does. create builds one without any pricing phase, so the cycle keeps its
 * defaults of DAY and 1, and offer stays null.
 */
package com.sysalor.googlepay.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

data class Product(
    var id: String,
    var type: String,
    var token: String,
    var price: String,//产品价格字符串
    var priceAmountMicros: Long,//产品价格的数值部分
    var priceCurrencyCode: String,//产品价格的货币
    var cycleUnit: CycleUnit = CycleUnit.DAY,//周期单位
    var cycleCount: Int = 1,//周期个数
    var describe: String,
    var offer: Offer? = null
) : Serializable {

    /**
     * 是否有免费使用时间
     */
    fun hasFreeTrialPeriod() = offer?.run { priceAmountMicros == 0L } ?: false

    companion object {
        /**
         * 根据[basicPhase]构建对象
         *
         */
        fun fromBasicPhase(
            id: String,
            type: String,
            token: String,
            basicPhase: ProductDetails.PricingPhase,
            offer: Offer?
        ): Product {
            // describe is passed as empty, and the given offer is stored as is, so
            // hasFreeTrialPeriod depends on it being non-null with zero micros.
            return Product(
                id,
                type,
                token,
                basicPhase.formattedPrice,
                basicPhase.priceAmountMicros,
                basicPhase.priceCurrencyCode,
                // 周期单位取自计费周期的最后一个字符
                basicPhase.billingPeriod.last().toString().getCycleUnit(),
                basicPhase.billingPeriod.parseDays(),
                "",
                offer
            )
        }

        /**
         * 直接构建对象
         */
        fun create(
            id: String,
            type: String,
            token: String,
            price: String,
            priceMicros: Long,
            priceCurrencyCode: String,
            describe: String
        ): Product {
            // The named argument is needed because cycleUnit and cycleCount sit between
            // priceCurrencyCode and describe. They are skipped so they keep DAY and 1.
            return Product(
                id,
                type,
                token,
                price,
                priceMicros,
                priceCurrencyCode,
                describe = describe
            )
        }
    }
}
