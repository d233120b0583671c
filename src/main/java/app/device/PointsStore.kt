/*
 * Reads and writes single typed values by key in one private preferences store reached through the
 * shared BaseContext.context. Each method opens the store again on every call, so no handle is
 * cached and calls need no set order. Reads fall back to the caller's default. Writes are queued
 * with apply and then return.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.sysalor.common.BaseContext

/**
 * Every read and write goes to the "Points" preferences file in private mode; any exception falls back to the default or skips the write.
 */
object PointsStore {
    @JvmStatic
    fun getString(key: String?, def: String = ""): String {
        return try {
            // A null or empty key returns def before the store is opened.
            if (TextUtils.isEmpty(key)) {
                return def
            }
            val preferences: SharedPreferences? = BaseContext.context?.getSharedPreferences("Points", Context.MODE_PRIVATE)
            // def also covers a null context, because the whole chain then yields null.
            preferences?.getString(key, def)?:def
        } catch (e: Exception) {
            def
        }
    }

    @JvmStatic
    fun getBoolean(key: String?, value: Boolean): Boolean {
        return try {
            val preferences: SharedPreferences? = BaseContext.context?.getSharedPreferences("Points", Context.MODE_PRIVATE)
            // The key is not checked here, so a null or empty key goes straight to getBoolean.
            preferences?.getBoolean(key, value)?:value
        } catch (e: Exception) {
            value
        }
    }

    @JvmStatic
    fun putInt(key: String?, value: Int) {
        try {
            // An empty key stops the write before any editor is created.
            if (TextUtils.isEmpty(key)) {
                return
            }
            val editor: SharedPreferences.Editor? = BaseContext.context?.getSharedPreferences(
                    "Points", Context.MODE_PRIVATE
            )?.edit()
            editor?.putInt(key, value)
            // apply persists in the background. Reads in the same process see the new value at
            // once.
            editor?.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun putBoolean(keyString: String?, value: Boolean? ) {
        try {
            if (TextUtils.isEmpty(keyString)) {
                return
            }
            val editor: SharedPreferences.Editor? = BaseContext.context?.getSharedPreferences(
                    "Points", Context.MODE_PRIVATE
            )?.edit()
            // A null value throws at value!!, and the catch then drops the write, leaving the
            // stored value as it was.
            editor?.putBoolean(keyString, value!!)
            editor?.apply()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun putString(keyString: String?, string: String?) {
        try {
            if (TextUtils.isEmpty(keyString)) {
                return
            }
            val editor: SharedPreferences.Editor? = BaseContext.context?.getSharedPreferences(
                    "Points", Context.MODE_PRIVATE
            )?.edit()
            // A null string is passed through, and SharedPreferences treats that as removing the
            // key.
            editor?.putString(keyString, string)
            editor?.apply()
        } catch (e: Exception) {
        }
    }
}
