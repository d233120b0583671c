package com.sysalor.notes.mvvm.model.repositorys

import android.content.Context
import com.sysalor.notes.utils.MediaDataUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object SendGptRepository {

    /**
     * Moves a file that Flutter exported into the shared media folders, under "Notes"; returns
     * the saved item's uri, or null when nothing was saved.
     */
    suspend fun saveFileToMedia(context: Context, path: String?): String? = withContext(Dispatchers.IO) {
        // A null or blank path gives null without touching storage. The save runs on IO.
        if (path.isNullOrBlank()) null else MediaDataUtil.saveFileToMediaDir(context, File(path), "Notes", true)
    }
}
