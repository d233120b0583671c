package web.page.model

/** A fetched page of a link to download from: the link, the HTTP status and the page text. */
data class ConnectResult(val url: String, val code: Int, val content: String?) {
    /**
     * Any 2xx status counts only with a page text; 204 with null content fails.
     */
    fun isSuccess() = code in 200..299 && content != null
}
