package com.obsavel.libgeneral.thread

import java.util.concurrent.ExecutorService

/**
 * Hands the delayed task over to the pool when run.
 */
internal class PostDelayRunnable(
    private val pool: ExecutorService,
    private val task: Runnable,
) : Runnable {
    override fun run() {
        // Runs the task on the pool, not on the thread that fired the delay.
        pool.execute(task)
    }
}
