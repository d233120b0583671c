package app.media.downloader.permission

import com.obsavel.videodownload.base.BaseStoragePermissionFragment

/** Starts a chosen download; the fragment's startDownload waits for the storage permission. */
object DownloadStarter {
    @JvmStatic
    fun start(fragment: BaseStoragePermissionFragment, url: String) {
        // @JvmStatic lets Java call DownloadStarter.start without going through INSTANCE.
        fragment.startDownload(url)
    }
}
