/*
 * Checks whether the device's active network offers internet access.
 */
package com.sysalor.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {

    /** True when the active network has internet access. */
    @JvmStatic
    fun isNetWorkAvailable(context: Context?): Boolean {
        // A null context, or no connectivity service, gives false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network, or no capabilities for it, also gives false.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun checkNetwork(context: Context?): Boolean = isNetWorkAvailable(context)
}
