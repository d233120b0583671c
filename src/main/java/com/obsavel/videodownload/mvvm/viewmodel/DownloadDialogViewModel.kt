package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import app.data.local.db.DatabaseHelper
import java.io.File

/** The download dialog's question: where a url was already saved, so it can be watched. */
class DownloadDialogViewModel : ViewModel() {
    fun downloadedPath(url: String?): String? {
        // A null or empty url matches no row.
        if (url.isNullOrEmpty()) return null
        // The query runs on the caller's thread.
        DatabaseHelper.database().rawQuery(
            "select file_path from file_info where download_url = ? and download_type = 1",
            arrayOf(url)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0)
                // Rows whose file no longer exists are skipped; the first row with an existing
                // file wins.
                if (path != null && File(path).exists()) return path
            }
        }
        return null
    }
}
