package com.sysalor.notes.utils

import android.content.Context
import android.media.ExifInterface
import android.net.Uri

/**
 * Rotation in degrees (0, 90, 180, 270) that an image's EXIF orientation asks for; 0 when there
 * is none or the image can't be read.
 */
object ExifInterfaceUtil {

    @JvmStatic
    fun getDegree(context: Context, uri: Uri): Int = runCatching {
        // A null stream fails the !! and is caught as 0. use closes the stream, including on a
        // throw.
        context.contentResolver.openInputStream(uri)!!.use { degreeOf(ExifInterface(it)) }
    }.getOrDefault(0)

    @JvmStatic
    fun getDegree(path: String): Int = runCatching { degreeOf(ExifInterface(path)) }.getOrDefault(0)

    private fun degreeOf(exif: ExifInterface): Int =
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
}
