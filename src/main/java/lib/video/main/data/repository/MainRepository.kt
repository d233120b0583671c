package lib.video.main.data.repository

import android.content.Context
import app.data.local.db.DatabaseHelper
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.utils.VideoFileLoader
import java.io.File
import java.net.URL

/**
 * Records a finished download in file_info (download_type 1) and returns the file as the player
 * lists it, or null when there is no file.
 */
fun saveDownloadData(context: Context?, path: String?, url: String?): VideoFileData? {
    // It returns before any database work when the file is absent, so no row is written for a path
    // with no file.
    if (context == null || path.isNullOrEmpty() || !File(path).exists()) return null
    // An existing row keeps its download_url; only download_type becomes 1.
    if (DatabaseHelper.exists("select id from file_info where file_path = ?", arrayOf(path))) {
        DatabaseHelper.execute("update file_info set download_type=? where file_path=?", arrayOf(1, path))
    } else {
        DatabaseHelper.execute(
            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
            arrayOf(path, url, 1)
        )
    }
    return VideoFileLoader.INSTANCE.load(context, path)
}

/** Saves the image at the url into the app's cache folder, named after the url's last part. */
fun downloadImageFile(context: Context, downloadImageUrl: String): File {
    // The query is dropped, so ".../a.jpg?x=1" is saved as a.jpg. A later url with the same last
    // part overwrites that file.
    val file = File(context.cacheDir, downloadImageUrl.substringAfterLast('/').substringBefore('?'))
    URL(downloadImageUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
