/*
 * Shows the files held in the safe and moves them back out. loadSafeFiles reads the safe list on
 * the IO dispatcher into safeFiles. unlockFile restores one file, moves its record from hide_info
 * back to file_info, then calls loadSafeFiles so the list drops the restored entry.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.local.db.DatabaseHelper
import app.video.core.data.repository.querySafeFiles
import app.video.core.data.repository.restoreFile
import app.video.core.ext.ViewModelExt
import app.video.model.bean.SafeFileInfo
import com.obsavel.videodownload.base.BaseViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeListViewModel : BaseViewModel() {
    val safeFiles = MutableLiveData<ArrayList<SafeFileInfo>>()
    fun unlockFile(context: Context?, data: SafeFileInfo?) {
        with(ViewModelExt) {
            safeLaunch({
                // A null context or file ends the job silently, with no state change.
                context ?: return@safeLaunch
                data ?: return@safeLaunch
                val restoredPath = withContext(Dispatchers.IO) {
                    restoreFile(context, data)
                }
                // A null or blank restore result means nothing was restored, so the tables and the
                // list stay as they are. Otherwise file_info gets a row with the new path only
                // when no row exists for the old filePath.
                if (!restoredPath.isNullOrBlank()) {
                    val alreadyListed = DatabaseHelper.exists(
                        "select id from file_info where file_path = ?",
                        arrayOf(data.filePath)
                    )
                    if (!alreadyListed) {
                        DatabaseHelper.execute(
                            "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                            arrayOf<Any?>(restoredPath, data.downloadUrl, data.downloadType)
                        )
                    }
                    DatabaseHelper.execute(
                        "delete from hide_info where file_path = ?",
                        arrayOf(data.filePath)
                    )
                    loadSafeFiles()
                }


            })
        }
    }

    fun loadSafeFiles() {
        with(ViewModelExt) {
            safeLaunch({
                val list = withContext(Dispatchers.IO) {
                    querySafeFiles()
                }
                safeFiles.value = list
            })
        }
    }
}
