package app.video.model.bean

/** A file in the private safe: where it came from, where it is hidden, and how it was downloaded. */
data class SafeFileInfo(
    val filePath: String,
    val hidePath: String,
    val downloadUrl: String?,
    val downloadType: Int
)
