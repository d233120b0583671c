/*
 * Small builders for request bodies: one appends a list of multipart parts to an OkHttp builder in
 * list order, and the other assembles a Gson JsonObject from key-value pairs.
 */
package com.sysalor.aiservice.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody

public fun MultipartBody.Builder.addParts(parts: List<MultipartBody.Part>) {
    for (part in parts) {
        addPart(part)
    }
}

public fun jsonObjectValueOf(vararg pairs: Pair<String, Any>): JsonObject {
    val jsonObject = JsonObject()
    for ((key, value) in pairs) {
        // Values of any other type are dropped without error, and a repeated key keeps the last
        // value added.
        when (value) {
            is JsonElement -> jsonObject.add(key, value)
            is String -> jsonObject.addProperty(key, value)
            is Number -> jsonObject.addProperty(key, value)
            is Char -> jsonObject.addProperty(key, value)
            is Boolean -> jsonObject.addProperty(key, value)
        }
    }
    return jsonObject
}
