package app.media.shared.bean

/**
 * A video tapped on the Facebook page: its source url, the audio track its DASH manifest names
 * (if any), its caption, author and thumbnail. Valid when it has a source.
 */
class VideoInfo(
    @JvmField val url: String?,
    @JvmField val audioUrl: String?,
    @JvmField val text: String?,
    @JvmField val author: String?,
    @JvmField val thumbnail: String?
) {
    /**
     * A blank url is invalid, the same as a missing one; the other fields do not matter.
     */
    val isValid: Boolean
        get() = !url.isNullOrBlank()
}
