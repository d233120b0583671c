/*
 * Reads and writes int, long, string and boolean values in the private preferences file "AI Chat",
 * which it reaches through AIServiceLib.context unless a Context is passed in. Getters fall back
 * to the given default when the key is empty or the read throws, for example when the stored value
 * has another type. Setters do nothing on an empty key and swallow errors. Writes use apply, so
 * the in-memory value changes at once and the disk write is queued in the background.
 */
package com.sysalor.aiservice.util

import android.content.Context
import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib

object SPUtil {
    @JvmStatic
    fun getSP(key: String?, defValue: Int): Int {
        return try {
            if (TextUtils.isEmpty(key)) {
                defValue
            } else {
                // getInt throws ClassCastException if the key holds a value that is not an int,
                // and the catch below turns that into defValue.
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
                    .getInt(key, defValue)
            }
        } catch (e: Exception) {
            defValue
        }
    }

    @JvmStatic
    fun setSP(key: String?, value: Int) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sharedPreferences =
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            edit.putInt(key, value)
            edit.apply()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, defValue: Long): Long {
        return try {
            if (TextUtils.isEmpty(key)) {
                defValue
            } else {
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
                    .getLong(key, defValue)
            }
        } catch (e: Exception) {
            defValue
        }
    }

    @JvmStatic
    fun setSP(key: String?, value: Long) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sharedPreferences =
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            edit.putLong(key, value)
            edit.apply()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, defValue: String?): String? {
        return try {
            if (TextUtils.isEmpty(key)) {
                defValue
            } else {
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
                    .getString(key, defValue)
            }
        } catch (e: Exception) {
            defValue
        }
    }

    @JvmStatic
    fun setSP(key: String?, value: String?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sharedPreferences =
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            // putString with a null value is treated by SharedPreferences as removing the key.
            edit.putString(key, value)
            edit.apply()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun getSP(key: String?, defValue: Boolean): Boolean {
        // Unlike the other getters, this one has no empty-key check, so a null or empty key is
        // passed straight to getBoolean.
        return try {
            val sharedPreferences =
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            sharedPreferences.getBoolean(key, defValue)
        } catch (e: Exception) {
            defValue
        }
    }

    @JvmStatic
    fun getSP(context: Context?, key: String?, defValue: Boolean): Boolean {
        // Uses the caller's Context instead of AIServiceLib.context, and a null context returns
        // defValue.
        return if (context == null) {
            defValue
        } else try {
            val sharedPreferences =
                context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            sharedPreferences.getBoolean(key, defValue)
        } catch (e: Exception) {
            defValue
        }
    }

    @JvmStatic
    fun setSP(key: String?, value: Boolean?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            val sharedPreferences =
                AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            // A null value makes !! throw, the catch swallows the exception, and nothing is
            // stored.
            edit.putBoolean(key, value!!)
            edit.apply()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun removeSP(key: String?) {
        // Unlike the setters, this has no try block, so an exception from AIServiceLib.context or
        // getSharedPreferences reaches the caller.
        if (TextUtils.isEmpty(key)) {
            return
        }
        val sharedPreferences =
            AIServiceLib.context.getSharedPreferences("AI Chat", Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        edit.remove(key).apply()
    }
}
