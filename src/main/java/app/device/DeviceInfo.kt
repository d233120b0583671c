/*
 * Gathers device and app details (Android id, app version, package name, OS release, primary
 * locale) as static calls that Java code can reach through @JvmStatic. The Android id is read once
 * and kept in a field that getDeviceKey reuses. Getters that go through a context give an empty
 * string rather than null when the context or value is missing.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.sysalor.common.BaseContext

/**
 * Values read through BaseContext.context, which App.onCreate sets first.
 */
object DeviceInfo {
    private var androidId: String = ""
    private fun getAndroidId() : String{
        // An empty field means no id has been read yet. A null lookup is stored as empty, so a
        // later call queries again.
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(BaseContext.context?.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }
        return androidId
    }

    @JvmStatic
    fun getAppVersionName(): String { // 返回当前程序版本名
        return try {
            // When the context is null, packageManager is also null, so getPackageInfo is skipped
            // and the result is an empty string.
            val packageInfo = BaseContext.context?.packageManager?.getPackageInfo(BaseContext.context?.packageName?:"", 0)
            val versionName = packageInfo?.versionName
            versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getCountry(context: Context?): String {
        // On API 24 and later this takes the first entry of the locale list. Older versions use
        // the single locale field. For en_US the result is "US".
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0)
        } else {
            context?.resources?.configuration?.locale
        })?.country?:""
    }

    @JvmStatic
    fun getLanguage(context: Context?): String {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0)
        } else {
            context?.resources?.configuration?.locale
        })?.language?:""
    }

    @JvmStatic
    fun getPackageName(): String {
        return BaseContext.context?.packageName?:""
    }
    @JvmStatic
    fun getOsVersion(): String {
        return "Android ${Build.VERSION.RELEASE}"
    }
    // Device key derived from the cached Android id
    @JvmStatic
    fun getDeviceKey(): String {
        return "jrxc_${getAndroidId()}"
    }

    fun getLocaleTag(): String {
        // Language "en" and country "US" give "en-US". When both are missing the result is just
        // "-".
        return getLanguage(BaseContext.context) + "-" + getCountry(BaseContext.context)
    }
}
