/*
 * Initializes the AI service library with ids from NativeLib, a base URL that the
 * aiservice.baseUrl system property can override, and a fixed GOOGLEPLAY argument. It then turns
 * the library's debug mode off and sends its analytics callbacks to the app's event loggers.
 */
package com.sysalor.notes.init

import app.analytics2.AnalyticsClient
import android.content.Context
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.anal.IAnalytics
import com.sysalor.config.NativeLib
import com.sysalor.notes.analytics.logEvents
import org.json.JSONObject

object AiServiceInit {
    fun init(context: Context) {
        AIServiceLib.init(
            context,
            NativeLib.appIdFromJNI(),
            // Setting: another AI server, e.g. the local stand-in.
            System.getProperty("aiservice.baseUrl", "https://aicup-v2.magicutapp.com/"),
            NativeLib.publicKeyFromJNI(),
            "GOOGLEPLAY"
        )
        AIServiceLib.isDebug = false
        AIServiceLib.analytics = AiAnalytics()
    }

    class AiAnalytics : IAnalytics {
        override fun analysis(context: Context, event: String) {
            context.logEvents(event)
        }

        /**
         * Events that carry a payload, which may be null, go to AnalyticsClient instead of
         * logEvents.
         */
        override fun ssAnalysis(context: Context, event: String, value: JSONObject?) {
            AnalyticsClient.track(event, value)
        }

    }
}
