/*
 * Runs a task on the main looper's first idle moment; returning false removes the handler after
 * one run.
 */
package com.sysalor.ad.adbase

import android.os.Looper

object IdleTaskExecutor {

    /**
     * 主线程消息队列空闲时执行一次任务
     */
    fun executeWhenIdle(task: () -> Unit) {
        Looper.getMainLooper().queue.addIdleHandler {
            run {
                task.invoke()
                false
            }
        }
    }
}
