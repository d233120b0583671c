/*
 * Reads and writes typed values in one private SharedPreferences file named by SP_NAME. All
 * methods reach it through the App singleton's application context, except the boolean getter that
 * takes a Context. Getters fall back to the supplied default when an Exception is thrown, and most
 * of them also do so on an empty key. Setters ignore empty keys, write asynchronously with apply
 * and swallow exceptions, so a failed write is never reported.
 */
package com.sysalor.notes.utils

import android.content.Context
import android.text.TextUtils
import com.sysalor.notes.applacation.App

/**
 * SP工具类
 */
object SPUtil {
    /**
     * Every method opens this same file, so changing the name leaves values stored under the old
     * name unread.
     */
    const val SP_NAME = "GPT Notes"
    @JvmStatic
    fun getSP(key: String?, defValue: Int): Int {
        // If the lookup throws, for example a ClassCastException when the key holds a non-int
        // value, the default stays in t and is returned.
        var t = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return defValue
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            t = settings.getInt(key, defValue)
        } catch (e: Exception) {
        }
        return t
    }

    @JvmStatic
    fun getSP(key: String?, defValue: Long): Long {
        var t = defValue
        try {
            if (TextUtils.isEmpty(key)) {
                return defValue
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            t = settings.getLong(key, defValue)
        } catch (e: Exception) {
        }
        return t
    }

    @JvmStatic
    fun getSP(key: String?, defValue: String): String {
        try {
            if (TextUtils.isEmpty(key)) {
                return defValue
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val v = settings.getString(key, defValue)
            // If getString yields null, the result is an empty string rather than defValue.
            return v ?: ""
        } catch (e: Exception) {
        }
        // Reached only when obtaining the preferences or reading the value threw.
        return defValue
    }

    /**
     * defValue 默认值
     */
    @JvmStatic
    fun getSP(mContext: Context?, key: String?, defValue: Boolean): Boolean {
        // A null context returns the default at once. This overload uses the caller's context
        // instead of the App singleton and does not check for an empty key.
        if (mContext == null) {
            return defValue
        }
        var t = defValue
        try {
            val settings = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            t = settings.getBoolean(key, defValue)
        } catch (e: Exception) {
        }
        return t
    }

    /**
     * 获取配置
     * key 键值
     * defValue 默认值
     */
    @JvmStatic
    fun getSP(key: String?, defValue: Boolean): Boolean {
        // There is no empty-key check here, so a blank key goes straight to getBoolean and only an
        // exception falls back to defValue.
        var t = defValue
        try {
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            t = settings.getBoolean(key, defValue)
        } catch (e: Exception) {
        }
        return t
    }

    /**
     * remove指定字段数据
     * key 键值
     */
    @JvmStatic
    fun removeSP(key: String?) {
        // Unlike the getters and setters, removeSP has no try/catch, so a failure to obtain the
        // preferences reaches the caller.
        if (TextUtils.isEmpty(key)) {
            return
        }
        val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        // apply updates the in-memory map at once, so a read right after sees the removal while
        // the disk write finishes in the background.
        editor.remove(key).apply()
    }

    /**
     * int
     */
    @JvmStatic
    fun setSP(key: String?, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * long
     */
    @JvmStatic
    fun setSP(key: String?, value: Long) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * boolean
     */
    @JvmStatic
    fun setSP(key: String?, value: Boolean?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            // A null value throws at the !! and the catch swallows it, so nothing is written.
            editor.putBoolean(key, value!!)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * float
     */
    @JvmStatic
    fun setSP(key: String?, value: Float?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            // As with the boolean setter, a null value is dropped through the caught
            // NullPointerException.
            editor.putFloat(key, value!!)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * String
     */
    @JvmStatic
    fun setSP(key: String?, value: String?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            // Passing a null value to putString removes the key instead of storing null.
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    /**
     * float
     */
    @JvmStatic
    fun getSP(key: String?, defValue: Float): Float {
        // Like the Context-free boolean getter, this has no empty-key check, and a stored value of
        // another type throws and yields defValue.
        var t = defValue
        try {
            val settings = App.Companion.getApp().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            t = settings.getFloat(key, defValue)
        } catch (e: Exception) {
        }
        return t
    }
}
