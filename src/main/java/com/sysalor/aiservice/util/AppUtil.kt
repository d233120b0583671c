package com.sysalor.aiservice.util

import android.content.Context
import android.provider.Settings
import com.sysalor.aiservice.AIServiceLib
import java.util.Locale

/**
 * App and device values that the AI service sends with each request.
 */
object AppUtil {
    fun getPackageName(context: Context): String = context.packageName

    fun getAppId(): String = AIServiceLib.appId

    /**
     * The device's Android id, or "" when the system has none.
     */
    fun getUserId(): String =
        Settings.Secure.getString(AIServiceLib.context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * The context's first locale; getLanguageCode reads the process default, which can differ from
     * it.
     */
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0].language

    fun getLanguageCode(): String = Locale.getDefault().language

    fun getCountry(context: Context): String = context.resources.configuration.locales[0].country

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * longVersionCode needs API 28 or newer.
     */
    fun getAppVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}
