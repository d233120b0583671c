/*
 * Starts BillingManager on a background coroutine with a prefixed settings id and the "googleplay"
 * channel, then registers PayHook as the purchase callback and PurchaseStore as the purchase
 * service.
 */
package com.sysalor.notes.pay

import android.content.Context
import billing.BillingManager
import app.billing.PurchaseCallback
import com.sysalor.notes.utils.AppUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import purchase.PurchaseService
import store.PurchaseStore

object SdkGoogleBilling {

    fun init(context: Context) {
        GlobalScope.launch {
            BillingManager.init(
                context,
                AppUtil.getPrefixedSettingsId(),
                "googleplay",
                false
            )
            // Both handlers are registered in the same coroutine after init returns, so they are
            // not set until initialization has run.
            BillingManager.setPurchaseCallback(buildClient())
            BillingManager.setPurchaseService(buildStore())
        }
    }

    private fun buildClient(): PurchaseCallback = PayHook.getInstance()

    private fun buildStore(): PurchaseService = PurchaseStore.getInstance()
}
