/*
 * Reads app and device facts: version name and package name from the package manager, locale
 * country and language, and model and OS release from Build.
 */
package device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * 设备信息工具
 */
object DeviceInfo {

    /**
     * Returns an empty string when the package manager or package name is missing, the lookup
     * fails, or versionName is null.
     */
    fun getVersionName(context: Context): String {
        if (context.packageManager != null && context.packageName != null) {
            return try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                info.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    fun getCountry(context: Context): String {
        // From Android N the first entry of the locale list is used, and earlier versions read the
        // single deprecated locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            context.resources.configuration.locale.country
        }
    }

    fun getLanguage(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].language
        } else {
            context.resources.configuration.locale.language
        }
    }

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getPackageName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
