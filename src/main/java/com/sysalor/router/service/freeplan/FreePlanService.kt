package com.sysalor.router.service.freeplan

interface FreePlanService {
    suspend fun getFreeTimes(): Int

    suspend fun plusFreeTimes(times: Int): Int

    suspend fun consumeFreeTimes(): Int

    suspend fun isWeek(): Boolean
}
