/*
 * Starts billing setup on a background coroutine. Initialization with the device UUID runs first,
 * and the hook and strategy singletons are registered only after initialize returns.
 */
package com.sysalor.notes.pay

import android.content.Context
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.hook.IHook
import com.sysalor.googlepay.interfaces.IStrategy
import com.sysalor.notes.utils.AppUtil
import com.sysalor.quickart.pay.PayHook
import com.sysalor.quickart.pay.ProductStrategy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GoogleBillingSdk {

    private fun getHook(): IHook = PayHook.getInstance()

    private fun getStrategy(): IStrategy = ProductStrategy.getInstance()

    fun init(context: Context) {
        // init returns at once and the launched job is not kept, so callers cannot wait for setup
        // to finish.
        GlobalScope.launch {
            GoogleBilling.initialize(
                context,
                AppUtil.getUuid(),
                "googleplay",
                false
            )
            GoogleBilling.setHook(getHook())
            GoogleBilling.setStrategy(getStrategy())
        }
    }
}
