/*
 * Answers VIP status in two ways: isVip reads a flag already held by App, and queryVip asks
 * VipChecker off the calling thread. openVipPage opens the VIP screen along with the position that
 * triggered it.
 */
package com.sysalor.notes.service.vip

import android.content.Context
import android.content.Intent
import billing.VipChecker
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.router.service.vip.VipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipServiceImpl : VipService {
    override fun isVip(): Boolean = App.getInstance().isVip

    override fun openVipPage(context: Context, position: Int) {
        val intent = Intent(context, VipMainActivity::class.java)
        intent.putExtra("intent_click_position", position)
        // This flag is needed because the context may not be an Activity; the assignment replaces
        // any other flags.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Runs VipChecker on the IO dispatcher, so callers must be inside a coroutine.
     */
    override suspend fun queryVip(): Boolean = withContext(Dispatchers.IO) {
        VipChecker.isVip()
    }
}
