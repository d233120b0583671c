/*
 * Receives analytics events from the Flutter side over the enjoy_analytics_plugin channel and
 * forwards them to AnalyticsClient. onAttachedToEngine has to run before any call arrives, because
 * it creates the channel and registers this object as the handler. onDetachedFromEngine later
 * unregisters it. For logEvent, an event without properties is sent by name alone. When properties
 * are present, they are first rebuilt into a JSONObject and sent along with the name. The Dart
 * caller is answered with success, a PROPERTIES_ERROR, or notImplemented for any other method.
 */
package com.sysalor.notes.plugins

import app.analytics2.AnalyticsClient
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.obsavel.libgeneral.log.EnToolLog
import org.json.JSONArray
import org.json.JSONObject

/** Writes the line to the app log under this plugin's tag. */
private fun String.withLog() = EnToolLog.d("EnjoyAnalyticsPlugin", this)

class AnalyticsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "enjoy_analytics_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "logEvent") {
            // A missing eventName becomes an empty string, so the event is still forwarded instead
            // of being rejected.
            val eventName = call.argument<String>("eventName") ?: ""
            @Suppress("UNCHECKED_CAST")
            val properties = call.argument<MutableMap<Any, Any>>("properties")

            // 添加日志记录
            EnToolLog.d("EnjoyAnalyticsPlugin", "logEvent->eventName=$eventName,properties=$properties")

            // A null or empty map takes the name-only path; for example, properties {} ends up as
            // just logEvent(eventName).
            if (properties == null || properties.isEmpty()) {
                "analysisNew: $eventName".withLog()
                AnalyticsClient.logEvent(eventName)
                result.success(null)
            } else {
                try {
                    val propertiesJson = JSONObject()

                    // 转换并处理每个属性
                    properties.forEach { (key, value) ->
                        when (value) {
                            is ArrayList<*> -> {
                                // 如果是列表，转换为JSONArray
                                val jsonArray = JSONArray()
                                // Only Map items are kept, and from each only the type and number
                                // entries; other items are dropped, so [{type: a, number: 2, x:
                                // 1}, 5] becomes [{"type":"a","number":2}]. A missing key reads as
                                // null, which JSONObject.put leaves out.
                                value.forEach { item ->
                                    when (item) {
                                        is Map<*, *> -> {
                                            // 处理嵌套的Map对象
                                            val itemJson = JSONObject()
                                            itemJson.put("type", item["type"])
                                            itemJson.put("number", item["number"])
                                            jsonArray.put(itemJson)
                                        }
                                    }
                                }
                                // The cast throws ClassCastException for a non-String key, and the
                                // catch below turns that into PROPERTIES_ERROR.
                                propertiesJson.put(key as String, jsonArray)
                            }
                            else -> {
                                // 其他类型直接put
                                propertiesJson.put(key as String, value)
                            }
                        }
                    }

                    "analysisNew: $eventName, $propertiesJson".withLog()
                    AnalyticsClient.logEventWithProperties(
                        eventName,
                        propertiesJson,
                    )
                    result.success(null)
                } catch (e: Exception) {
                    // Reached when a key cast or a JSONObject.put fails; for example, put rejects
                    // a NaN or infinite Double with a JSONException.
                    EnToolLog.e("EnjoyAnalyticsPlugin", e,"Failed to create JSONObject from properties: $properties")
                    // 失败时记录日志
                    "属性处理失败: $eventName, properties: $properties, error: ${e.message}".withLog()
                    result.error(
                        "PROPERTIES_ERROR",
                        "Failed to process properties: ${e.message}",
                        null
                    )
                }
            }
        } else {
            result.notImplemented()
        }
    }
}
