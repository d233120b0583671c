package appkit.video.common.util

import com.liulishuo.okdownload.DownloadTask

/** The downloader's running and finished OkDownload tasks, by source url. */
object DownloadTasks {
    /**
     * Insertion order: the list shows tasks in the order they were first started, and a url
     * downloaded again keeps its first place.
     */
    @JvmField
    val taskMap = LinkedHashMap<String, DownloadTask>()
}
