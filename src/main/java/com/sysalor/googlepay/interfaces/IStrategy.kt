package com.sysalor.googlepay.interfaces

import com.android.billingclient.api.BillingClient
import purchase.PurchaseService
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's payment products: each strategy key names a (productId, productType) pair. What a
 * product is follows from that: a subscription or a lifetime (forever) product grants VIP, an
 * in-app product outside the strategy (points) is consumed. GoogleBillingClient asks these through
 * PurchaseService.
 */
interface IStrategy : PurchaseService {
    fun products(): ConcurrentHashMap<String, Pair<String, String>>
    fun productStrategy(key: String): Pair<String, String>?
    fun productStrategyMap(): ConcurrentHashMap<String, Pair<String, String>>
    fun isSvipProduct(productId: String): Boolean
    fun isOldInAppSku(productId: String): Boolean
    fun isForeverProduct(productId: String): Boolean

    /**
     * A subscription is a strategy entry holding this productId with type SUBS.
     */
    private fun isSubsProduct(sku: String) =
        productStrategyMap().values.any { it.first == sku && it.second == BillingClient.ProductType.SUBS }

    /**
     * Forever and old in-app SKUs are the non-consumables.
     */
    fun isNonConsumableVipProduct(sku: String) = isForeverProduct(sku) || isOldInAppSku(sku)
    fun isNonConsumableProduct(sku: String) = isNonConsumableVipProduct(sku)
    /**
     * Consumable means neither non-consumable nor a subscription, such as points.
     */
    fun isConsumableProduct(sku: String) = !isNonConsumableProduct(sku) && !isSubsProduct(sku)

    /**
     * Anything not a strategy subscription counts as in-app, unknown ids included.
     */
    fun isInAppProduct(productId: String) = !isSubsProduct(productId)
    fun isOneTimeProduct(productId: String) = isConsumableProduct(productId)
    fun isLifetimeProduct(productId: String) = isForeverProduct(productId)

    /**
     * The PurchaseService product map is the strategy map itself.
     */
    override fun getPurchases() = productStrategyMap()
    override fun isPurchased(productId: String) = isConsumableProduct(productId)
    override fun isSubscribed(productId: String) = isNonConsumableVipProduct(productId)
    override fun isConsumed(productId: String) =
        isNonConsumableProduct(productId) && !isNonConsumableVipProduct(productId)
    override fun isTrialActive(productId: String) = !isPurchased(productId) && !isConsumed(productId)
    override fun isAvailable(productId: String) = isOldInAppSku(productId)
}
