/*
 * Builds the data behind the VIP subscription screens: two ordered lists of plans to buy, the list
 * of VIP benefits, the current purchase with its computed end time, and whether a promotion should
 * be shown. Both list builders take each slot key to a product id and billing type from remote
 * config, load that product from billing, and add text built by the duration, trial and
 * description helpers. They also add points fields read from a points config map fetched for each
 * product. The one shared instance holds only the lazily built benefit list.
 */
package com.sysalor.notes.mvvm.model.repositorys

import billing.BillingManager
import com.sysalor.common.BaseContext
import com.sysalor.common.utils.SPUtil
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.model.bean.PurchasesBean
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.utils.AppUtil
import config.RemoteConfigHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionVipRepository {

    companion object {
        /**
         * A single shared instance, created on first access; Kotlin's default lazy mode is
         * synchronized, so concurrent first calls still get the same object.
         */
        val instance by lazy {
            SubscriptionVipRepository()
        }
    }

    // 使用懒加载确保vipFunctionLists列表到第一次使用时才会被初始化
    private val vipFunctionLists by lazy {
        // The order of the adds is the display order; the list is built once and the same instance
        // is returned by every getVipFunctions call.
        val list = arrayListOf<VipFunctionBean>()
        list.add(VipFunctionBean(R.drawable.ic_vip_benefits_knowledge, R.string.zp285))
        list.add(VipFunctionBean(R.drawable.ic_vip_benefits_gemini, R.string.g110))
        list.add(VipFunctionBean(R.drawable.ic_vip_benefits_files, R.string.zp284))
        list.add(VipFunctionBean(R.drawable.ic_vip_benefits_templates, R.string.zp286))
        list.add(VipFunctionBean(R.drawable.ic_vip_benefits_research, R.string.zp300))
        list
    }

    /**
     * Fetches the points config map on the IO dispatcher and reads its trial flag; each call
     * fetches again, so a list builder fetches three times for every product.
     */
    suspend fun isTrialPoints(productId: String): Boolean = withContext(Dispatchers.IO) {
        val map = PointsPlugin.fetchPointsConfigsByProductId(productId)
        return@withContext isTrialPoint(map)
    }

    /**
     * Returns the map's pointTrialNumber, or 0 when the key is missing or holds anything but an
     * Int.
     */
    suspend fun getTrialPoints(productId: String): Int = withContext(Dispatchers.IO) {
        val map = PointsPlugin.fetchPointsConfigsByProductId(productId)
        return@withContext getTrialPointNumber(map)
    }

    /**
     * Turns the null result from formatPointNumber into an empty string, so callers never receive
     * null.
     */
    private suspend fun getPointNumberString(productId: String): String = withContext(Dispatchers.IO) {
        val map = PointsPlugin.fetchPointsConfigsByProductId(productId)
        return@withContext formatPointNumber(map) ?: ""
    }

    /**
     * Three outcomes: null when the map or the key is missing, an approximate label when the value
     * is an Int (500 fills zp561 with "500", prefixed by "≈"), and an empty string for any other
     * type, such as a Long or Double.
     */
    private fun formatPointNumber(map: HashMap<String, Any>?): String? {
        return try {
            when (val any = map?.get("pointShowNumber")) {
                null -> null
                is Int -> "≈" + BaseContext.context.getString(R.string.zp561, any.toString())
                else -> ""
            }
        } catch (e: ClassCastException) {
            ""
        }
    }

    /**
     * The when yields null for a missing or non-Int value and the elvis turns that into 0; for
     * example, 20 stored as a Long gives 0, not 20.
     */
    private fun getTrialPointNumber(map: HashMap<String, Any>?): Int {
        return try {
            when (val any = map?.get("pointTrialNumber")) {
                is Int -> any
                else -> null
            }
        } catch (e: ClassCastException) {
            0
        } ?: 0
    }

    /**
     * Only an Int equal to 1 counts as true; 0, 2, a Boolean true or a missing key all give false.
     */
    private fun isTrialPoint(map: HashMap<String, Any>?): Boolean {
        return try {
            when (val any = map?.get("isTrialPoint")) {
                is Int -> any == 1
                else -> null
            }
        } catch (e: ClassCastException) {
            false
        } ?: false
    }

    /**
     * Runs on the Default dispatcher; the points helpers called for each product switch to IO
     * themselves.
     */
    suspend fun getMainSubscriptionVipProductLists(): ArrayList<VipSubItemBean> = withContext(Dispatchers.Default) {
        val subItems = arrayListOf<VipSubItemBean>()

        // Slot keys in display order; remote config maps each one to a pair that is passed to
        // BillingManager.getProduct as (first, second).
        val productIdList = arrayListOf<String>()
        productIdList.add("first_payment_item")
        productIdList.add("second_payment_item")
        productIdList.add("third_payment_item")

        // 获取Guide_VIP对应的高折扣产品
        var highDiscountProduct: Product? = null
        // If Guide_VIP has no config entry or its product does not load, no item is recommended
        // and the fallback below selects the first item.
        RemoteConfigHelper.getInstance().productStrategy("Guide_VIP")?.let {
            highDiscountProduct = BillingManager.getProduct(it.first, it.second)
        }

        var isCheck = false
        productIdList.forEach {
            // A slot with no config entry, or whose product does not load, is skipped, so the list
            // holds between 0 and 3 items.
            val pair = RemoteConfigHelper.getInstance().productStrategy(it) ?: return@forEach
            BillingManager.getProduct(pair.first, pair.second)?.let { product ->
                val promotionDurationText = getPromotionDurationText(product.cycleUnit.toDays(product.cycleCount))
                val freeTrialText = getFreeTrialText(product)
                val subscriptionDescription = getSubscriptionDescription(product)
                val pointNumberString = getPointNumberString(product.id)
                val trialPoints = isTrialPoints(product.id)
                val trialPointNumber = getTrialPoints(product.id)
                // Copied into a val because the var is assigned inside a lambda, which rules out a
                // smart cast in the condition below.
                val checkHighDiscountProduct = highDiscountProduct
                // Only the first product whose cycle unit equals the guide product's unit becomes
                // the recommended item; isCheck blocks any later matches. For example, if the
                // guide product and two slots are all yearly, only the earlier slot is
                // recommended. That item moves to index 0 and carries the guide product's price
                // and micros next to its own product.
                if (!isCheck && checkHighDiscountProduct != null && checkHighDiscountProduct.cycleUnit != null && checkHighDiscountProduct.cycleUnit == product.cycleUnit) {
                    isCheck = true
                    subItems.add(
                        0, VipSubItemBean(
                            select = true,
                            title = promotionDurationText,
                            product = product,
                            guideVipPrice = checkHighDiscountProduct.price ?: "",
                            guideVipPriceAmountMicros = checkHighDiscountProduct.priceAmountMicros,
                            isRecommend = true,
                            firstDes = freeTrialText,
                            secondDes = subscriptionDescription,
                            pointsNumberString = pointNumberString,
                            isTrialPoint = trialPoints,
                            pointTrialNumber = trialPointNumber
                        )
                    )
                } else {
                    // Items that are not recommended are appended in slot order after any
                    // recommended item.
                    subItems.add(
                        VipSubItemBean(
                            select = false,
                            title = promotionDurationText,
                            product = product,
                            firstDes = freeTrialText,
                            secondDes = subscriptionDescription,
                            pointsNumberString = pointNumberString,
                            isTrialPoint = trialPoints,
                            pointTrialNumber = trialPointNumber
                        )
                    )
                }
            }
        }

        // 如果没有默认选中的项目，选中第一个
        if (!subItems.any { it.select } && subItems.isNotEmpty()) {
            // Only the recommended item is created selected, so after this step exactly one item
            // is selected whenever the list is not empty.
            subItems[0].select = true
        }

        return@withContext subItems
    }

    /**
     * 获取促销持续时间文本
     * @param days 订阅周期天数
     */
    private fun getPromotionDurationText(days: Int): String {
        // Only exact day counts of 365, 30 and 7 get a title; any other count, such as 90 or 14,
        // gives an empty title.
        return when(days) {
             365 -> App.getApp().getString(R.string.zp169)
             30 -> App.getApp().getString(R.string.zp170)
             7 -> App.getApp().getString(R.string.zp171)
            else -> ""
        }
    }


    /**
     * 获取免费试用描述文本
     */
    fun getFreeTrialText(product: Product): String {
        // Only the offer type string "freeTrial" produces text; the offer's own cycle, converted
        // to days, fills zz102.
        return if (product.offer?.type == "freeTrial") {
            val daysStr = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0).toString()
            App.getApp().getString(R.string.zz102, daysStr)
        } else {
            ""
        }
    }

    /**
     * 获取订阅描述文本
     */
    fun getSubscriptionDescription(product: Product): String {
        val priceText = product.price
        val payDayText = getDurationText(product.cycleUnit.toDays(product.cycleCount))
        val payDayText2 = payDayText.ifEmpty {
            ""
        }
        // Chooses the template by offer shape: no offer uses zz104 with price and period, a free
        // trial uses zz103 with the same arguments, and an "offer" uses zz164 with offer period,
        // offer price, regular price and period. Any other offer type returns an empty string.
        if (product.offer == null) {
            return App.getApp().getString(
                R.string.zz104,
                priceText,
                payDayText2
            )
        } else if (product.offer?.type == "freeTrial") {
            return App.getApp().getString(
                R.string.zz103, priceText, payDayText2
            )
        } else if (product.offer?.type == "offer") {
            // When the offer has no cycle unit, the period falls back to 0 days, which
            // getDurationText renders as empty text.
            val payDay = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0) ?: 0
            val payDayText3 = getDurationText(payDay)
            return App.getApp().getString(R.string.zz164, payDayText3, product.offer?.price, product.price, payDayText2)
        }
        return ""
    }

    /**
     * 获取价格持续时间文本
     * @param days 订阅周期天数
     */
    fun getDurationText(days: Int): String {
        // Uses the same day buckets as getPromotionDurationText but different string resources, so
        // any other day count gives empty text here as well.
        return when(days) {
            365 -> App.getApp().getString(R.string.zp165)
             30 -> App.getApp().getString(R.string.zp166)
             7 -> App.getApp().getString(R.string.zp167)
            else -> ""
        }
    }

    /**
     * 获取促销VIP产品列表
     */
    suspend fun getPromotionVipProductLists(): ArrayList<VipSubItemBean> = withContext(Dispatchers.Default) {
        // Repeats getMainSubscriptionVipProductLists with the "new_" slot keys and new_Guide_VIP
        // as the recommendation source; the two are separate copies, so any change to the building
        // steps must be made in both.
        val subItems = arrayListOf<VipSubItemBean>()

        val productIdList = arrayListOf<String>()
        productIdList.add("new_first_payment_item")
        productIdList.add("new_second_payment_item")
        productIdList.add("new_third_payment_item")

        // 获取new_Guide_VIP对应的高折扣产品
        var highDiscountProduct: Product? = null
        RemoteConfigHelper.getInstance().productStrategy("new_Guide_VIP")?.let {
            highDiscountProduct = BillingManager.getProduct(it.first, it.second)
        }

        var isCheck = false
        productIdList.forEach {
            val pair = RemoteConfigHelper.getInstance().productStrategy(it) ?: return@forEach
            BillingManager.getProduct(pair.first, pair.second)?.let { product ->
                val promotionDurationText = getPromotionDurationText(product.cycleUnit.toDays(product.cycleCount))
                val freeTrialText = getFreeTrialText(product)
                val subscriptionDescription = getSubscriptionDescription(product)
                val pointNumberString = getPointNumberString(product.id)
                val trialPoints = isTrialPoints(product.id)
                val trialPointNumber = getTrialPoints(product.id)
                val checkHighDiscountProduct = highDiscountProduct
                if (!isCheck && checkHighDiscountProduct != null && checkHighDiscountProduct.cycleUnit != null && checkHighDiscountProduct.cycleUnit == product.cycleUnit) {
                    isCheck = true
                    subItems.add(
                        0, VipSubItemBean(
                            select = true,
                            title = promotionDurationText,
                            product = product,
                            guideVipPrice = checkHighDiscountProduct.price ?: "",
                            guideVipPriceAmountMicros = checkHighDiscountProduct.priceAmountMicros,
                            isRecommend = true,
                            firstDes = freeTrialText,
                            secondDes = subscriptionDescription,
                            pointsNumberString = pointNumberString,
                            isTrialPoint = trialPoints,
                            pointTrialNumber = trialPointNumber
                        )
                    )
                } else {
                    subItems.add(
                        VipSubItemBean(
                            select = false,
                            title = promotionDurationText,
                            product = product,
                            firstDes = freeTrialText,
                            secondDes = subscriptionDescription,
                            pointsNumberString = pointNumberString,
                            isTrialPoint = trialPoints,
                            pointTrialNumber = trialPointNumber
                        )
                    )
                }
            }
        }

        // 如果没有默认选中的项目，选中第一个
        if (!subItems.any { it.select } && subItems.isNotEmpty()) {
            subItems[0].select = true
        }

        return@withContext subItems
    }

    /**
     * 获取VIP功能列表
     */
    fun getVipFunctions(): List<VipFunctionBean> {
        return vipFunctionLists
    }

    /**
     * 获取当前购买信息
     */
    suspend fun getCurrentPurchase(): PurchasesBean {
        // Only the first purchase, and the first product within it, is considered.
        val purchases = BillingManager.getPurchases()
        if (purchases.isEmpty()) {
            return PurchasesBean()
        }
        return try {
            // 1. 获取购买的订阅产品ID
            val productId = purchases[0].products[0]
            
            // 2. 获取产品配置信息，找到对应的BillingType
            val configMap = RemoteConfigHelper.getInstance().productStrategyMap()
            // The map is keyed by config key, so the entry is found by its product id. Ids missing
            // from the config map are looked up as "subs".
            val config = configMap.values.find { it.first == productId }
            val billingType = config?.second ?: "subs" // 默认为订阅类型
            // 3. 通过产品ID和BillingType获取产品
            val product = BillingManager.getProduct(productId, billingType)
            // A product that does not load gives an empty bean, the same result as having no
            // purchase.
            if (product == null) {
                return PurchasesBean()
            }
            
            // 4. 计算实际的过期时间 = 购买时间 + 产品持续天数
            val purchaseTime = purchases[0].purchaseTime
            // The end time is the purchase time plus the product's day count in calendar days,
            // keeping the time of day; for example, a 30-day product bought at time T ends 30
            // local calendar days after T.
            val durationDays = product.cycleUnit.toDays(product.cycleCount)
            
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = purchaseTime
            calendar.add(Calendar.DAY_OF_MONTH, durationDays)
            
            PurchasesBean(productId).apply {
                endTime = calendar.timeInMillis
            }
        } catch (e: Exception) {
            // Any exception, such as a purchase with an empty product list, falls back to an empty
            // bean.
            e.printStackTrace()
            PurchasesBean()
        }
    }

    /**
     * 检查是否应该显示促销信息
     */
    fun shouldShowPromotion(): Boolean {
        // 如果已经是VIP用户，不显示促销
        if (App.getApp().isVip()) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        // The stored day is compared as a "yyyy-MM-dd" string, so the once-a-day rule resets at
        // local midnight; this method only reads the stored value and never writes it.
        val currentTimeDay = AppUtil.formatDate(currentTime, "yyyy-MM-dd")
        val removePromotionDate = SPUtil.getSP("show_vip_promotion", "")

        // 如果今天已经显示过促销，不再显示
        if (removePromotionDate == currentTimeDay) {
            return false
        }

        // 检查配置中是否有促销订阅产品
        val mainConfigPair = RemoteConfigHelper.getInstance().productStrategy("new_first_payment_item")
        val secondConfigPair = RemoteConfigHelper.getInstance().productStrategy("new_second_payment_item")
        val thirdConfigPair = RemoteConfigHelper.getInstance().productStrategy("new_third_payment_item")
        return mainConfigPair != null || secondConfigPair != null || thirdConfigPair != null
    }
}
