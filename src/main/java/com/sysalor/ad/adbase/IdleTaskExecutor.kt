package com.sysalor.ad.adbase

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object IdleTaskExecutor {

    private val uiHandler = Handler(Looper.getMainLooper())

    private fun runTaskIfIdle(runnable: Runnable) {
        Choreographer.getInstance()
            .postFrameCallback { runnable.run() }
    }

    /**
     * 主线程消息队列空闲时执行一次任务
     */
    fun executeWhenIdle(task: () -> Unit) {
        // Returning false removes the idle handler after its first run, so the task runs only
        // once; it runs on the main thread.
        Looper.getMainLooper().queue.addIdleHandler {
            run {
                task.invoke()
                false
            }
        }
    }
}
