package shared.video.app.util

import android.os.Bundle
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.obsavel.ijkplayer_ui.media.MediaType
import com.obsavel.maincomponent.event.MyEvent
import org.greenrobot.eventbus.EventBus

/**
 * Follows the downloads of Instagram media of one kind (feed, story, IGTV...): each finished file
 * is posted as event 10013 with its path and url, which MainActivity saves to the database.
 */
open class MediaListener(val mediaType: MediaType?) : DownloadListener3() {

    override fun completed(task: DownloadTask) {
        val bundle = Bundle()
        // task.file can be null, in which case the path extra is null too.
        bundle.putString("key_download_success_task_file_path", task.file?.path)
        bundle.putString("key_download_success_task_url", task.url)
        // MainActivity reads both extras of event 10013 by these exact keys.
        EventBus.getDefault().post(MyEvent(10013, bundle))
    }

    /**
     * These are empty so a subclass overrides only what it needs, as DownloadPromptListener does
     * with error.
     */
    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}
    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}
    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}
    override fun started(task: DownloadTask) {}
    override fun canceled(task: DownloadTask) {}
    override fun error(task: DownloadTask, e: Exception) {}
    override fun warn(task: DownloadTask) {}
}
