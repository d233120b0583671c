package com.sysalor.notes.mvvm.model.repositorys

import android.content.Context
import android.os.Environment

object StoragePathHelper {
    // External storage root when mounted, otherwise the app's files directory (or "" if unavailable)
    private fun getPath(context: Context?): String {
        // Only reads the storage state, so a null context matters only when external storage is
        // not mounted.
        val pathResolve = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            // Falls back to an empty string rather than null; callers must handle an empty path.
            context?.filesDir?.absolutePath ?: ""
        }
        return pathResolve
    }

}
