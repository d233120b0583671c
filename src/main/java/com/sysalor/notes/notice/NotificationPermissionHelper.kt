/*
 * Manages the notification permission: it checks whether notifications are allowed, asks for
 * POST_NOTIFICATIONS on Android 13 and up, and falls back to the app's notification settings page.
 * A counter stored in shared preferences under the permission name limits the system prompt to two
 * asks across app runs. Both request methods share the same gate. When the gate refuses or the
 * version is older, requestNotificationPermission opens settings, while checkAndRequestPermission
 * does nothing.
 */
package com.sysalor.notes.notice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.sysalor.common.utils.SPUtil

object NotificationPermissionHelper {
    
    /**
     * 检查通知权限，可提示时请求授权
     */
    fun checkAndRequestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Counter example: on the first run the count is 0, so the prompt shows and 1 is
            // stored. After a denial that allows a rationale, 1 passes and 2 is stored. From then
            // on requestCount < 2 fails and no prompt is made.
            var requestCount = SPUtil.getSP(Manifest.permission.POST_NOTIFICATIONS,0)
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            // The request is made on the first ask or while the system would show a rationale, so
            // a permanently denied state asks nothing here.
            if ((shouldShow || requestCount == 0) && requestCount < 2) {
                requestCount ++
                SPUtil.setSP(Manifest.permission.POST_NOTIFICATIONS, requestCount)
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NoticePermissionUtils.REQUEST_CODE)
            }
        }
    }

    /**
     * 检查通知权限是否已开启
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // Below Android 13 there is no runtime notification permission, so the manager's app-level
        // enabled switch is checked instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
    
    /**
     * 请求通知权限
     */
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var requestCount = SPUtil.getSP(Manifest.permission.POST_NOTIFICATIONS,0)
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            // Same two-ask gate as checkAndRequestPermission. When it refuses, the user is sent to
            // the settings page, where the permission can be changed by hand.
            if ((shouldShow || requestCount == 0) && requestCount < 2) {
                requestCount ++
                SPUtil.setSP(Manifest.permission.POST_NOTIFICATIONS, requestCount)
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NoticePermissionUtils.REQUEST_CODE
                )
            } else {
                openNotificationSettings(activity)
            }
        } else {
            openNotificationSettings(activity)
        }
    }
    
    /**
     * 打开通知设置页面
     */
    private fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        // Started for a result under the same request code as the permission prompt, so one code
        // covers both the prompt and the return from settings.
        activity.startActivityForResult(intent, NoticePermissionUtils.REQUEST_CODE)
    }
}
