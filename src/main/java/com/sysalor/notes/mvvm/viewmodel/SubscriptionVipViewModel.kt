/*
 * Backs the subscription page: it holds the product the user has picked in a state flow, and it
 * loads product lists, the current purchase and trial details from the subscription repository
 * singleton. Both list loaders push the list's preselected product into that flow, so a collector
 * of selectedProduct or productFlow sees the default choice as soon as a list loads.
 * loadVipSubItems picks which list to load from the promotion flag, so promotion must be set
 * before it is called. The two guide checks ask remote config for an id pair and then ask the
 * billing manager for the matching product.
 */
package com.sysalor.notes.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.mvvm.model.repositorys.SubscriptionVipRepository
import config.RemoteConfigHelper
import com.sysalor.notes.mvvm.model.bean.PurchasesBean
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import billing.BillingManager

class SubscriptionVipViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Copied once into a new mutable list when the view model is built, so edits to it stay within
     * this instance.
     */
    private val vipSubItems0 = SubscriptionVipRepository.instance.getVipFunctions().toMutableList()

    val vipSubItems: MutableList<VipFunctionBean>
        get() = vipSubItems0

    private val productLiveData = MutableStateFlow<Product?>(null)

    val selectedProduct: StateFlow<Product?> = productLiveData

    /** True on the promotion page, whose fragment loads the promotion products. */
    var promotion = false


    /**
     * Null is ignored, so the flow starts at null and never goes back to null once a product has
     * been chosen.
     */
    fun setSelectedProduct(product: Product?) {
        if (product == null) return
        productLiveData.value = product
    }

    /**
     * A second read-only view of the same flow that selectedProduct exposes.
     */
    val productFlow: StateFlow<Product?>
        get() = selectedProduct

    fun getProductNameAt(position: Int): String {
        return SubscriptionVipRepository.instance.getDurationText(position)
    }

    suspend fun loadProductInfo(): PurchasesBean {
        return SubscriptionVipRepository.instance.getCurrentPurchase()
    }

    suspend fun loadProductDetail(productId: String): Int {
        return SubscriptionVipRepository.instance.getTrialPoints(productId)
    }

    /**
     * True only when remote config yields an id pair for the payment-fail guide and the billing
     * manager finds a product for that pair. A missing pair gives false without querying billing.
     */
    fun hasPaymentFailGuide(): Boolean {
        return RemoteConfigHelper.getInstance().productStrategy("payment_fail_guide_app_pay_id").let { pair ->
            pair != null && BillingManager.queryProduct(pair.first, pair.second) != null
        }
    }

    /** The same check for the free-trial offer's product. */
    fun shouldShowFreeTrial(): Boolean {
        return RemoteConfigHelper.getInstance().productStrategy("detainmant_guide_app_pay_id").let { pair ->
            pair != null && BillingManager.queryProduct(pair.first, pair.second) != null
        }
    }

    suspend fun loadProductStatus(productId: String): Boolean {
        return SubscriptionVipRepository.instance.isTrialPoints(productId)
    }

    suspend fun getMainSubscriptionVipProductLists(): List<VipSubItemBean> {
        val vipSubProductList =
            SubscriptionVipRepository.instance.getMainSubscriptionVipProductLists()
        // The first item flagged select becomes the selected product. If no item is flagged, or
        // its product is null, the previous selection stays.
        val productBean = vipSubProductList.find {
            it.select
        }
        productBean?.product?.let { setSelectedProduct(it) }
        return vipSubProductList
    }

    suspend fun getPromotionVipProductLists(): List<VipSubItemBean> {
        val vipSubProductList =
            SubscriptionVipRepository.instance.getPromotionVipProductLists()
        val productBean = vipSubProductList.find {
            it.select
        }
        productBean?.product?.let { setSelectedProduct(it) }
        return vipSubProductList
    }

    /** The products of the page's fragment: the promotion list on the promotion page, else the main list. */
    suspend fun loadVipSubItems(): MutableList<VipSubItemBean> {
        return (if (promotion) getPromotionVipProductLists() else getMainSubscriptionVipProductLists()).toMutableList()
    }

    fun isVipFeatureEnabled(): Boolean {
        return true
    }
}
