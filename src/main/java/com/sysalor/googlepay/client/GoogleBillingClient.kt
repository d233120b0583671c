/*
 * Wraps the Google Play Billing client to restore owned purchases, cache product details, launch
 * purchase and subscription-replacement flows, and report results to a PurchaseListener and a
 * PurchaseCallback hook. After reconnect() starts the connection, a successful
 * onBillingSetupFinished clears the shared `purchases` and `productDetailsCache` lists on an IO
 * coroutine and refills them from async callbacks. `restored` becomes true once both purchase
 * queries have answered, and from then on the check methods read the cached list instead of
 * querying. New purchases arrive in onPurchasesUpdated, which stores them and passes the first to
 * handlePurchase; that method acknowledges it or dispatches it by the strategy's per-product
 * rules, then writes a database record. Several lookups block the calling thread in a sleep loop
 * for up to 2 or 3 seconds while they wait for async callbacks.
 */
package com.sysalor.googlepay.client

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import app.billing.PurchaseCallback
import com.obsavel.libgeneral.log.EnToolLog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.sysalor.googlepay.data.Product
import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.disk.LocalDataSource
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import com.sysalor.googlepay.data.toProduct
import com.sysalor.googlepay.interfaces.IStrategy
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import purchase.PurchaseListener
import purchase.PurchaseService
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class GoogleBillingClient(
    context: Context,
) : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Stored as passed in; getSubscriptionDatabase reads its applicationContext each time.
     */
    private val appContext = context

    /**
     * Coroutines started here all switch to Dispatchers.IO for database writes and purchase and
     * detail refreshes.
     */
    private val scope = MainScope()

    /**
     * Becomes true only when both purchase queries in queryAllPurchases return OK. reconnect and
     * fetchActivePurchases reset it. It is volatile because billing callbacks and IO coroutines
     * write it while other threads read it.
     */
    @Volatile
    private var restored = false

    /**
     * Null until setStrategy. While it is null, every `strategy?.x(...) == true` test in this
     * class is false.
     */
    private var strategy: PurchaseService? = null

    /**
     * Result code of the last billing setup, 0 before any setup finishes. Each launchPurchaseFlow
     * passes it to hook.onError.
     */
    private var responseCode: Int = 0

    /**
     * Each launch call replaces it, and clearListener sets it to null. It receives the numeric
     * outcome codes chosen in onPurchasesUpdated, acknowledgePurchase and dispatchPurchase.
     */
    private var purchaseListener: PurchaseListener? = null

    private var hook: PurchaseCallback? = null

    /**
     * Details of the product whose flow was last launched. Its type picks the handlePurchase
     * branch and the database type code for whatever purchase arrives next, even if that purchase
     * is for a different product.
     */
    private var selectedProduct: ProductDetails? = null
    /**
     * Owned purchases as last restored or reported. A copy-on-write list lets billing callbacks
     * add to it while check methods iterate over it.
     */
    private val purchases = CopyOnWriteArrayList<Purchase>()

    /**
     * Pairs of product type and details. Purchase launches match on both, while getProduct and
     * queryProductCache match only on product id.
     */
    private val productDetailsCache = CopyOnWriteArrayList<Pair<String, ProductDetails>>()

    private val deviceAccountKey = "jrxc_" +
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Building the client does not connect it. The connection starts only when reconnect() calls
     * startConnection with this object as state listener, and purchase updates come back to
     * onPurchasesUpdated through setListener(this).
     */
    private var billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build()
        )
        .build()

    /**
     * Maps the product type to the database code: "inapp" in any letter case gives 1, and "subs",
     * any other type or a null receiver gives 2.
     */
    private fun ProductDetails?.toProductTypeCode(): Int {
        return when (this?.productType?.lowercase()) {
            BillingClient.ProductType.INAPP -> 1
            else -> 2
        }
    }

    /**
     * Resolved again through getInstance on every access, not held in a field.
     */
    private val localDataSource: LocalDataSource
        get() = LocalDataSource.getInstance(getSubscriptionDatabase().subscriptionStatusDao())

    /**
     * onPurchasesUpdated回调中获取Purchase后调用
     */
    private fun handlePurchase(purchase: Purchase, productType: String?) {
        // 按商品类型确认或消耗
        when (productType) {
            // Subscriptions are only acknowledged here. Acknowledging does nothing if the purchase
            // is already acknowledged.
            BillingClient.ProductType.SUBS -> {
                acknowledgePurchase(purchase)
            }

            // In-app items follow the strategy's precedence in dispatchPurchase. If no strategy
            // rule matches, nothing is acknowledged or consumed.
            BillingClient.ProductType.INAPP -> {
                dispatchPurchase(purchase)
            }
        }
        // 将订阅信息保存到本地数据库
        scope.launch(Dispatchers.IO) {
            // The database record is written for every call, even when productType is null and
            // neither branch above ran.
            localDataSource.apply {
                insertSubscription(SubscriptionStatus().apply {
                    // A purchase with no order id is stored with an empty string.
                    orderId = purchase.orderId ?: ""
                    // Only the first product id is stored, and a purchase with an empty product
                    // list would throw here.
                    productId = purchase.products[0]
                    purchaseTime = purchase.purchaseTime
                    purchaseToken = purchase.purchaseToken
                    // The type code comes from selectedProduct, not from the purchase itself.
                    this.productType = selectedProduct.toProductTypeCode()
                }
                )
            }
        }
    }

    /**
     * 由策略判断该商品是否具有会员权益
     */
    private fun hasVipPrivilege(productId: String): Boolean {
        // Without a strategy the product never counts as having the privilege.
        return strategy?.isTrialActive(productId) ?: false
    }

    /**
     * 查询单个商品详情
     */
    private fun queryProductDetail(productId: String, productType: String): ProductDetails? {
        // Sends a single-product details query and waits for it, polling every 5 ms for up to 2000
        // ms on the calling thread.
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(productType).build())
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // -999 is a sentinel meaning "callback not run yet". Any real response code, including an
        // error, ends the wait.
        var code = -999
        val productDetailsList = mutableListOf<ProductDetails>()
        billingClient.queryProductDetailsAsync(params) { billingResult,
                                                        detailsList ->
            code = billingResult.responseCode
            productDetailsList.addAll(detailsList)
        }
        // If the callback lands after 120 ms, the loop exits after about 24 sleeps. If no callback
        // arrives, the loop breaks at 2000 ms and the list is still empty.
        val start = System.currentTimeMillis()
        while (code == -999) {
            if (System.currentTimeMillis() - start >= 2000L) {
                break
            }
            SystemClock.sleep(5)
        }
        // Returns null on a timeout or on an empty or failed answer, and returns only the first
        // entry otherwise.
        return productDetailsList.firstOrNull()
    }

    /**
     * Works like queryProductDetail but sends every (id, type) pair in one request and returns the
     * whole list, which may be empty after a timeout or an error.
     */
    private fun queryProductDetailList(
        pairIds: List<Pair<String, String>>,
    ): List<ProductDetails> {
        val productIdList = mutableListOf<QueryProductDetailsParams.Product>()
        pairIds.forEach {
            val (productId, productType) = it
            productIdList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType).build())
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIdList).build()
        var code = -999
        val productDetailsList = mutableListOf<ProductDetails>()
        billingClient.queryProductDetailsAsync(params) { billingResult,
                                                        detailsList ->
            code = billingResult.responseCode
            productDetailsList.addAll(detailsList)
        }
        val start = System.currentTimeMillis()
        while (code == -999) {
            if (System.currentTimeMillis() - start >= 2000L) {
                break
            }
            SystemClock.sleep(5)
        }
        EnToolLog.d("billing", "productDetails:${Gson().toJson(productDetailsList)}")
        return productDetailsList
    }

    /**
     * Starts up to two async detail queries, one for subscriptions and one for everything else,
     * and returns without waiting. The callbacks fill productDetailsCache later.
     */
    private fun queryProductDetailsCache() {
        var count = 0
        // 待查询的订阅商品列表
        val subsBillingIdPairList = ConcurrentHashMap<String, String>()
        // 待查询的内购商品列表
        val iapBillingIdPairList = ConcurrentHashMap<String, String>()
        // 按商品类型分组策略中的商品
        strategy?.getPurchases()?.forEach { (_, pair) ->
            val (billingId, productType) = pair
            // Any type other than "subs" goes to the second group with its own type kept. The maps
            // are keyed by billing id, so duplicate ids collapse to one entry.
            if (productType == BillingClient.ProductType.SUBS) {
                subsBillingIdPairList[billingId] = productType
            } else {
                iapBillingIdPairList[billingId] = productType
            }
        }
        val subscriptionList = mutableListOf<QueryProductDetailsParams.Product>()
        subsBillingIdPairList.forEach {
            val (billingId, _) = it
            // The subscription group always queries with the SUBS type, whatever string the
            // strategy stored.
            subscriptionList.add(QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(billingId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            )
        }
        // An empty group sends no request, so in that case `count` can reach at most 1.
        if (subscriptionList.isNotEmpty()) {
            val params =
                QueryProductDetailsParams.newBuilder().setProductList(subscriptionList).build()
            billingClient.queryProductDetailsAsync(params) { billingResult,
                                                            detailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // `count` is shared by both callbacks and increases only on OK. The first OK
                    // answer clears the old cache and the second appends to it. For example, if
                    // the in-app answer arrives first, it clears and adds, and the subscription
                    // answer then appends. If one answer fails, the other still replaces the cache
                    // alone.
                    count++
                    if (count == 1) {
                        productDetailsCache.clear()
                    }
                    detailsList.forEach { detail ->
                        productDetailsCache.add(Pair(detail.productType, detail))
                        // Logs only the pricing phases of the first subscription offer.
                        EnToolLog.d(
                            "billing",
                            "商品 Subs id:${detail.productId}\n:${
                                Gson()
                                    .toJson(detail
                                        .subscriptionOfferDetails
                                        ?.get(0)
                                        ?.pricingPhases)
                            }"
                        )
                    }
                }
            }
        }
        // Holds the non-subscription products, each with the type recorded for it.
        val singList = mutableListOf<QueryProductDetailsParams.Product>()
        iapBillingIdPairList.forEach {
            val (billingId, productType) = it
            singList.add(QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(billingId)
                .setProductType(productType)
                .build()
            )
        }
        if (singList.isNotEmpty()) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(singList).build()
            billingClient.queryProductDetailsAsync(params) { billingResult,
                                                            detailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Uses the same clear-on-first-OK rule as the subscription callback above,
                    // whichever of the two arrives first.
                    count++
                    if (count == 1) {
                        productDetailsCache.clear()
                    }
                    detailsList.forEach { detail ->
                        productDetailsCache.add(Pair(detail.productType, detail))
                        EnToolLog.d(
                            "billing",
                            "商品 InApp id:${detail.productId}\n: ${
                                Gson().toJson(detail
                                    .oneTimePurchaseOfferDetails
                                    .toString())
                            }"
                        )
                    }
                }
            }
        }
    }

    /**
     * 同步查询已购买的商品列表，未保留的内购商品交给dispatchPurchase处理
     */
    fun queryPurchases(): ArrayList<Purchase> {
        // Both callbacks add into this list. It is returned once both have answered or after 3000
        // ms, so a timeout can return a partial list.
        val list = ArrayList<Purchase>()
        // 查询订阅类型的商品
        val subscription = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()
        // Incremented on every answer, including errors, so a failed query does not hold the loop
        // until the timeout.
        var count = 0
        billingClient.queryPurchasesAsync(subscription) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isNotEmpty()) {
                    list.addAll(purchases)
                }
            }
            count++
        }
        // 查询内购类型的商品
        val singleQueryParams = QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(singleQueryParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.forEach {
                    // Checks run in order. Available or consumed purchases are kept, and with no
                    // strategy the purchase is dispatched. A purchase the strategy calls not
                    // subscribed is also dispatched. All other purchases, the subscribed ones, are
                    // kept. Dispatched purchases are left out of the returned list.
                    when {
                        strategy?.isAvailable(
                            it.products[0]) == true -> {
                            list.add(it)
                        }
                        strategy?.isConsumed(
                            it.products[0]) == true -> {
                            list.add(it)
                        }
                        strategy == null -> {
                            dispatchPurchase(it)
                        }
                        strategy?.isSubscribed(it.products[0]) == false -> {
                            dispatchPurchase(it)
                        }
                        else -> {
                            list.add(it)
                        }
                    }
                }
            }
            count++
        }
        val start = System.currentTimeMillis()
        // Polls every 10 ms until both callbacks have counted.
        while (count < 2) {
            if (System.currentTimeMillis() - start >= 3000L) {
                break
            }
            SystemClock.sleep(10)
        }
        return list
    }

    /**
     * 查询已购买的订阅和内购商品，并更新恢复状态
     */
    private fun queryAllPurchases() {
        // 查询订阅类型的商品
        var count = 0
        val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.SUBS).build()
        // `count` increases only on OK, and the first OK answer of the pair clears `purchases`. If
        // either query fails, `count` never reaches 2, `restored` stays false, and later checks
        // fall back to queryPurchases.
        billingClient.queryPurchasesAsync(queryPurchaseParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                count++
                if (count == 1) {
                    this.purchases.clear() // 清空
                }
                purchases.forEach { purchase ->
                    this.purchases.add(purchase)
                    // Every owned subscription is sent for acknowledgement. Already-acknowledged
                    // ones are skipped inside acknowledgePurchase.
                    acknowledgePurchase(purchase)
                    EnToolLog.d("billing", "已购买-订阅 :${Gson().toJson(purchase)}")
                }
                // Only the callback that brings `count` to 2 reports the restore result to the
                // hook.
                restored = count == 2
                if (restored) {
                    // Only the first cached purchase decides the hook's VIP flag. With an empty
                    // list the hook receives (false, false).
                    val purchase = if (this.purchases.isEmpty()) null else this.purchases[0]
                    if (purchase == null) {
                        hook?.onFeatureSupport(false, false)
                    } else {
                        hook?.onFeatureSupport(true,
                            hasVipPrivilege(purchase.products[0]))
                    }
                }
            }
        }
        // 查询内购类型的商品
        val singleQueryParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        billingClient.queryPurchasesAsync(singleQueryParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                count++
                if (count == 1) {
                    this.purchases.clear() // 清空
                }
                // An in-app purchase the strategy calls subscribed is reported to the hook and
                // kept. Any other purchase is dispatched and not kept, which includes every
                // purchase when no strategy is set.
                purchases.forEach { purchase ->
                    if (strategy?.isSubscribed(
                            purchase.products[0]) == true) {
                        hook?.onFeatureSupport(true,
                            hasVipPrivilege(purchase.products[0]))
                        this.purchases.add(purchase)
                    } else {
                        dispatchPurchase(purchase)
                    }
                    EnToolLog.d("billing", "已购买-内购 :${Gson().toJson(purchase)}")
                }
                // Uses the same completion rule as the subscription callback, so the restore
                // result is reported exactly once when both answers are OK.
                restored = count == 2
                if (restored) {
                    val purchase = if (this.purchases.isEmpty()) null else this.purchases[0]
                    if (purchase == null) {
                        hook?.onFeatureSupport(false, false)
                    } else {
                        hook?.onFeatureSupport(true,
                            hasVipPrivilege(purchase.products[0]))
                    }
                }
            }
        }
    }

    private fun getSubscriptionDatabase(): SubscriptionDatabase {
        val context = appContext.applicationContext
        return SubscriptionDatabase.getInstance(context)
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // 确认是否已经确认该订阅商品
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // On OK the hook gets feature support unless the strategy marks the product as
            // consumed, and without a strategy it is always called. The listener then gets OK with
            // the purchase's original JSON. The result is logged for every response code.
            billingClient.acknowledgePurchase(params) { billingResult ->
                // 是否确认成功
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // app回调
                    if (strategy?.isConsumed(
                            purchase.products[0]) != true) hook?.onFeatureSupport(true,
                        hasVipPrivilege(purchase.products[0]))
                    purchaseListener?.onPurchases(responseCode = BillingClient.BillingResponseCode.OK,
                        responseBody = billingResult.debugMessage,
                        extra = "${purchase.originalJson}")
                }
                EnToolLog.d("billing",
                    "确认交易信息 : responseCode =  ${billingResult.responseCode}message : ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Precedence is consumed, then subscribed, then purchased. The first two are only acknowledged
     * and the third is consumed. A product matching none of them, or any product when no strategy
     * is set, is left untouched.
     */
    private fun dispatchPurchase(purchase: Purchase) {
        val productId = purchase.products[0]
        when {
            strategy?.isConsumed(
                productId) == true -> {
                acknowledgePurchase(purchase)
            }
            strategy?.isSubscribed(
                productId) == true -> {
                acknowledgePurchase(purchase)
            }
            strategy?.isPurchased(
                productId) == true -> {
                // 消耗该商品
                val consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // Only a successful consume reaches the hook and the listener. Failures are only
                // logged.
                billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        hook?.onPurchaseAcknowledged(purchase)
                        // app回调
                        purchaseListener?.onPurchases(responseCode =
                        BillingClient.BillingResponseCode.OK,
                            responseBody = billingResult.debugMessage,
                            extra = "${purchase.originalJson}")
                    }
                    EnToolLog.d("billing",
                        "消耗内购商品 : responseCode =  ${billingResult.responseCode}message : ${billingResult.debugMessage}")
                }
            }
        }
    }

    fun getSelectedProduct() = selectedProduct

    /**
     * 尝试购买商品
     * @param activity 用户操作的页面，用于产生弹窗或者弹层
     */
    fun launchPurchaseFlow(
        activity: WeakReference<Activity>,
        productId: String,
        productType: String,
        purchaseListener: PurchaseListener,
        accountId: String,
        profileId: String,
    ) {
        // Both hook calls happen on every launch, before the product is looked up.
        hook?.onSetupComplete()
        hook?.onError(responseCode)
        this@GoogleBillingClient.purchaseListener = purchaseListener
        // A cache hit needs both type and id to match. On a miss, the blocking single-product
        // query can hold this thread for up to 2 s.
        val productDetail =
            productDetailsCache.firstOrNull { it.first == productType && it.second.productId == productId }?.second
                ?: queryProductDetail(productId, productType)
        // An unknown product ends the call without notifying the listener.
        if (productDetail == null) {
            return
        }
        // save
        selectedProduct = productDetail
        // 构建对应的Product参数
        val productDetailsParamsList = productDetail.let {
            // 订阅商品需要选取一个订阅权益
            if (it.productType == BillingClient.ProductType.SUBS) {
                // A subscription uses the token of its first offer. A subscription with no offers
                // yields null and the launch stops at the next check.
                it.subscriptionOfferDetails?.firstOrNull()?.let { offer ->
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(it)
                            .setOfferToken(offer.offerToken)
                            .build()
                    )
                }
            } else {
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                    .build())
            }
        }
        if (productDetailsParamsList == null) {
            return
        }
        // Called only after valid flow parameters exist, just before the flow is built.
        hook?.onDisconnected()
        // 发起购买流程
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(profileId)
            .build()
        // 启动购买页面
        activity.get()?.let {
            // If the activity has already been collected, nothing launches, but selectedProduct
            // has still been replaced.
            billingClient.launchBillingFlow(it, billingFlowParams)
        }
    }

    /**
     * 升级/降级商品，只适用于订阅商品
     */
    fun launchUpgradeFlow(
        activity: WeakReference<Activity>,
        oldPurchase: Purchase,
        newProductId: String,
        purchaseListener: PurchaseListener,
    ) {
        hook?.onSetupComplete()
        this@GoogleBillingClient.purchaseListener = purchaseListener
        // Lookup and query are always for the SUBS type, so the new product must be a
        // subscription.
        val productDetail =
            productDetailsCache.firstOrNull { it.first == BillingClient.ProductType.SUBS && it.second.productId == newProductId }?.second
                ?: queryProductDetail(newProductId, BillingClient.ProductType.SUBS)
        if (productDetail == null) {
            return
        }
        // save
        selectedProduct = productDetail
        // 构建对应的Product参数
        val productDetailsParamsList = productDetail.let {
            // 订阅商品需要选取一个订阅权益
            if (it.productType == BillingClient.ProductType.SUBS) {
                it.subscriptionOfferDetails?.firstOrNull()?.let { offer ->
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(it)
                            .setOfferToken(offer.offerToken)
                            .build()
                    )
                }
            } else {
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                    .build())
            }
        }
        if (productDetailsParamsList == null) {
            return
        }
        hook?.onDisconnected()
        // 发起购买流程
        val updateParams =
            BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchase.purchaseToken)
                .setSubscriptionReplacementMode(
                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE).build()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSubscriptionUpdateParams(updateParams)
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // 启动购买页面
        activity.get()?.let {
            billingClient.launchBillingFlow(it, billingFlowParams)
        }
    }

    fun hasActivePurchase(): Boolean {
        // Reads cached purchases after a restore, or runs the blocking query otherwise, which can
        // take up to 3 s and may dispatch in-app items. Without a strategy the result is always
        // false.
        return (if (restored) {
            this.purchases
        } else {
            queryPurchases()
        }).any {
            strategy?.isSubscribed(it.products[0]) == true
        }
    }

    fun getProduct(productId: String, productType: String): Product? {
        // Cache matching ignores the product type. On a miss it runs a blocking query of up to 2 s
        // and converts the first result.
        val detail =
            productDetailsCache.firstOrNull { productId == it.second.productId }?.second
                ?: queryProductDetailList(listOf(Pair(productId, productType))).firstOrNull()
        return detail?.toProduct()
    }

    /**
     * 主动判断是否存在有效的购买：已恢复时检查缓存的已购列表，否则向Google查询
     */
    fun checkSubscriptionActive(): Boolean {
        return if (restored) {
            if (purchases.isNotEmpty()) {
                // After a restore, a purchase counts only if the strategy says it is neither
                // purchased nor consumed. Without a strategy both tests are false, so the result
                // is false.
                purchases.any {
                    strategy?.isPurchased(it.products[0]) == false &&
                        strategy?.isConsumed(it.products[0]) == false
                }
            } else {
                false
            }
        } else {
            if (billingClient.isReady) {
                // Without a restore, any purchase the live query keeps counts, with no further
                // strategy filter.
                queryPurchases().isNotEmpty()
            } else {
                // Polls readiness every 50 ms for about 2 s, and each pass sleeps before it
                // checks. If the client becomes ready, the method recurses, normally taking the
                // query branch. Otherwise it starts a reconnect and returns false immediately.
                val start = System.currentTimeMillis()
                var ready = false
                while (System.currentTimeMillis() - start <= 2000L) {
                    if (ready) {
                        break
                    }
                    SystemClock.sleep(50)
                    ready = billingClient.isReady
                }
                if (ready) {
                    checkSubscriptionActive()
                } else {
                    // 重新连接BillingClient
                    reconnect()
                    false
                }
            }
        }
    }

    fun isReady() = billingClient.isReady

    /**
     * Cache lookup only. It returns null when the details are not cached and never queries.
     */
    fun queryProductCache(productId: String): Product? =
        productDetailsCache.firstOrNull { productId == it.second.productId }?.second?.toProduct()

    /**
     * True if any owned purchase is one the strategy calls available. It uses the cache after a
     * restore and the blocking query otherwise.
     */
    fun queryOldInAppSkuIsVip() =
        (if (restored) purchases else queryPurchases()).any { strategy?.isAvailable(it.products[0]) == true }

    /**
     * Only a strategy that is also an IStrategy can mark a product as SVIP. Any other strategy, or
     * none, gives false.
     */
    fun querySvip() = (if (restored) purchases else queryPurchases()).any {
        (strategy as? IStrategy)?.isSvipProduct(it.products[0]) == true
    }

    /**
     * 消耗已购买的商品，结果交给[purchaseListener]
     */
    fun consumePurchase(productId: String, purchaseListener: PurchaseListener) {
        // Looks in the cached purchases first, then in a fresh blocking query, which may itself
        // dispatch in-app items. If no purchase matches, the method returns and the listener is
        // never called.
        val purchase = (purchases + queryPurchases()).firstOrNull { it.products[0] == productId } ?: return
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(params) { billingResult, _ ->
            purchases.remove(purchase)
            purchaseListener.onPurchases(billingResult.responseCode, billingResult.debugMessage, purchase.originalJson)
        }
    }

    fun inAppMessaging(activity: Activity) {
        val params = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL).build()
        // The refresh runs after the messages, whatever their result.
        billingClient.showInAppMessages(activity, params) { fetchActivePurchases() }
    }

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        billingClient.queryPurchaseHistoryAsync(params, listener)

    /**
     * Ends the connection but leaves `restored` and the cached lists as they are.
     */
    fun unbind() = billingClient.endConnection()

    fun setHook(hook: PurchaseCallback) {
        this.hook = hook
    }

    fun setStrategy(strategy: PurchaseService) {
        this.strategy = strategy
    }

    fun reconnect() {
        // Does nothing while the client is ready. Resetting `restored` makes the check methods
        // query live until the next full restore.
        if (!billingClient.isReady) {
            restored = false
            billingClient.startConnection(this)
        }
    }

    /**
     * Stores the code on every setup result, but refreshes only on OK. Both refresh calls return
     * at once, and the lists fill later from their callbacks.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        responseCode = result.responseCode
        when {
            result.responseCode == BillingClient.BillingResponseCode.OK -> {
                // 查询已购买的商品，并缓存所有商品的详情
                scope.launch(Dispatchers.IO) {
                    purchases.clear()
                    productDetailsCache.clear()
                    queryAllPurchases()
                    queryProductDetailsCache()
                }
            }
        }
    }

    fun clearListener() {
        purchaseListener = null
    }

    /**
     * No reconnect starts here. A connection comes back only through reconnect,
     * fetchActivePurchases or checkSubscriptionActive.
     */
    override fun onBillingServiceDisconnected() {}

    /**
     * Maps billing outcomes to listener codes: already owned gives 5, an empty or null list gives
     * 1, feature unsupported or service disconnected gives 2, user canceled gives 1, OK gives -2
     * ("verifying") followed by handlePurchase, and anything else gives 1.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        "响应code :${result.responseCode} \n" + "response msg : ${result.debugMessage}"
        if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            purchaseListener?.onPurchases(responseCode =
            5,
                responseBody = result.debugMessage,
                "failure: the item is already owned.")
        } else {
            // The list is checked before the response code, so a canceled flow that delivers a
            // null list ends here with the "null" message instead of "user canceled".
            if (purchases == null || purchases.isEmpty()) {
                purchaseListener?.onPurchases(responseCode = 1,
                    responseBody = result.debugMessage,
                    "failure: MutableList<Purchase> is null")
            } else {
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        purchaseListener?.onPurchases(responseCode =
                        2,
                            responseBody = result.debugMessage,
                            "failure: feature not supported or service disconnected")
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        purchaseListener?.onPurchases(responseCode =
                        1,
                            responseBody = result.debugMessage,
                            "failure: user canceled")
                    }

                    BillingClient.BillingResponseCode.OK -> {
                        // 把付款消息丢到PurchaseList中
                        this.purchases.addAll(purchases)
                        val purchase = purchases[0]
                        // 账户ID以本设备标识开头时通知hook
                        if (purchase.accountIdentifiers?.obfuscatedAccountId?.startsWith(
                                deviceAccountKey) == true) {
                            hook?.onPurchaseUpdated(purchase)
                        }
                        purchaseListener?.onPurchases(responseCode =
                        -2,
                            responseBody = "pay success and verifying",
                            "verify : start verify purchase")
                        // The branch is chosen from the last launched product's type, not from the
                        // purchase's own products.
                        handlePurchase(purchase, selectedProduct?.productType)
                    }

                    else -> {
                        purchaseListener?.onPurchases(responseCode = 1,
                            responseBody = result.debugMessage,
                            "failure: unKnow error")
                    }
                }
            }
        }
    }

    /**
     * 主动刷新已购买的商品和商品详情
     */
    fun fetchActivePurchases() {
        if (billingClient.isReady) {
            // The cached list is not cleared here. It is replaced when the first OK purchase
            // answer arrives in queryAllPurchases.
            scope.launch(Dispatchers.IO) {
                restored = false
                queryAllPurchases()
                queryProductDetailsCache()
            }
        } else {
            // When the client is not ready, it only reconnects. A successful setup then runs the
            // full refresh in onBillingSetupFinished.
            scope.launch(Dispatchers.IO) {
                reconnect()
            }
        }
    }

    companion object
}
