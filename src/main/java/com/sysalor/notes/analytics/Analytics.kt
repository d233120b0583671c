/*
 * Context and Fragment extensions that join string resources or plain strings with underscores
 * into one event name and log it to Firebase Analytics with an empty Bundle on a GlobalScope
 * coroutine. logEventWithProperties takes a different path: it copies a map into a JSONObject and
 * hands it to AnalyticsClient.trackEvent.
 */
package com.sysalor.notes.analytics

import app.analytics2.AnalyticsClient
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 字符串资源ID组成的埋点事件
 * @param stringResIds
 */
fun Context.logResourceEvent(@StringRes vararg stringResIds: Int) {
    val analyticsEventBuilder = StringBuilder()
    // Underscores go only between names, so resources resolving to "a", "b", "c" give "a_b_c", and
    // no arguments give an empty event name.
    for (i in stringResIds.indices) {
        analyticsEventBuilder.apply {
            if (i != stringResIds.size - 1) {
                append(getString(stringResIds[i]))
                append("_")
            } else {
                append(getString(stringResIds[i]))
            }
        }
    }
    val event = analyticsEventBuilder.toString()
    logFirebaseEvent(event)
}

/**
 * 多个字符串组成的埋点事件
 * @param events
 */
fun Context.logEvents(vararg events: String) {
    val analyticsEventBuilder = StringBuilder()
    for (i in events.indices) {
        analyticsEventBuilder.apply {
            if (i != events.size - 1) {
                append(events[i])
                // An empty element adds no separator, so ("open", "", "note") becomes "open_note".
                append(if (events[i].isNullOrEmpty()) "" else "_")
            } else {
                append(events[i])
            }
        }
    }
    val event = analyticsEventBuilder.toString()
    logFirebaseEvent(event)
}


/**
 * One event name, logged like logEvents.
 */
fun Context.analysis(event: String) {
    logEvents(event)
}


/**
 * fragment 中的埋点
 * @param events
 */
fun Fragment.logFragmentEvents(vararg events: String) {
    val analyticsEventBuilder = StringBuilder()
    for (i in events.indices) {
        analyticsEventBuilder.apply {
            if (i != events.size - 1) {
                append(events[i])
                append(if (events[i].isNullOrEmpty()) "" else "_")
            } else {
                append(events[i])
            }
        }
    }
    val context = this.context
    // A detached fragment has no context, so the event is dropped.
    context?.let {
        val event = analyticsEventBuilder.toString()
        it.logFirebaseEvent(event)
    }
}


fun Context.logEventWithProperties(
    event: String,
    properties: @JvmSuppressWildcards Map<String, Any>
) {
    GlobalScope.launch {
        val jsonObject = JSONObject()
        // Each map entry becomes one JSONObject key, and a later duplicate key would overwrite an
        // earlier one.
        for (property in properties) {
            jsonObject.put(property.key, property.value)
        }
        AnalyticsClient.trackEvent(event, jsonObject)
    }
}


private fun Context.logFirebaseEvent(event: String) {
    GlobalScope.launch {
        // The receiver Context is captured by the coroutine and used to obtain the
        // FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this@logFirebaseEvent)
            .logEvent(event, Bundle())
    }

}
