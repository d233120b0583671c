package com.sysalor.notes.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.mvvm.model.repositorys.SubscriptionVipRepository
import config.ConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import billing.BillingManager

class SubscriptionVipViewModel(application: Application) : AndroidViewModel(application) {

    private val vipSubItems0 = SubscriptionVipRepository.getInstance().getVipFunctions()

    val vipSubItems: List<VipSubItemBean>
        get() = vipSubItems0

    private val productLiveData = MutableStateFlow<Product?>(null)

    private val selectedProduct: StateFlow<Product?> = productLiveData


    /**
     * A null product is ignored, so once a product is selected the flow never returns to null.
     */
    fun setSelectedProduct(product: Product?) {
        if (product == null) return
        productLiveData.value = product
    }

    fun getProductFlow(): StateFlow<Product?> {
        return selectedProduct
    }

    fun getProductNameAt(position: Int): String {
        return SubscriptionVipRepository.getInstance().getDurationText(position)
    }

    suspend fun loadProductInfo(): Boolean {
        return SubscriptionVipRepository.getInstance().getCurrentPurchase()
    }

    suspend fun loadProductDetail(productId: String): Int {
        return SubscriptionVipRepository.getInstance().getTrialPoints(productId)
    }

    /**
     * True only when the config pair exists and the checker returns a non-null result for both of
     * its values.
     */
    fun hasPaymentFailGuide(): Boolean {
        return ConfigRepository.getInstance().getPair("payment_fail_guide_app_pay_id").let { pair ->
            pair != null && BillingManager.queryProduct(pair.first, pair.second) != null
        }
    }

    suspend fun loadProductStatus(productId: String): Boolean {
        return SubscriptionVipRepository.getInstance().isTrialPoints(productId)
    }

    /**
     * Loads the main plan list and preselects the first item flagged as selected; if none is
     * flagged, the previous selection stays.
     */
    suspend fun getMainSubscriptionVipProductLists(): List<VipSubItemBean> {
        val vipSubProductList =
            SubscriptionVipRepository.getInstance().getMainSubscriptionVipProductLists()
        val productBean = vipSubProductList.find {
            it.select
        }
        productBean?.product?.let { setSelectedProduct(it) }
        return vipSubProductList
    }

    /**
     * Same as the main list: the first flagged item becomes the selected product, otherwise the
     * selection is left unchanged.
     */
    suspend fun getPromotionVipProductLists(): List<VipSubItemBean> {
        val vipSubProductList =
            SubscriptionVipRepository.getInstance().getPromotionVipProductLists()
        val productBean = vipSubProductList.find {
            it.select
        }
        productBean?.product?.let { setSelectedProduct(it) }
        return vipSubProductList
    }

    fun isVipFeatureEnabled(): Boolean {
        return true
    }
}
