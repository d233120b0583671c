/*
 * Checks and requests the permission to draw overlay windows. canDrawOverlays combines the
 * platform check, a manifest permission check and, on one device brand, a query of that vendor's
 * permission provider. The two requestOverlayPermission overloads, one for an Activity and one for
 * a Fragment, try vendor permission screens first and fall back to the platform overlay settings
 * page. Every screen is started with REQUEST_CODE, so the caller can run canDrawOverlays again in
 * its result handler.
 */
package com.sysalor.notes.floating

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

object FloatingPermissionUtils {
    /**
     * Request code shared by every settings screen started here.
     */
    const val REQUEST_CODE = 60001

    @JvmStatic
    fun canDrawOverlays(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(context) || PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.SYSTEM_ALERT_WINDOW
        ) == PermissionChecker.PERMISSION_GRANTED || (Build.BRAND.equals("vivo", true)
                && try {
            queryVivoFloatPermissionStatus(context)
        } catch (e: Throwable) {
            e.printStackTrace()
            1
        } != 1)
    } else {
        true
    }

    /**
     * Returns 1 when the provider gives no cursor or no row for this package, otherwise the row's
     * currentmode value; canDrawOverlays treats any value other than 1 as granted.
     * getColumnIndexOrThrow throws when the column is missing, and canDrawOverlays catches that.
     */
    private fun queryVivoFloatPermissionStatus(context: Context): Int {
        var currentMode = 1
        val pkgName = context.packageName
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps"),
            null,
            "pkgname = ?",
            arrayOf(pkgName),
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow("currentmode")
                currentMode = cursor.getInt(index)
                // The cursor is closed on both branches, whether or not a row was found.
                cursor.close()
            } else {
                cursor.close()
            }
        }
        return currentMode
    }

    @JvmStatic
    fun requestOverlayPermission(activity: Activity) {
        // Below Android M nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // A few models matched by substring, with one suffixed variant excluded, get a
                // tabbed permission screen; other devices of the same brand get a detail screen
                // opened by a custom action.
                val vivoDev = (Build.MODEL
                    .contains("Y85") && !Build.MODEL
                    .contains("Y85A")) || Build.MODEL.contains("vivo Y53L")
                if (vivoDev) {
                    val intent = Intent()
                    intent.setClassName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity"
                    )
                    intent.putExtra("packagename", activity.packageName)
                    intent.putExtra("tabId", "1")
                    activity.startActivityForResult(intent, REQUEST_CODE)
                    return
                } else if (Build.BRAND.equals("vivo", true)) {
                    val intent = Intent()
                    intent.setClassName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                    )
                    intent.action = "secure.intent.action.softPermissionDetail"
                    intent.putExtra("packagename", activity.packageName)
                    activity.startActivityForResult(intent, REQUEST_CODE)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                // Two other brands on Android P and later get their own permission editor screen.
                if ((Build.BRAND.equals("xiaomi", true) ||
                            Build.BRAND.equals("redmi", true)) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ) {
                    //小米/红米系统适配
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", activity.packageName)
                    activity.startActivityForResult(intent, REQUEST_CODE)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Platform overlay settings for this package, reached only when no vendor screen was
            // started.
            activity.startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
                ), REQUEST_CODE
            )
        }
    }

    @JvmStatic
    fun requestOverlayPermission(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val vivoDev = (Build.MODEL
                    .contains("Y85") && !Build.MODEL
                    .contains("Y85A")) || Build.MODEL.contains("vivo Y53L")
                if (vivoDev) {
                    val intent = Intent()
                    intent.setClassName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity"
                    )
                    intent.putExtra("packagename", fragment.activity?.packageName)
                    intent.putExtra("tabId", "1")
                    fragment.startActivityForResult(intent, REQUEST_CODE)
                    return
                } else if (Build.BRAND.equals("vivo", true)) {
                    val intent = Intent()
                    intent.setClassName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                    )
                    intent.action = "secure.intent.action.softPermissionDetail"
                    intent.putExtra("packagename", fragment.activity?.packageName)
                    fragment.startActivityForResult(intent, REQUEST_CODE)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                if ((Build.BRAND.equals("xiaomi", true) ||
                            Build.BRAND.equals("redmi", true)) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ) {
                    //小米/红米系统适配
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", fragment.activity?.packageName)
                    fragment.startActivityForResult(intent, REQUEST_CODE)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            fragment.startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.activity?.packageName)
                ), REQUEST_CODE
            )
        }
    }
}
