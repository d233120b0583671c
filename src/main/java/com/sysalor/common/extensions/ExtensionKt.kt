/*
 * Small Android helpers for deferring work until the main looper is idle, reading dimension and
 * string resources, building file and resource URIs, checking whether a content URI can be opened
 * or queried, and validating a Bitmap before use. The functions share no state, and only the
 * string helper falls back to the context held by BaseContext.
 */
@file:JvmName("ExtensionKt")

package com.sysalor.common.extensions

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.MessageQueue
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.sysalor.common.BaseContext

import java.io.File
import java.io.IOException

/**
 * The work is queued only when this is called on the main thread. From any other thread the
 * runnable is dropped, not posted.
 */
fun runOnIdleMainThread(runnable: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // Returning false removes the idle handler after it has run once.
        fun runIdleTask(): Boolean {
            runnable()
            return false
        }
        Looper.myQueue().addIdleHandler(
            object: MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    return runIdleTask()
                }
            }
        )
    }
}

inline fun dimenToInt(@DimenRes dimenRes: Int, context: Context): Int {
    return context.resources.getDimension(dimenRes).toInt()
}

/**
 * With the default formatObject of "", the string is still formatted with that single argument.
 * Passing null explicitly selects the plain getString overload.
 */
inline fun @receiver:StringRes Int.resToString(context: Context = BaseContext.context, formatObject: Any? = ""): String {
    return if (formatObject != null) {
        context.getString(this, formatObject)
    } else {
        context.getString(this)
    }
}

inline fun Context.resourceIdToUri(resourceId: Int): Uri {
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resourceId)
}

inline fun View.setSize(size: Int) {
    this.layoutParams.width = size
    this.layoutParams.height = size
}

inline fun String?.toFile(): File {
    return File(this ?: "")
}

inline fun String?.toUri(): Uri {
    return Uri.fromFile(File(this ?: ""))
}

@Throws(IOException::class)
inline fun Uri?.exists(context: Context): Boolean {
    if (this == null) return false
    val contentResolver = context.contentResolver
    var fileDescriptor: ParcelFileDescriptor? = null
    try {
        fileDescriptor = contentResolver.openFileDescriptor(this, "r")
        return fileDescriptor != null
    } catch (e: Exception) {
        e.printStackTrace()

    } finally {
        fileDescriptor?.close()
    }
    return false
}

/**
 * Here, existing means the query returned a cursor with at least one row. A null cursor or an
 * empty result gives false.
 */
inline fun Uri.isExists(context: Context): Boolean {
    val cursor = context.contentResolver
        .query(this, null, null, null, null)
    var exist = false
    if (cursor != null) {
        if (cursor.moveToNext()) {
            exist = true
        }
    }
    cursor?.close()
    return exist
}

val Bitmap?.isUseful: Boolean
    get() {
        // Null, recycled, zero-sized and config-less bitmaps are rejected. Because let and apply
        // are inline, the early returns leave the getter itself.
        return this?.let {
            it.apply {
                if (isRecycled) return false
                if (width <= 0) return false
                if (height <= 0) return false
                if (config == null) return false
            }
            return true
        } ?: false
    }

val Bitmap?.isValid: Boolean
    get() = isUseful
