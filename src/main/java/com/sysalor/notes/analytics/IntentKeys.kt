/*
 * Intent extra keys for a free-plan week flag, a free-plan count and a clicked position.
 */
package com.sysalor.notes.analytics

object IntentKeys {
    const val INTENT_FREE_PLAN_IS_WEEK = "intent_free_plan_is_week"
    const val INTENT_FREE_PLAN_COUNT = "intent_free_plan_count"
    const val INTENT_CLICK_POSITION = "intent_click_position"
}
