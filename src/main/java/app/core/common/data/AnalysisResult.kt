package app.core.common.data

import org.jsoup.nodes.Document

/** The video link found in a Facebook page; success when there is one. */
class AnalysisResult(@JvmField val url: String?) {
    /**
     * A blank url counts as a failure, the same as null.
     */
    fun isSuccess() = !url.isNullOrBlank()
}

/**
 * The order sets preference: the first key found in the page wins.
 */
private val sourceKeys = listOf("playable_url_quality_hd", "hd_src", "playable_url", "sd_src")

/**
 * Finds a Facebook page's video: the og:video meta tag, else the best source its scripts name
 * (HD before SD).
 */
fun analyseDocument(document: Document): AnalysisResult {
    val meta = document.select("meta[property=og:video:secure_url], meta[property=og:video:url], meta[property=og:video]")
        .firstOrNull { it.attr("content").isNotBlank() }?.attr("content")
    if (meta != null) return AnalysisResult(meta)
    val html = document.html()
    for (key in sourceKeys) {
        val m = Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"").find(html) ?: continue
        return AnalysisResult(m.groupValues[1].replace("\\/", "/").replace("\\u0025", "%"))
    }
    return AnalysisResult(null)
}
