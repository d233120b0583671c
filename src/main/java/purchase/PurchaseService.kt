/*
 * Declares per-product purchase queries; isPurchased and isSubscribed default to false, and the
 * other four members must be implemented.
 */
package purchase

import java.util.concurrent.ConcurrentHashMap

/**
 * 购买查询接口
 */
interface PurchaseService {

    fun isPurchased(productId: String): Boolean = false
    fun isSubscribed(productId: String): Boolean = false
    fun isConsumed(productId: String): Boolean
    fun isTrialActive(productId: String): Boolean
    fun getPurchases(): ConcurrentHashMap<String, Pair<String, String>>
    fun isAvailable(productId: String): Boolean
}
