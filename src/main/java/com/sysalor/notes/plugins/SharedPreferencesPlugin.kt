/*
 * Exposes the app's private SharedPreferences store to Flutter over a method channel, mapping each
 * incoming method name to a typed read or write. onAttachedToEngine must run before any call
 * arrives, because it creates the channel and registers this object as its handler;
 * onDetachedFromEngine unregisters it. Reads block the calling thread until the IO dispatcher
 * returns the value, while writes, removals and clear are launched in GlobalScope and answered at
 * once. Doubles are stored as the raw bits of a long, so they only read back correctly through
 * getDouble.
 */
package com.sysalor.notes.plugins

import android.content.Context
import android.content.SharedPreferences
import com.sysalor.notes.applacation.App
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(DelicateCoroutinesApi::class)
class SharedPreferencesPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    /// 初始化SharedPreferences
    companion object {
        /**
         * Held in the companion, so every instance shares one store, created on first access;
         * App.getApp() must already return a context by then.
         */
        val preferences: SharedPreferences =
            App.getApp().getSharedPreferences("GPT Notes", Context.MODE_PRIVATE)


        val floatOpenTag = "FLOAT_OPEN_TAG"
    }

    /// 清除所有缓存
    private fun clear() {
        GlobalScope.launch {
            preferences.edit().clear().apply()
        }
    }

    /// 获取所有缓存
    private fun getAll(): MutableMap<String, *> = runBlocking(Dispatchers.IO) {
        preferences.all
    }

    /// 获取bool
    private fun getBool(key: String?): Boolean = runBlocking(Dispatchers.IO) {
        // A missing key reads as false here, as 0 for getInt and getLong, and as an empty string
        // for getString.
        preferences.getBoolean(key, false)
    }

    /// 获取double
    private fun getDouble(key: String?): Double = runBlocking(Dispatchers.IO) {
        // Reverses setDouble's bit packing; a missing key gives 0 bits, which decode to 0.0.
        java.lang.Double.longBitsToDouble(preferences.getLong(key, 0))
    }

    /// 获取int
    private fun getInt(key: String?): Int = runBlocking(Dispatchers.IO) {
        preferences.getInt(key, 0)
    }

    /// 获取long
    private fun getLong(key: String?): Long = runBlocking(Dispatchers.IO) {
        preferences.getLong(key, 0)
    }

    /// 获取string
    private fun getString(key: String?): String = runBlocking(Dispatchers.IO) {
        // The elvis keeps the declared non-null return type even if the store yields null.
        preferences.getString(key, "") ?: ""
    }

    /// 删除缓存
    private fun remove(key: String?) {
        GlobalScope.launch {
            preferences.edit().remove(key).apply()
        }
    }

    /// 写入bool
    private fun setBool(key: String?, value: Boolean?) {
        GlobalScope.launch {
            // A null value is written as false rather than removing the key; setInt, setLong and
            // setDouble likewise write 0.
            preferences.edit().putBoolean(key, value ?: false).apply()
        }
    }

    /// 写入double
    private fun setDouble(key: String?, value: Double?) {
        GlobalScope.launch {
            preferences.edit()
                .putLong(key, java.lang.Double.doubleToRawLongBits(value ?: 0.0))
                .apply()
        }
    }

    /// 写入int
    private fun setInt(key: String?, value: Int?) {
        GlobalScope.launch {
            preferences.edit().putInt(key, value ?: 0).apply()
        }
    }

    /// 写入long
    private fun setLong(key: String?, value: Long?) {
        GlobalScope.launch {
            preferences.edit().putLong(key, value ?: 0).apply()
        }
    }

    /// 写入string
    private fun setString(key: String?, value: String?) {
        GlobalScope.launch {
            // Unlike the other setters, null is passed straight through, and Android's editor
            // treats a null string as a removal of the key.
            preferences.edit().putString(key, value).apply()
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "shared_preferences_plugin")
        channel.setMethodCallHandler(this)
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /// 处理flutter方法调用
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getAll" -> {
                result.success(getAll())
            }
            "getInt" -> {
                // Getters and remove take the bare key as the whole argument, while setters take a
                // map with "key" and "value" entries.
                result.success(getInt(call.arguments as String?))
            }
            "remove" -> {
                remove(call.arguments as String?)
                // Success is reported before the launched edit runs, so a read issued right after
                // may still see the old value.
                result.success(null)
            }
            "setInt" -> {
                setInt(call.argument<String>("key"), call.argument<Int>("value"))
                result.success(null)
            }
            "getBool" -> {
                result.success(getBool(call.arguments as String?))
            }
            "getLong" -> {
                result.success(getLong(call.arguments as String?))
            }
            "clear" -> {
                clear()
                result.success(null)
            }
            "setDouble" -> {
                setDouble(call.argument<String>("key"), call.argument<Double>("value"))
                result.success(null)
            }
            "getDouble" -> {
                result.success(getDouble(call.arguments as String?))
            }
            "setString" -> {
                setString(call.argument<String>("key"), call.argument<String>("value"))
                result.success(null)
            }
            "getString" -> {
                result.success(getString(call.arguments as String?))
            }
            "setBool" -> {
                setBool(call.argument<String>("key"), call.argument<Boolean>("value"))
                result.success(null)
            }
            "setLong" -> {
                // Dart integers can arrive as Int or Long depending on their size, so reading as
                // Number and converting accepts both.
                setLong(call.argument<String>("key"), call.argument<Number>("value")?.toLong())
                result.success(null)
            }
            else -> {
                // Any method name not listed above is reported back to Flutter as not implemented.
                result.notImplemented()
            }
        }
    }
}
