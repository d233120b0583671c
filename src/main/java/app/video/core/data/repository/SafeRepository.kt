package app.video.core.data.repository

import android.content.Context
import app.data.local.db.DatabaseHelper
import app.video.model.bean.SafeFileInfo
import com.obsavel.maincomponent.player.bean.VideoFileData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Downloaded files that still exist, newest first, from file_info. */
fun queryVideoFiles(context: Context?): List<VideoFileData> {
    // A null context gives an empty list; the query itself goes through DatabaseHelper's database.
    context ?: return emptyList()
    val list = ArrayList<VideoFileData>()
    DatabaseHelper.database().rawQuery(
        "select file_path,download_url,download_type from file_info order by id desc", null
    ).use { c ->
        while (c.moveToNext()) {
            // Rows with a null path, or whose file no longer exists, are skipped, so the list can
            // be shorter than the table.
            val file = File(c.getString(0) ?: continue)
            if (!file.exists()) continue
            list.add(VideoFileData().apply {
                path = file.path
                name = file.name
                downloadUrl = c.getString(1)
                downloadType = c.getInt(2)
                size = file.length()
                lastModified = file.lastModified()
                // Formatted in the device's default time zone and locale, as year/month/day.
                date = SimpleDateFormat("yyyy/MM/dd").format(Date(lastModified))
                val ext = file.extension.lowercase()
                // The type goes by extension only: anything not in this list counts as video.
                type = if (ext == "jpg" || ext == "jpeg" || ext == "png" || ext == "webp") "image" else "video"
            })
        }
    }
    return list
}

/** Moves src to dst; the new path, or null when the move failed. */
fun moveToSafe(context: Context, src: String?, dst: String): String? {
    val from = File(src ?: return null)
    val to = File(dst)
    // Parent folders are made first, since renameTo fails when they are missing.
    to.parentFile?.mkdirs()
    // renameTo can fail, for example across file systems; src then stays where it was and null is
    // returned.
    return if (from.exists() && from.renameTo(to)) to.path else null
}

/** The files in the safe, from hide_info. */
fun querySafeFiles(): ArrayList<SafeFileInfo> {
    val list = ArrayList<SafeFileInfo>()
    DatabaseHelper.database().rawQuery(
        "select file_path,hide_path,download_url,download_type from hide_info order by id desc", null
    ).use { c ->
        while (c.moveToNext()) {
            // Columns are read by position, in the same order as SafeFileInfo's constructor.
            list.add(SafeFileInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)))
        }
    }
    return list
}

/** Moves a file out of the safe back to its first path; that path, or null when it failed. */
fun restoreFile(context: Context, info: SafeFileInfo): String? =
    moveToSafe(context, info.hidePath, info.filePath)
