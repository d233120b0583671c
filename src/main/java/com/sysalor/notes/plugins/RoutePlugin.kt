/*
 * Holds the "route_plugin" channel so native code can push route data to Dart. routeFlutter sends
 * the map as the "routeResult" call and does not wait for a reply.
 */
package com.sysalor.notes.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RoutePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "route_plugin").apply {
            setMethodCallHandler(this@RoutePlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }

    /**
     * channel is lateinit, so this must run after onAttachedToEngine. The map goes to Dart as a
     * map of string keys to string values.
     */
    fun routeFlutter(routeData: Map<String, String>) {
        channel.invokeMethod("routeResult", routeData)
    }
}
