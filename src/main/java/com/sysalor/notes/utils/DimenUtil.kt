/*
 * Reads the display size in pixels, either from the system-wide Resources, which need no context,
 * or from the resources of a context the caller passes in.
 */
package com.sysalor.notes.utils

import android.content.Context
import android.content.res.Resources

/** Screen size in pixels. */
object DimenUtil {

    @JvmStatic
    fun getScreenWidth(): Float = Resources.getSystem().displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getScreenHeight(): Float = Resources.getSystem().displayMetrics.heightPixels.toFloat()

    /**
     * Reads the given context's own display metrics, not the system-wide ones, and turns the whole
     * pixel count into a Float.
     */
    @JvmStatic
    fun getWidthInPx(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getHeightInPx(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    /** "width x height" in pixels, e.g. "1080x2400". */
    @JvmStatic
    fun getPhoneResolution(): String = "${getScreenWidth().toInt()}x${getScreenHeight().toInt()}"
}
