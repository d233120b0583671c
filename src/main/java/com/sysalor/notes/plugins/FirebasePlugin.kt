/*
 * Bridges Flutter to remote-config lookups, an id kept in shared preferences and event logging,
 * over the "firebase_plugin" channel. For every method except "getId", onMethodCall casts
 * call.arguments straight to a String key or event name, so a non-String argument throws a
 * ClassCastException. Lookups fall back to false, 0 or an empty string as defaults, and "getInt"
 * replies with the value from getLong, so the number sent is a Long.
 */
package com.sysalor.notes.plugins

import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class FirebasePlugin : FlutterPlugin, MethodCallHandler {
    companion object {}

    private lateinit var channel: MethodChannel

    /**
     * Blocks the calling thread until the preference read on the IO dispatcher returns; the result
     * is an empty string when "firebase_id" is unset.
     */
    private fun getFirebaseId(): String = runBlocking(Dispatchers.IO) {
        SPUtil.getSP("firebase_id", "")
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "firebase_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getBoolean" -> result.success(
                FirebaseRemoteConfigs.getBoolean(
                    call.arguments as String,
                    false
                )
            )
            "getInt" -> result.success(FirebaseRemoteConfigs.getLong(call.arguments as String, 0))
            "getString" -> result.success(FirebaseRemoteConfigs.getString(call.arguments as String, ""))
            "getId" -> result.success(getFirebaseId())
            "analysis" -> App.getApp().applicationContext.logEvents(call.arguments as String)
            else -> result.notImplemented()
        }
    }
}
