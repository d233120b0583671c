/*
 * Reads a context's display metrics: the density scale factor and the screen width in pixels.
 */
package com.sysalor.ad.util

import android.content.Context

object DensityUtil {
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * In pixels.
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
