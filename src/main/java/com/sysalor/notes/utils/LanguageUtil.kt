/*
 * Switches the locale of Android resources and fetches string resources as they read in a fixed
 * locale. A language code comes from LanguageConfig.getLanguageCode, with
 * AppUtil.getLanguageCountry0 as the fallback. It is then mapped to a Locale by getLocale or
 * getLocaleByLanguage, written into the shared Configuration, and applied in place with
 * updateConfiguration. getLabelInLocale uses the defaultLocale field to put back the locale from
 * AppUtil.getLocale once the label has been read.
 */
package com.sysalor.notes.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import java.util.Locale

object LanguageUtil {
    const val TAG = "LanguageUtil"

    private const val DEFAULT_LANGUAGE = "en"
    private const val DEFAULT_COUNTRY = "US"
    private const val ERROR_LABEL = ""

    /**
     * Holds the locale to put back after a label lookup; every getLabelInLocale call overwrites
     * it.
     */
    private var defaultLocale: Locale? = null

    /**
     * Returns an empty string when getResource yields null or getString throws, for example on an
     * unknown id. The restore in finally runs only when resources were obtained.
     */
    private fun getLabelInLocale(context: Context, stringId: Int, language: String, country: String): String {
        defaultLocale = AppUtil.getLocale(context)
        val pm = context.applicationContext.packageManager
        val pkgName = context.packageName
        val resource = getResource(pm, pkgName, Locale(language, country))
        var label = ""
        if (resource != null) {
            try {
                label = resource.getString(stringId)
            } catch (e: Throwable) {
                // keep the empty label
            } finally {
                // restore the app's own locale on the shared resources
                updateResource(context.resources, defaultLocale)
            }
        }
        return label
    }

    /**
     * 获取英语下标签
     */
    @JvmStatic
    fun getLocalToEnglish(context: Context, stringId: Int): String {
        // Looks the label up in Locale("en", "US").
        return getLabelInLocale(context, stringId, DEFAULT_LANGUAGE, DEFAULT_COUNTRY)
    }

    /**
     * 获取中文下标签
     */
    @JvmStatic
    fun getLocalToChinese(context: Context, stringId: Int): String {
        return getLabelInLocale(context, stringId, "zh", "CN")
    }

    @JvmStatic
    fun attachBaseContext(context: Context, language: String): Context {
        // Returns the same Context object, since updateResource mutates its resources in place and
        // hands back the receiver through apply.
        return updateResource(context, language)
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        val languageCode = LanguageConfig.getLanguageCode(context, AppUtil.getLanguageCountry0(context))
        return getLocale(languageCode)
    }

    /**
     * "zh-HK" and "zh-TW" map to TRADITIONAL_CHINESE, and "zh" and "zh-CN" map to
     * SIMPLIFIED_CHINESE. Any other tag goes through forLanguageTag, so "fr-CA" gives fr_CA.
     */
    private fun getLocale(language: String) = when (language) {
        "zh-HK",
        "zh-TW" -> Locale.TRADITIONAL_CHINESE
        "zh-CN",
        "zh" -> Locale.SIMPLIFIED_CHINESE
        else -> Locale.forLanguageTag(language)
    }

    /**
     * Returns null if getResourcesForApplication throws. If only the locale update throws, the
     * Resources are still returned, in whatever locale they had.
     */
    private fun getResource(pm: PackageManager, pkgName: String, l: Locale): Resources? {
        var r: Resources? = null
        try {
            r = pm.getResourcesForApplication(pkgName)
            updateResource(r, l)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return r
    }

    /**
     * Uses the getLocale mapping. On N and above it sets both the single locale and a one-entry
     * LocaleList before applying the change.
     */
    private fun updateResource(context: Context, language: String) = context.apply {
        resources.apply {
            val displayMetrics = displayMetrics
            val config = configuration
            val locale = getLocale(language)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.locale = locale
                config.setLocales(LocaleList(locale))
                createConfigurationContext(config)
                updateConfiguration(config, displayMetrics)
            } else {
                config.setLocale(locale)
                config.locale = locale
                updateConfiguration(config, displayMetrics)
            }
        }
    }

    /**
     * The Resources must be non-null, because !! throws on null. Only fontScale changes; the
     * locale stays as it was.
     */
    @JvmStatic
    fun updateResource(r: Resources?, fontScale: Float) {
        r!!.apply {
            configuration.apply {
                this.fontScale = fontScale
                updateConfiguration(this, r.displayMetrics)
            }
        }
    }

    /**
     * A null Locale is passed straight to setLocale. Null display metrics are passed to
     * updateConfiguration.
     */
    private fun updateResource(r: Resources?, l: Locale?) {
        r!!.apply {
            configuration.apply {
                setLocale(l)
                updateConfiguration(this, null)
            }
        }
    }

    /**
     * Like updateResource, but maps the language through getLocaleByLanguage, which can yield a
     * different Locale for the same code.
     */
    private fun updateResources(context: Context, language: String): Context {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val config = resources.configuration
        val locale = getLocaleByLanguage(language)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locale = locale
            config.setLocales(LocaleList(locale))
            context.createConfigurationContext(config)
            resources.updateConfiguration(config, displayMetrics)
        } else {
            config.setLocale(locale)
            config.locale = locale
            resources.updateConfiguration(config, displayMetrics)
        }
        return context
    }

    fun changeAppLanguage(context: Context, newLanguage: String) {
        // An empty code leaves the resources untouched.
        if (TextUtils.isEmpty(newLanguage)) {
            return
        }
        updateResources(context, newLanguage)
    }

    fun changeLanguage(context: Context, language: String) {
        if (TextUtils.isEmpty(language)) {
            return
        }
        updateResource(context, language)
    }

    /**
     * Starts from Locale.US as the default. Below Lollipop the code is split on "-": "pt-BR" gives
     * Locale("pt", "BR"), while a three-part code such as "zh-Hant-TW" keeps Locale.US.
     */
    fun getLocaleByLanguage(language: String): Locale {
        var locale: Locale = Locale.US
        if ("zh-CN" == language) {
            locale = Locale.SIMPLIFIED_CHINESE
        } else if ("zh-TW" == language || "zh-HK" == language) {
            locale = Locale.TRADITIONAL_CHINESE
        } else if ("zh" == language) {
            locale = Locale.SIMPLIFIED_CHINESE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale = Locale.forLanguageTag(language)
        } else {
            val temps = language.split("-").toTypedArray()
            if (temps.size == 2) {
                locale = Locale(temps[0], temps[1])
            } else if (temps.size == 1) {
                locale = Locale(temps[0])
            }
        }
        return locale
    }

    /**
     * A null context throws at the !!. The code is applied through getLocaleByLanguage rather than
     * getLocale.
     */
    fun updateApplicationLanguage(context: Context?) {
        // Uses getLanguageCountry0 as the default, the same as updateLanguage.
        val languageCode = LanguageConfig.getLanguageCode(context!!, AppUtil.getLanguageCountry0(context))
        if (!TextUtils.isEmpty(languageCode)) {
            changeAppLanguage(context, languageCode)
        }
    }

    fun updateLanguage(context: Context) {
        // The code is applied through changeLanguage, so it is mapped by getLocale.
        val languageCode = LanguageConfig.getLanguageCode(context, AppUtil.getLanguageCountry0(context))
        if (!TextUtils.isEmpty(languageCode)) {
            changeLanguage(context, languageCode)
        }
    }
}
