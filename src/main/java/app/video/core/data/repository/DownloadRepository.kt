/*
 * Turns each task in DownloadTasks.taskMap into a DownloadEntity row for the downloading list.
 * Each row takes its status from OkDownload's current state for that task.
 */
package app.video.core.data.repository

import app.core.data.entity.DownloadEntity
import appkit.video.common.util.DownloadTasks
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil

/** The known download tasks as downloading-list rows, with each task's status. */
fun loadDownloadingEntities(): ArrayList<DownloadEntity> {
    val list = ArrayList<DownloadEntity>()
    for ((url, task) in DownloadTasks.taskMap) {
        // A task whose target file is not known yet gets no row at all.
        val file = task.file ?: continue
        val dispatcher = OkDownload.with().downloadDispatcher()
        list.add(DownloadEntity().apply {
            this.file = file
            this.url = url
            cover = file.path
            // Completed is tested first, so a finished task reads 1 even while the dispatcher
            // still lists it. Then 0 means running, -1 pending, and 2 anything else.
            status = when {
                StatusUtil.isCompleted(task) -> 1
                dispatcher.isRunning(task) -> 0
                dispatcher.isPending(task) -> -1
                else -> 2
            }
        })
    }
    return list
}
