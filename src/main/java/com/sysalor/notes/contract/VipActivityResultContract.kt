/*
 * Launch contract that opens the given activity with an Int click position and, on return, reports
 * whether the app currently has VIP status.
 */
package com.sysalor.notes.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.sysalor.notes.applacation.App
import com.sysalor.notes.constants.IntentKeys

class VipActivityResultContract<T : Activity>(var activityClass: Class<T>) :
    ActivityResultContract<Int, Boolean>() {

    override fun createIntent(context: Context, input: Int): Intent {
        val intent = Intent(context, activityClass)
        intent.putExtra(IntentKeys.INTENT_CLICK_POSITION, input)
        return intent
    }

    /**
     * Ignores both the result code and the intent; the answer is read from App at return time, so
     * a cancelled screen still yields true for a user who already had VIP.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return App.getApp().isVip()
    }
}
