/*
 * Reads system memory figures through ActivityManager and reports them either raw in bytes or in
 * megabytes by dividing by M. Each call queries the service afresh, and nothing is cached.
 */
package com.sysalor.notes.utils

import android.app.ActivityManager
import android.content.Context

class MemoryUtil {
    companion object {
        /**
         * 字节换算为M的除数
         */
        private const val M = 1024.0f * 1024.0f

        /**
         * 获取内存信息
         */
        @JvmStatic
        fun getMemoryInfo(context: Context): LongArray {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val result = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(result)
            // The slot order is fixed and getAvailableMemory relies on it: 0 is total, 1 is
            // available and 2 is the low-memory threshold, all in bytes.
            val longArray = LongArray(3)
            longArray[0] = result.totalMem
            longArray[1] = result.availMem
            longArray[2] = result.threshold
            return longArray
        }

        /**
         * 获取RAM大小（M）
         * @param context
         * @return
         */
        @JvmStatic
        fun getRamMemory(context: Context): Float {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem / M
        }

        /**
         * 获取可用内存大小（M）
         * @param context
         * @return
         */
        @JvmStatic
        fun getAvailableMemory(context: Context): Float {
            // This counts only the memory above the low-memory threshold: 2,147,483,648 bytes
            // available with a 268,435,456-byte threshold gives 1792.0.
            return getMemoryInfo(context).let {
                (it[1] - it[2]) / M
            }
        }

        /**
         * 始终返回false
         */
        @JvmStatic
        fun isLowMemory(context: Context): Boolean {
            return false
        }
    }
}
