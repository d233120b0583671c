/*
 * Keeps language settings as strings in one private SharedPreferences file. getSP and setSP do the
 * reads and writes, and the other functions only supply fixed keys. Both skip null or empty keys
 * and swallow exceptions, so a read falls back to the caller's default and a failed write is lost.
 */
package com.sysalor.notes.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

object LanguageConfig {
    private const val SP_NAME = "collage_maker"
    private const val SP_LANGUAGE = "LANGUAGE"
    private const val SP_DEFAULT_LANGUAGE_CODE = "default_language_code"
    private const val SP_DEFAULT_COUNTRY_CODE = "default_country_code"

    @JvmStatic
    fun getSP(context: Context, key: String?, defaultValue: String): String {
        try {
            if (!TextUtils.isEmpty(key)) {
                val sp: SharedPreferences =
                    context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                return sp.getString(key, defaultValue).toString()
            } else {
                return defaultValue
            }
        } catch (ignored: java.lang.Exception) {
        }
        return defaultValue.toString()
    }

    @JvmStatic
    fun setSP(context: Context, key: String?, value: String?) {
        try {
            if (!TextUtils.isEmpty(key)) {
                val sp: SharedPreferences =
                    context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sp.edit()
                editor.putString(key, value)
                // apply updates the in-memory values at once and writes to disk in the background.
                editor.apply()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun getLanguageCode(applicationContext: Context, defaultValue: String): String {
        return getSP(applicationContext, SP_LANGUAGE, defaultValue)
    }

    /**
     * Saves the language and country that AppUtil reports for the context under their own keys,
     * separate from the chosen language.
     */
    fun setDefaultLanguageCountryCode(context: Context) {
        val language: String = AppUtil.getLanguage(context)
        val country: String = AppUtil.getCountry(context)
        setSP(context, SP_DEFAULT_LANGUAGE_CODE, language)
        setSP(context, SP_DEFAULT_COUNTRY_CODE, country)

    }

    fun setLanguageCode(applicationContext: Context, languageCode: String) {
        setSP(applicationContext, SP_LANGUAGE, languageCode)
    }


}
