/*
 * Filters repeated taps with one shared last time and button id. A tap on the same id that comes
 * within the window and after the last accepted tap is rejected, and a rejection does not reset
 * the timer.
 */
package com.sysalor.notes.utils

object ClickUtil {

    private var lastClickTime: Long = 0
    private var lastButtonId = -1

    private const val DIFF = 1000L
    @JvmStatic
    fun isFastDoubleClick(buttonId: Int?): Boolean {
        return isFastDoubleClick(buttonId ?: 0, DIFF)
    }

    fun isFastDoubleClick(): Boolean {
        return isFastDoubleClick(-1, DIFF)
    }

    @JvmStatic
    fun isFastDoubleClick(buttonId: Int?, diff: Long): Boolean {
        val time = System.currentTimeMillis()
        val timeDiff: Long = time - lastClickTime
        if (buttonId != null && lastButtonId == buttonId && lastClickTime > 0 && timeDiff < diff && timeDiff > 0) {
            return true
        }
        lastClickTime = time
        lastButtonId = buttonId ?: 0
        return false
    }


}
