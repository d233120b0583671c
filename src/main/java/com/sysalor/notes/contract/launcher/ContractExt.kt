/*
 * Helpers that build an Intent for use as contract input, putting each key/value pair as an extra
 * chosen by the value's runtime type.
 */
package com.sysalor.notes.contract.launcher

import android.content.Intent
import java.io.Serializable
import java.util.ArrayList
import kotlin.Pair

fun contractInputValues(vararg pairs: Pair<String, Any?>): Intent {
    val intent = emptyIntent()
    for ((key, value) in pairs) {
        // An ArrayList is stored as Serializable, and a nested Intent has its extras merged in
        // directly, so its key is not used.
        @Suppress("USELESS_CAST")
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is ByteArray -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)

            is ArrayList<*> -> intent.putExtra(key, value as Serializable)

            is Intent -> intent.putExtras(value)

            else -> {
                // Null and any type not listed, such as Char or Bundle, throw; for null the
                // message shows the type as null.
                throw IllegalArgumentException("Illegal value type ${value?.javaClass?.canonicalName} for key \"$key\"")
            }
        }

    }
    // Pairs are applied in order, so a repeated key keeps the last value.
    return intent
}

fun emptyIntent(): Intent {
    return Intent()
}
