/*
 * Launcher that opens a given activity with the extras of an input intent and delivers the
 * returned intent, or null, to its callback.
 */
package com.sysalor.notes.contract.launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import com.sysalor.notes.contract.VipActivityIntentResultContract

class VipActivityResultLauncherByIntent<T : Activity>(
    caller: ActivityResultCaller,
    activityClass: Class<T>
) : BaseActivityResultLauncher<Intent, Intent?>(
    caller, VipActivityIntentResultContract(activityClass)
) {
}
