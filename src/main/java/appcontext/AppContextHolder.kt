package appcontext

import callback.AnalyticsCallback

/**
 * Holds the callback through which the stats library reports its events.
 */
object AppContextHolder {
    /**
     * Volatile, so a callback set on one thread is seen by the threads that report events.
     */
    @Volatile
    var analyticsCallback: AnalyticsCallback? = null
        private set

    @JvmStatic
    fun setAnalytics(callback: AnalyticsCallback) {
        analyticsCallback = callback
    }
}
