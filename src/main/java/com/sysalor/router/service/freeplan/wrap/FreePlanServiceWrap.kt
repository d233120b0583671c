/*
 * Exposes free-plan counters from a FreePlanService implementation loaded on first use, with fixed
 * fallbacks when none exists.
 */
package com.sysalor.router.service.freeplan.wrap

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.freeplan.FreePlanService

object FreePlanServiceWrap {
    private val service: FreePlanService? by lazy {
        AutoServiceUtil.load(FreePlanService::class.java)
    }

    suspend fun consumeFreeTimes(): Int {
        return service?.consumeFreeTimes() ?: 0
    }

    suspend fun getFreeTimes(): Int {
        return service?.getFreeTimes() ?: 0
    }

    suspend fun isWeek(): Boolean {
        return service?.isWeek() ?: false
    }

    suspend fun plusFreeTimes(plusTimes: Int): Int {
        // Without a service, the requested increment itself comes back, so plusFreeTimes(3) gives
        // 3, while the other counters fall back to 0 or false.
        return service?.plusFreeTimes(plusTimes) ?: plusTimes
    }
}
