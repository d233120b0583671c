/*
 * Picks the storage permissions to ask for by API level and requests write access only below
 * Android 11.
 */
package com.sysalor.notes.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

object PermissionStorageUtil {

    @JvmStatic
    fun permissionStorage(): Array<String> {
        // Android 13 and later ask only for image read access, and older versions ask for general
        // external storage read access.
        val permissionStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        return permissionStorage
    }

    @JvmStatic
    fun requestWritePermission(activity: FragmentActivity, callback: RequestCallback?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionX.init(activity).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .request(callback)
        } else {
            // From Android 11 on nothing is requested: the callback is told at once that all were
            // granted, with empty granted and denied lists.
            callback?.onResult(true, ArrayList(), ArrayList())
        }
    }
}
