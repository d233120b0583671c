/*
 * Lists device videos for the user to pick, and moves the chosen ones into a private safe folder
 * while keeping two tables in step. loadFiles queries the files off the main thread and publishes
 * them to videoFiles. lockFiles moves each chosen file on the IO dispatcher, records it in
 * hide_info and drops it from file_info. The loading flag is set to false when a lock starts and
 * to true when it ends, including on early exits.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.data.local.db.DatabaseHelper
import app.video.core.data.repository.moveToSafe
import app.video.core.data.repository.queryVideoFiles
import app.video.core.ext.ViewModelExt
import app.video.core.util.file.SafeDirHelper
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeAddViewModel : BaseViewModel() {
    val videoFiles = MutableLiveData<List<VideoFileData>>()
    val loading = MutableLiveData<Boolean>()
    fun loadFiles(context: Context?) {
        with(ViewModelExt) {
            safeLaunch({
                val list = withContext(Dispatchers.IO) {
                    queryVideoFiles(context)

                }
                videoFiles.value = list
            })
        }
    }

    fun lockFiles(context: Context?, list: List<VideoFileData>?) {
        with(ViewModelExt) {
            safeLaunch({
                // False marks work in progress, and each return below sets it back to true so
                // observers do not stay in the working state.
                loading.value = false
                if (context == null) {
                    loading.value = true
                    return@safeLaunch
                }
                if (list == null || list.isEmpty()) {
                    loading.value = true
                    return@safeLaunch
                }
                list.forEach {
                    SafeDirHelper.prepare(context)
                    // The target is the safe folder under internal storage plus the file's own
                    // name; for example, the name clip.mp4 gives <filesDir>/safe/clip.mp4.
                    var safePath =
                        context.filesDir.absolutePath + File.separator + "safe" + File.separator + it.name
                    val fileOrDirSRC = it.path
                    var hidePath = withContext(Dispatchers.IO) {
                        moveToSafe(
                            context,
                            fileOrDirSRC,
                            safePath
                        )
                    }

                    // A null or empty result from moveToSafe leaves both tables untouched.
                    // Otherwise hide_info gains a row only if none has this original path, so
                    // repeated locks do not duplicate it, and the file's file_info row is removed.
                    if (!TextUtils.isEmpty(hidePath)) {
                        val alreadyHidden = DatabaseHelper.exists(
                            "select id from hide_info where file_path = ?",
                            arrayOf(it.path)
                        )
                        if (!alreadyHidden) {
                            DatabaseHelper.execute(
                                "insert into hide_info(file_path,hide_path,download_url,download_type) values(?,?,?,?)",
                                arrayOf<Any?>(it.path, hidePath, it.downloadUrl, it.downloadType)
                            )
                        }
                        DatabaseHelper.execute(
                            "delete from file_info where file_path = ?",
                            arrayOf(it.path)
                        )
                    }

                }
                loading.value = true
            })
        }
    }
}
