/*
 * Maps payment strategy keys to a product id and billing type, served through a lazily created
 * singleton. products() reads a JSON object from Firebase Remote Config, falls back to a bundled
 * asset when that string is empty, and refills the shared strategyMap. productStrategyMap() and
 * productStrategy() load that map on first use. The remaining methods classify product ids by
 * substring or defer to IStrategy defaults.
 */
package com.sysalor.quickart.pay

import android.util.Log
import com.sysalor.googlepay.interfaces.IStrategy
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.AssetsUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class ProductStrategy : IStrategy {

    /**
     * Shared cache of key to Pair(productId, "subs" or "inapp"), written only by products() and
     * returned directly to callers.
     */
    private val strategyMap = ConcurrentHashMap<String, Pair<String, String>>()

    companion object {
        /**
         * 引导用户支付key
         */
        const val GUIDE_VIP = "Guide_VIP"

        const val FIRST_PAYMENT_ITEM = "first_payment_item"

        /**
         * 第二个支付点
         */
        const val SECOND_PAYMENT_ITEM = "second_payment_item"

        /**
         * 第三个支付点
         */
        const val THIRD_PAYMENT_ITEM = "third_payment_item"

        /**
         * detainmant_guide_app_pay_id
         */
        const val DETAINMANT_GUIDE_APP_PAY_ID = "detainmant_guide_app_pay_id"

        /**
         * payment_fail_guide_app_pay_id
         */
        const val PAYMENT_FAIL_GUIDE_APP_PAY_ID = "payment_fail_guide_app_pay_id"

        /**
         * 设置支付key
         */
        const val SETTING_PAYMENT_PAY_ID = "setting_payment_pay_id"

        const val NEW_GUIDE_VIP = "new_Guide_VIP"

        const val NEW_FIRST_PAYMENT_ITEM = "new_first_payment_item"

        const val NEW_SECOND_PAYMENT_ITEM = "new_second_payment_item"

        const val NEW_THIRD_PAYMENT_ITEM = "new_third_payment_item"

        // Volatile so the double-checked lock in getInstance sees a fully built instance from any
        // thread.
        @Volatile
        private var instance: ProductStrategy? = null

        fun getInstance(): ProductStrategy {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ProductStrategy()
                    }
                }
            }
            return instance!!
        }
    }

    override fun products(): ConcurrentHashMap<String, Pair<String, String>> {
        // Remote Config yields an empty string when this key has no value, which selects the asset
        // fallback below.
        var strategyJson = FirebaseRemoteConfig.getInstance().getString("Configure_payment_ID_by_country")
        if (strategyJson.isNotEmpty()) {
            Log.e("billing", "使用Firebase支付策略-strategy:${strategyJson}")
        }

        if (strategyJson.isEmpty()) {
            strategyJson = AssetsUtil.getAssetsFile(App.app, "payment/Strategy.json")
            Log.e("billing", "使用本地支付策略-strategy:${strategyJson}")
        }

        // Cleared before refilling so keys dropped from the JSON don't linger; a concurrent reader
        // can briefly see an empty or partial map.
        strategyMap.clear()
        try {
            // Invalid JSON or a null value is caught below, leaving whatever entries were added
            // before the failure.
            val jsonObject = JSONObject(strategyJson)
            val iterator = jsonObject.keys()
            while (iterator.hasNext())  {
                val databaseKey = iterator.next()
                val productId = jsonObject.getString(databaseKey)
                // Keys with an empty product id are left out of the map.
                if (productId.isNotEmpty()) {
                    // For example "vip_lifetime_pro" becomes an inapp product, while "vip_month"
                    // becomes a subs product.
                    if (!databaseKey.contains("vip_lifetime")) {
                        strategyMap[databaseKey] = Pair(productId, "subs")
                    } else {
                        strategyMap[databaseKey] = Pair(productId, "inapp")
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return strategyMap
    }

    override fun productStrategy(key: String): Pair<String, String>? {
        // Returns null when the key is absent.
        val productStrategyMap = productStrategyMap()
        return if (productStrategyMap.containsKey(key)) {
            productStrategyMap[key]
        } else {
            null
        }
    }

    override fun productStrategyMap(): ConcurrentHashMap<String, Pair<String, String>> {
        // An empty map triggers a reload, so a strategy that yields no entries is reparsed on
        // every call.
        if (strategyMap.isEmpty()) {
            products()
        }
        return strategyMap
    }

    override fun isSvipProduct(productId: String) = productId.contains("svip")

    override fun isOldInAppSku(productId: String) = false

    /**
     * 是否为终身会员产品id
     */
    override fun isForeverProduct(productId: String) = (productId.contains("permanent") || productId.contains("payment"))

    override fun isNonConsumableProduct(sku: String): Boolean {
        return super.isNonConsumableProduct(sku)

    }

    /**
     * 是否是非消耗型的VIP商品
     */
    override fun isNonConsumableVipProduct(sku: String): Boolean {
        return super.isNonConsumableVipProduct(sku)
    }

    override fun isConsumableProduct(sku: String): Boolean {
        return super.isConsumableProduct(sku)
    }
}
