/*
 * Launcher that opens a given activity with an Int position and tells its callback whether the app
 * is VIP on return.
 */
package com.sysalor.notes.contract.launcher

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import com.sysalor.notes.contract.VipActivityResultContract

class VipActivityResultLauncher<T : Activity>(
    caller: ActivityResultCaller,
    activityClass: Class<T>
) : BaseActivityResultLauncher<Int, Boolean>(
    caller, VipActivityResultContract(activityClass)
) {
}
