/*
 * Registers a callback with AppContextHolder that passes each analytics event name to logEvents on
 * the context given to init.
 */
package com.sysalor.notes.init

import android.content.Context
import appcontext.AppContextHolder
import callback.AnalyticsCallback
import com.sysalor.notes.analytics.logEvents

object StatsInit {
    fun init(context: Context) {
        AppContextHolder.setAnalytics(StatsCallback(context))
    }

    class StatsCallback(private val context: Context) : AnalyticsCallback {
        override fun analysis(event: String) {
            context.logEvents(event)
        }

    }
}
