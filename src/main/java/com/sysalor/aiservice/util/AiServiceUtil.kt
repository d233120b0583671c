/*
 * Device helpers for AI requests: file names from URLs, screen size in pixels as Float, and total
 * RAM.
 */
package com.sysalor.aiservice.util

import android.app.ActivityManager
import android.content.Context
import android.net.Uri

object AiServiceUtil {
    /**
     * The last path segment without its query, e.g. "http://h/a/b.png?x=1" gives "b.png".
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String = Uri.parse(url).lastPathSegment.orEmpty()

    @JvmStatic
    fun getWidthInPx(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getHeightInPx(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    /**
     * Total RAM in MB.
     */
    @JvmStatic
    fun getRamMemory(context: Context): Float {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // totalMem is in bytes, so it is divided twice by 1024; for example, 4294967296 bytes
        // gives 4096.0.
        return info.totalMem / 1024f / 1024f
    }
}
