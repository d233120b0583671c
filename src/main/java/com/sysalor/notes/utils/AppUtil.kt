package com.sysalor.notes.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import app.device.PointsStore
import com.sysalor.common.BaseContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.device.DeviceInfo as AppDeviceInfo
import device.DeviceInfo

/**
 * App, device and locale facts. Install times, version and package come from the PackageManager;
 * the prefixed ids from app.device.DeviceInfo; locale parts from the context's configuration.
 */
object AppUtil {

    /** Where the points account id is kept ("Points" preferences). */
    const val POINT_ID = "point_id"

    /**
     * A missing package throws NameNotFoundException. The callers catch it and give 0.
     */
    private fun packageInfo(context: Context) =
        context.packageManager.getPackageInfo(context.packageName, 0)

    /** 0 when the package can't be read, so an unreadable package counts as a first install. */
    fun getFirstInstallTime(context: Context): Long =
        runCatching { packageInfo(context).firstInstallTime }.getOrDefault(0L)

    /**
     * 0 when the package can't be read.
     */
    fun getLastUpdateTime(context: Context): Long =
        runCatching { packageInfo(context).lastUpdateTime }.getOrDefault(0L)

    /**
     * 0 when the package can't be read.
     */
    fun getAppVersionCode(context: Context): Long =
        runCatching { packageInfo(context).longVersionCode }.getOrDefault(0L)

    fun getAppVersionName(context: Context): String = DeviceInfo.getVersionName(context)

    fun getVersionName(context: Context): String = DeviceInfo.getVersionName(context)

    fun getPackageName(context: Context): String = DeviceInfo.getPackageName(context)

    fun getPackageName2(context: Context): String = DeviceInfo.getPackageName(context)

    /** True when this process bears the package's name (the main process). */
    fun isMainProcess(context: Context): Boolean {
        // Application.getProcessName needs API 28 (P). Below that, the running processes are
        // searched for this pid.
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
        // When no name is found, the package name is used, so the process counts as the main one.
        return (name ?: processInfo(context)?.processName ?: context.packageName) == context.packageName
    }

    private fun processInfo(context: Context): ActivityManager.RunningAppProcessInfo? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses can be null. The result is null when this pid is not listed.
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
    }

    /**
     * False when the process is not found, or for any importance other than foreground, such as
     * visible.
     */
    fun isAppInForeground(context: Context): Boolean =
        processInfo(context)?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

    /** Number of activities in the activity's task; 0 when the task is not found. */
    fun getActivityTaskCount(activity: Activity): Int {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only this app's tasks are listed. Their taskInfo is matched on the activity's task id.
        return am.appTasks.map { it.taskInfo }.firstOrNull { it.taskId == activity.taskId }?.numActivities ?: 0
    }

    /**
     * Empty when the setting has no value. BaseContext.context must be set before this is called.
     */
    fun getAndroidId(): String =
        Settings.Secure.getString(BaseContext.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPrefixedAndroidId(): String = AppDeviceInfo.getDeviceKey()

    fun getPrefixedSettingsId(): String = AppDeviceInfo.getDeviceKey()

    /**
     * getUserId and getUuid both end in getDeviceKey, so they give the same value.
     */
    fun getUserId(): String = getPrefixedAndroidId()

    fun getUuid(): String = getPrefixedSettingsId()

    fun getPointId(): String = PointsStore.getString(POINT_ID)

    /**
     * Build.ID labels the system build, so every device on that build shares it.
     */
    fun getFactoryBatchId(): String = Build.ID

    fun getOSRelease(): String = DeviceInfo.getOsVersion()

    fun getOsVersion(): String = DeviceInfo.getOsVersion()

    fun getOSModel(): String = DeviceInfo.getModel()

    fun getDeviceModel(): String = DeviceInfo.getModel()

    fun getOSBrand(): String = Build.BRAND

    fun getDeviceBrand(): String = Build.BRAND

    /**
     * The first of the configuration's locales, so it follows this context rather than
     * Locale.getDefault.
     */
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun getLanguage(context: Context): String = DeviceInfo.getLanguage(context)

    fun getCountry(context: Context): String = DeviceInfo.getCountry(context)

    fun getLocaleLanguage(context: Context): String = getLocale(context).language

    /**
     * A null context gives "".
     */
    fun getLocaleLanguageOrEmpty(context: Context?): String =
        context?.let { getLocale(it).language }.orEmpty()

    fun getLocaleCountry(context: Context): String = getLocale(context).country

    /** The language chosen in the app (LanguageConfig), else the system's. */
    fun getLanguageCode(context: Context): String =
        LanguageConfig.getLanguageCode(context, getLanguage(context))

    /** "language-COUNTRY", e.g. "zh-CN", or the language alone when there is no country. */
    fun getLanguageCountry0(context: Context): String = joinLocale(context, "-")

    /**
     * Gives the same text as getLanguageCountry0.
     */
    fun getLanguageCountry1(context: Context): String = joinLocale(context, "-")

    private fun joinLocale(context: Context, separator: String): String {
        val country = getCountry(context)
        // For example, language "en" with an empty country gives "en".
        return if (country.isEmpty()) getLanguage(context) else getLanguage(context) + separator + country
    }

    /**
     * Uses Locale.getDefault, not a context's configuration, so it can differ from getLocale.
     */
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * A new format is made on every call because SimpleDateFormat holds state and is not
     * thread-safe. time is in epoch milliseconds, in the default time zone.
     */
    fun formatDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
