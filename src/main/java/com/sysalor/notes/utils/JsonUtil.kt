package com.sysalor.notes.utils

import com.google.gson.Gson

/** JSON through Gson; fromJson2 gives null for text that does not parse into the class. */
object JsonUtil {
    private val gson = Gson()

    /**
     * A null value gives the text "null".
     */
    fun toJson2(any: Any?): String = gson.toJson(any)

    /**
     * A null json gives null too.
     */
    fun <T> fromJson2(json: String?, clazz: Class<T>): T? = runCatching { gson.fromJson(json, clazz) }.getOrNull()
}

/** This object as JSON. */
fun Any?.json(): String = JsonUtil.toJson2(this)
