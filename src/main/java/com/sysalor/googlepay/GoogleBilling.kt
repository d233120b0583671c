/*
 * Acts as a static facade that holds one GoogleBillingClient and forwards every purchase, product,
 * query and lifecycle call to it. init must run first: it stores the uuid, channel, debug flag and
 * context, then creates the client and calls reconnect on it. Until then billingClient is null, so
 * forwarding calls do nothing, boolean queries return false, product lookups return null and
 * getPurchases returns an empty list. Reading uuid, channel or context before init throws, because
 * they are lateinit.
 */
package com.sysalor.googlepay

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.sysalor.googlepay.client.GoogleBillingClient
import com.sysalor.googlepay.data.Product
import app.billing.PurchaseCallback
import purchase.PurchaseListener
import purchase.PurchaseService
import java.lang.ref.WeakReference

class GoogleBilling {
    companion object {
        //client
        private var billingClient: GoogleBillingClient? = null

        @JvmStatic
        var debug = false

        @JvmStatic
        lateinit var context: Context
            /**
             * The private setter means context can only be assigned through init.
             */
            private set

        // 用户的唯一标志
        @JvmStatic
        lateinit var uuid: String

        // 渠道标识
        @JvmStatic
        lateinit var channel: String

        private fun startConnection(context: Context) {
            // 新建客户端并启动连接
            billingClient = GoogleBillingClient(context)
            billingClient?.reconnect()
        }

        @JvmStatic
        fun init(context: Context, uuid: String, channel: String, debug: Boolean = false) {
            // These fields are assigned before startConnection, so they hold the new values by the
            // time the client is constructed.
            this.uuid = uuid
            this.debug = debug
            this.channel = channel
            //初始化sdk
            GoogleBilling.context = context
            startConnection(context)
        }

        /**
         * 设置策略
         * @param strategy PurchaseService
         */
        @JvmStatic
        fun setPurchaseService(strategy: PurchaseService) {
            // Every call that goes through billingClient is silently ignored until init has
            // run, because the client is still null.
            billingClient?.setStrategy(strategy)
        }

        /**
         * 设置钩子
         * @param hook PurchaseCallback
         */
        @JvmStatic
        fun setPurchaseCallback(hook: PurchaseCallback) {
            billingClient?.setHook(hook)
        }

        @JvmStatic
        fun consumePurchase(
            productId: String,
            purchaseListener: PurchaseListener
        ) {
            billingClient?.consumePurchase(productId, purchaseListener)
        }

        @JvmStatic
        fun inAppMessaging(activity: Activity) {
            billingClient?.inAppMessaging(activity)
        }

        @JvmStatic
        fun fetchActive() {
            billingClient?.fetchActivePurchases()
        }

        @JvmStatic
        fun launchPurchase(
            weakReferenceActivity: WeakReference<Activity>,
            productId: String,
            productType: String,
            obfuscatedAccountId: String,
            obfuscatedProfileId: String,
            listener: PurchaseListener
        ) {
            // The listener moves ahead of the two id strings here, since the client method takes
            // its arguments in that order.
            billingClient?.launchPurchaseFlow(weakReferenceActivity, productId, productType, listener,
                obfuscatedAccountId, obfuscatedProfileId)
        }

        @JvmStatic
        fun payUpgrade(
            activity: WeakReference<Activity>,
            productId: String,
            purchaseListener: PurchaseListener
        ) {
            // Only the first purchase from getPurchases is passed on. If the list is empty, which
            // is always the case before init, nothing is launched and purchaseListener is never
            // called.
            val list = getPurchases()
            if (list.isNotEmpty()) {
                //取第一条数据
                val purchase = list[0]
                billingClient?.launchUpgradeFlow(activity, purchase, productId, purchaseListener)
            }
        }

        @JvmStatic
        fun queryOldInAppSkuIsVip(): Boolean {
            // Returns false both when there is no client and when the client answers false, so
            // callers cannot tell the two apart.
            return billingClient?.queryOldInAppSkuIsVip() ?: false
        }

        @JvmStatic
        fun querySvip(): Boolean {
            return billingClient?.querySvip() ?: false
        }

        @JvmStatic
        fun queryVip(): Boolean {
            return billingClient?.checkSubscriptionActive() ?: false
        }

        @JvmStatic
        fun isVip() = queryVip()

        @JvmStatic
        fun isReady() = billingClient?.isReady() ?: false

        fun queryLifetimeVip(): Boolean {
            return billingClient?.hasActivePurchase() ?: false
        }

        @JvmStatic
        fun queryProduct(productId: String?, productType: String?): Product? {
            // A null or empty id or type returns null without touching the client.
            return if (productId.isNullOrEmpty() || productType.isNullOrEmpty()) {
                null
            } else {
                billingClient?.getProduct(productId, productType)
            }
        }

        @JvmStatic
        fun getProduct(productId: String, productType: String) = queryProduct(productId, productType)

        /**
         * @param isOnlyFetchCache 是否只获取本地缓存
         */
        @JvmStatic
        fun queryProduct(productId: String?, productType: String?, isOnlyFetchCache: Boolean = false): Product? {
            return if (productId.isNullOrEmpty() || productType.isNullOrEmpty()) {
                null
            } else {
                if (isOnlyFetchCache) {
                    billingClient?.queryProductCache(productId)
                } else {
                    billingClient?.getProduct(productId, productType)
                }
            }
        }

        @JvmStatic
        fun getPurchases(): java.util.ArrayList<Purchase> {
            // Falls back to a new empty list when there is no client.
            return billingClient?.queryPurchases() ?: arrayListOf()
        }

        @JvmStatic
        fun queryPurchaseHistoryAsync(
            params: QueryPurchaseHistoryParams,
            listener: PurchaseHistoryResponseListener
        ): Unit? {
            // Returns null rather than Unit when there is no client, which lets a caller detect
            // that the request was never sent.
            return billingClient?.queryPurchaseHistoryAsync(params, listener)
        }

        /**
         * Drops the purchase listener, so a screen that stops hears no more results.
         */
        @JvmStatic
        fun release() {
            billingClient?.clearListener()
        }

        @JvmStatic
        fun unbind() {
            // The billingClient field keeps its reference after this call; only init replaces it.
            billingClient?.unbind()
        }
    }
}
