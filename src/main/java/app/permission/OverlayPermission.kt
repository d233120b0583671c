/*
 * Checks whether the app may draw over other apps and sends the user to the screen where that is
 * granted. The check accepts the standard overlay setting or a granted SYSTEM_ALERT_WINDOW, and on
 * vivo it also queries the vendor's permission provider. The request tries vivo screens chosen by
 * model and then by brand, then the Xiaomi/Redmi editor on Android P and later, then the system
 * overlay settings page. Every screen is started for result with request code 60001.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.PermissionChecker

/**
 * 悬浮窗权限检测与请求，兼容 vivo、小米等机型。
 * 仅负责「是否有权限」与「跳转授权页」；不关闭主界面。
 */
object OverlayPermission {

    fun hasOverlayPermission(context: Context): Boolean {
        var result = android.provider.Settings.canDrawOverlays(context) ||
            PermissionChecker.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == PermissionChecker.PERMISSION_GRANTED
        // Consulted only when the standard checks fail on a vivo device. If the provider query
        // throws, the result stays false.
        if (!result && Build.BRAND.equals("vivo", ignoreCase = true)) {
            try {
                result = getFloatWindowMode(context) != 1
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun getFloatWindowMode(context: Context): Int {
        val selectionArgs = arrayOf(context.packageName)
        val uri = Uri
            .parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
        val cursor = context.contentResolver.query(uri, null, "pkgname = ?", selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val currentmode = cursor
                    .getInt(cursor.getColumnIndexOrThrow("currentmode"))
                cursor.close()
                return currentmode
            } else {
                cursor.close()
            }
        }
        // With no cursor, or no row for this package, the mode is reported as 1, which
        // hasOverlayPermission reads as not granted. Any other stored mode counts as granted.
        return 1
    }

    /**
     * 跳转系统授权悬浮窗权限。直接调用 Activity.startActivityForResult，
     * 结果返回当前 Activity，不关闭主界面。
     */
    fun requestOverlayPermission(activity: Activity) {
        try {
            val model = Build.MODEL
            // Matches Y85 models other than the Y85A, and the vivo Y53L. These get the purview tab
            // screen instead of the detail screen.
            val purview = model.contains("Y85") && !model.contains("Y85A") || model.contains("vivo Y53L")
            if (purview) {
                val intent = Intent()
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity")
                intent.putExtra("packagename", activity.packageName)
                intent.putExtra("tabId", "1")
                activity.startActivityForResult(intent, 60001)
                return
            }
            if (Build.BRAND.equals("vivo", ignoreCase = true)) {
                val intent = Intent()
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                intent.setAction("secure.intent.action.softPermissionDetail")
                intent.putExtra("packagename", activity.packageName)
                activity.startActivityForResult(intent, 60001)
                return
            }
        } catch (e: Throwable) {
            // The error is only logged. A failure to start a vivo screen falls through to the
            // Xiaomi check and then to the system page.
            e.printStackTrace()
        }

        try {
            val brand = Build.BRAND
            if ((brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ) {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    putExtra("extra_pkgname", activity.packageName)
                }
                activity.startActivityForResult(intent, 60001)
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Reached when no vendor screen was started. The package URI opens the overlay settings
        // for this app.
        val intent = Intent(
            android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        activity.startActivityForResult(intent, 60001)
    }
}
