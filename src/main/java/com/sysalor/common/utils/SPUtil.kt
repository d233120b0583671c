/*
 * Typed wrappers around one private SharedPreferences file named SP_NAME, reached through
 * BaseContext's application context. Getters return the caller's default when the key is absent or
 * any exception occurs. Setters queue the write with apply() and swallow failures. The overload is
 * chosen by the type of the default or value, so the same key must be read with the type it was
 * written with.
 */
package com.sysalor.common.utils

import android.content.Context
import android.text.TextUtils

import com.sysalor.common.BaseContext

object SPUtil {
    const val SP_NAME = "GPT Notes"
    /**
     * These key names are for callers. No member of this object refers to them.
     */
    const val SUB_RES = "sub_res"
    const val SUB_RES_SUCCESS = "sub_res_success"

    @JvmStatic
    fun getSP(key: String?, default: Int): Int {
        try {
            if (TextUtils.isEmpty(key)) return default
            val sharedPreferences =
                BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // A type mismatch is caught and turned into the default. For example, a value saved
            // with setSP(key, 5L) and read with getSP(key, 0) makes getInt throw, so this returns
            // 0.
            return sharedPreferences.getInt(key, default)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun removeSP(key: String?) {
        if (TextUtils.isEmpty(key)) return
        val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(key).apply()
    }

    @JvmStatic
    fun setSP(key: String?, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) return
            val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, default: Long): Long {
        try {
            if (TextUtils.isEmpty(key)) return default
            val sharedPreferences =
                BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getLong(key, default)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun setSP(key: String?, value: Long) {
        try {
            if (TextUtils.isEmpty(key)) return
            val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, defaultValue: String): String {
        try {
            if (TextUtils.isEmpty(key)) return defaultValue
            val sharedPreferences =
                BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // If the lookup yields null, the result is an empty string rather than defaultValue.
            return sharedPreferences.getString(key, defaultValue) ?: ""
        } catch (e: Exception) {
        }
        return defaultValue
    }

    @JvmStatic
    fun setSP(key: String?, value: String?) {
        try {
            if (TextUtils.isEmpty(key)) return
            val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, default: Boolean): Boolean {
        try {
            val sharedPreferences =
                BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, default)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun getSP(context: Context?, key: String?, default: Boolean): Boolean {
        if (context == null) return default
        try {
            val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, default)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun setSP(key: String?, value: Boolean?) {
        try {
            if (TextUtils.isEmpty(key)) return
            val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putBoolean(key, value!!)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, default: Float): Float {
        try {
            val sharedPreferences =
                BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getFloat(key, default)
        } catch (e: Exception) {
        }
        return default
    }

    @JvmStatic
    fun setSP(key: String?, value: Float?) {
        try {
            if (TextUtils.isEmpty(key)) return
            val editor = BaseContext.context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
            editor.putFloat(key, value!!)
            editor.apply()
        } catch (e: Exception) {
        }
    }
}
