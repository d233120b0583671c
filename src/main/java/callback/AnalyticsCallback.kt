package callback

/**
 * Receives each event the stats library reports.
 */
interface AnalyticsCallback {
    fun analysis(event: String)
}
