/*
 * Answers Dart's package-info queries on the "package_info_plugin" channel. The version name and
 * version code come from literals in this code, and the package name comes from the application
 * object's ApplicationInfo. Any other method name gets notImplemented, so Dart sees a
 * MissingPluginException.
 */
package com.sysalor.notes.plugins

import com.sysalor.notes.applacation.App
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PackageInfoPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "package_info_plugin").apply {
            setMethodCallHandler(this@PackageInfoPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getVersionName" -> {
                // The version is returned as a literal and is not read from the installed package,
                // so changing the reported version means editing this value and the code below.
                result.success("3.5.4.0")
            }
            "getVersionCode" -> {
                result.success(120)
            }
            "getPackageName" -> {
                result.success(App.app.applicationInfo.packageName)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
