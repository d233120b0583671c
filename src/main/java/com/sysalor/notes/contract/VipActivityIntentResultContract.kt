/*
 * Launch contract that opens the given activity carrying the input intent's extras and hands back
 * the result intent unchanged.
 */
package com.sysalor.notes.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class VipActivityIntentResultContract<T : Activity>(var activityClass: Class<T>)
    : ActivityResultContract<Intent, Intent?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        val intent = Intent(context, activityClass)
        intent.putExtras(input)
        return intent
    }

    /**
     * The result code is ignored, so the caller gets whatever intent came back, or null, even when
     * the screen was cancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return intent
    }
}
