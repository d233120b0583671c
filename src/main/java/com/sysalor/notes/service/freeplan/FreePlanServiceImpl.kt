/*
 * Fulfils FreePlanService by forwarding each suspend call unchanged to the matching FreePlanPlugin
 * function, so the free-use counts and the week flag come from FreePlanPlugin.
 */
package com.sysalor.notes.service.freeplan

import com.sysalor.notes.plugins.FreePlanPlugin
import com.sysalor.router.service.freeplan.FreePlanService

class FreePlanServiceImpl : FreePlanService {
    override suspend fun getFreeTimes(): Int {
        return FreePlanPlugin.getFreeTimes()
    }

    override suspend fun plusFreeTimes(times: Int): Int {
        return FreePlanPlugin.plusFreeTimes(times)
    }

    override suspend fun consumeFreeTimes(): Int {
        return FreePlanPlugin.consumeFreeTimes()
    }

    override suspend fun isWeek(): Boolean {
        return FreePlanPlugin.isWeek()
    }
}
