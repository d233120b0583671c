/*
 * Reports the device's total RAM in mebibytes as a Float, read through ActivityManager.MemoryInfo.
 */
package com.sysalor.notes.utils

import android.app.ActivityManager
import android.content.Context

abstract class MemoryUtils {

    companion object {
        /**
         * 获取手机全部运行内存大小(MB)
         *
         * @param context 上下文对象
         * @return 手机运行内存大小
         */
        @JvmStatic
        fun getTotalMemoryMb(context: Context): Float {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            // totalMem is in bytes, so 4,294,967,296 bytes divided by 1024 twice gives 4096.0.
            return (info.totalMem / 1024.0f / 1024.0f)
        }
    }
}
