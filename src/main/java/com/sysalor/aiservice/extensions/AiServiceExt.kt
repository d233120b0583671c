/*
 * Top-level helpers that pass analytics events to the shared AIServiceLib.analytics instance,
 * together with AIServiceLib.context, plus a log function that reads the debug flag and produces
 * no output.
 */
package com.sysalor.aiservice.extensions

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.anal.IAnalytics
import com.google.gson.Gson
import org.json.JSONObject

public fun log(tag: String, message: String) {
    // Logging output is disabled; only the debug flag is read.
    AIServiceLib.isDebug
}

/**
 * Params go from Map to a Gson JSON string to a JSONObject. If the map is null or the conversion
 * fails, the event is still sent, with null params.
 */
public fun ssAnalysis(events: String, params: Map<String, Any?>?) {
    var jsonParams: JSONObject? = null
    try {
        if (params != null) {
            val gson = Gson()
            val json = gson.toJson(params)
            jsonParams = JSONObject(json)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    AIServiceLib.analytics?.ssAnalysis(AIServiceLib.context, events, jsonParams)
}

public fun analysis(events: String?) {
    if (events != null) {
        AIServiceLib.analytics?.analysis(AIServiceLib.context, events)
    }
}
