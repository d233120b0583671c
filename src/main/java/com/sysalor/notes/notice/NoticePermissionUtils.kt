/*
 * Decides whether the app may post notifications and, when it may not, either shows the system
 * POST_NOTIFICATIONS dialog or opens the app's notification settings. Below Android 13 the check
 * reads the notifications-enabled flag, and a request always opens settings. From 13 on, a count
 * kept in SPUtil under the permission name limits the system dialog to two showings. The two
 * request methods share that count, so calls to either one use up the same two showings.
 */
package com.sysalor.notes.notice

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.sysalor.common.utils.SPUtil

object NoticePermissionUtils {

    /**
     * Used both for the permission dialog and for the settings screen, so a caller watching for
     * results sees this one code from either path.
     */
    const val REQUEST_CODE = 60002

    /**
     * 跳转至权限设置页面
     */
    private fun jumpToSettingNotification(activity: Activity) {
        // Both branches set the same action and differ only in their extras: the platform package
        // extra from O on, and the "app_package" and "app_uid" keys below O.
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        // The settings screen is started for a result, so returning from it reaches the activity
        // under REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * 检测是否有通知权限
     */
    fun checkNoticeEnable(context: Context): Boolean {
        // Below 13 there is no runtime notification permission, so the manager's enabled flag
        // answers the question; from 13 on, the permission grant is checked instead.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 申请通知权限
     */
    @SuppressLint("ObsoleteSdkInt")
    fun requestNoticePermission(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            jumpToSettingNotification(activity)
        } else {
            // Number of dialogs shown so far, stored by SPUtil under the permission string; it
            // reads as 0 when the app has never asked.
            val requestCount = SPUtil.getSP(Manifest.permission.POST_NOTIFICATIONS, 0)
            // The dialog is used on the first request or while the system offers a rationale, and
            // only while fewer than two requests were made. With counts 0 and 1 the dialog shows;
            // at 2 every later call goes to settings.
            if ((requestCount == 0 || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )) &&
                requestCount < 2
            ) {
                // The count is raised before the dialog appears, so it counts dialogs shown, not
                // answers given.
                SPUtil.setSP(Manifest.permission.POST_NOTIFICATIONS, requestCount + 1)
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE
                )
            } else {
                // Settings are opened once the count is 2, or when the count is 1 and the system
                // offers no rationale.
                jumpToSettingNotification(activity)
            }
        }
    }

    /**
     * Android13及以上申请通知权限，最多弹出两次系统申请框
     */
    @SuppressLint("ObsoleteSdkInt")
    fun requestNoticeTiramisuPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This uses the same gate and the same stored counter as requestNoticePermission, but
            // it has no settings fallback. Below 13, or once the gate closes, the call does
            // nothing. For example, with a count of 1 and a rationale, the dialog shows and the
            // count becomes 2; the next call does nothing.
            val requestCount = SPUtil.getSP(Manifest.permission.POST_NOTIFICATIONS, 0)
            if ((requestCount == 0 || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )) && requestCount < 2
            ) {
                SPUtil.setSP(Manifest.permission.POST_NOTIFICATIONS, requestCount + 1)
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE
                )
            }
        }
    }
}
