package com.sysalor.router.service.freeplan

/**
 * Found by FreePlanServiceWrap through ServiceLoader (META-INF/services); the app's implementation is
 * com.sysalor.notes.service.freeplan.FreePlanServiceImpl.
 */
interface FreePlanService {
    /**
     * Every member suspends, so callers need a coroutine. All but isWeek give a count.
     */
    suspend fun getFreeTimes(): Int

    suspend fun plusFreeTimes(times: Int): Int

    suspend fun consumeFreeTimes(): Int

    suspend fun isWeek(): Boolean
}
