/*
 * Converts Play Billing ProductDetails into the app's Product model and parses ISO 8601 periods
 * such as P1M into counts and cycle units. A subscription is read from its first offer. The last
 * pricing phase of that offer is the base price, and the first phase becomes an introductory offer
 * only when there are several phases. Other product types use their one-time offer.
 */
package com.sysalor.googlepay.data

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails

/**
 * Returns the length in its smallest nonzero unit, not always in days: P1W2D gives 7+2=9 days, P3M
 * gives 3 months and P1Y gives 1 year.
 */
private fun parseDurationDays(period: String): Int {
    try {
        // P1Y, P3Y, P1M
        var pStr = period.split("P")[1]
        // Y, M , W, D
        if (!pStr.contains("Y")) {
            // A missing unit is prefixed with zero so that each split below finds its letter; for
            // example P3M becomes 0Y3M.
            pStr = "0Y$pStr"
        }

        val yearLst = pStr.split("Y")
        val year = yearLst[0].toInt()
        pStr = yearLst[1]
        if (!pStr.contains("M")) {
            pStr = "0M$pStr"
        }
        val monthLst = pStr.split("M")
        val month = monthLst[0].toInt()
        pStr = monthLst[1]
        if (!pStr.contains("W")) {
            pStr = "0W$pStr"
        }
        val weekLst = pStr.split("W")
        val week = weekLst[0].toInt()
        pStr = weekLst[1]
        if (!pStr.contains("D")) {
            pStr = "0D$pStr"
        }
        val dayLst = pStr.split("D")
        val day = dayLst[0].toInt()

        // An all-zero period such as P0D falls through to the default of 1, and so does any parse
        // error caught below.
        when {
            day != 0 -> {
                return year * 365 + month * 30 + week * 7 + day
            }
            week != 0 -> {
                return year * 52 + month * 4 + week
            }
            month != 0 -> {
                return year * 12 + month
            }
            year != 0 -> {
                return year
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // default 1 days
    return 1
}

/**
 * Any other letter, including Y, maps to YEAR.
 */
private fun toCycleUnit(s: String) = when (s) {
    "D" -> CycleUnit.DAY
    "W" -> CycleUnit.WEEK
    "M" -> CycleUnit.MONTH
    else -> CycleUnit.YEAR
}

private fun offerTypeName(priceAmountMicros: Long) =
    if (priceAmountMicros == 0L) "freeTrial" else "offer"

internal fun String.parseDays() = parseDurationDays(this)

internal fun String.getCycleUnit() = toCycleUnit(this)

internal fun Long.getOfferType() = offerTypeName(this)

fun ProductDetails.toProduct(): Product? {
    return when (productType) {
        ProductType.SUBS -> {
            // Only the first offer is used; a missing offer list yields null.
            val offerDetails = subscriptionOfferDetails?.get(0) ?: return null

            val phaseList = offerDetails.pricingPhases.pricingPhaseList
            val basePhase = phaseList.lastOrNull() ?: return null

            val firstPricingPhase = phaseList.firstOrNull() ?: return null

            // A single phase means there is no introductory offer, only the base price.
            val offer = if (phaseList.size != 1) {
                Offer.fromOfferPhase(firstPricingPhase)
            } else {
                null
            }

            Product.fromBasicPhase(
                productId,
                productType,
                offerDetails.offerToken,
                basePhase,
                offer
            )
        }
        else -> {
            // Without one-time offer details the product maps to null.
            val details = oneTimePurchaseOfferDetails ?: return null
            Product.create(
                productId,
                productType,
                "",
                details.formattedPrice,
                details.priceAmountMicros,
                details.priceCurrencyCode,
                description
            )
        }
    }
}
