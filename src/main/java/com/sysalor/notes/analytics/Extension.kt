/*
 * Collects general-purpose extension helpers: tracking the middle row while a list scrolls,
 * recovering from scoped-storage security exceptions, checking URIs and bitmaps, setting up a
 * WebView, converting resources to strings, URIs and hex colors, and sizing views. Background work
 * goes through one shared single-thread executor, so tasks queued with runOnIoThread run one at a
 * time in submission order. Deferred main-thread work is placed on the main queue's idle handlers.
 */
package com.sysalor.notes.analytics

import android.annotation.SuppressLint
import android.app.RecoverableSecurityException
import android.content.Context
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.sysalor.notes.applacation.App
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val ANDROID_RESOURCE = "android.resource://"
private const val FORWARD_SLASH = "/"
private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Reports on every scroll callback the position midway between the first and last visible items.
 * With no layout manager set, the callback returns without reporting.
 */
inline fun RecyclerView.addHalfPositionListener(crossinline halfPositionListener: (Int) -> Unit) {
    addOnScrollListener(object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // Example: first 4 and last 9 give 4 + 5/2 = 6. With nothing visible both are -1, so
            // middle is -1 and is clamped to 0.
            val middle = firstVisiblePosition + (lastVisiblePosition - firstVisiblePosition) / 2
            halfPositionListener(if (middle < 0) 0 else middle)
        }
    })
}

@RequiresApi(Build.VERSION_CODES.Q)
fun Fragment.androidQRecoverableSecurity(intentSender: IntentSender, requestCode: Int) {
    startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
}

/**
 * On Android 10 and later, launches the consent flow carried by a RecoverableSecurityException,
 * and the result comes back to this fragment with requestCode. Any other exception only shows its
 * message as a long toast. Below Android 10 nothing happens.
 */
fun Fragment.androidQRecoverableSecurity(exception: Throwable, requestCode: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val recoverableSecurityException = exception as? RecoverableSecurityException
        val intentSender =
            recoverableSecurityException?.userAction?.actionIntent?.intentSender
        if (intentSender == null) {
            Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()

            return
        } else startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)
    }
}

fun @receiver:DimenRes Int.dimenToInt(context: Context) = context.resources.getDimension(this).toInt()


/**
 * True only if the content resolver opens the URI for reading. A null URI or any open failure
 * gives false, and the descriptor is closed in finally either way.
 */
fun Uri?.exists(context: Context): Boolean {
    this?.let {
        var input: ParcelFileDescriptor? = null
        try {
            input = context.contentResolver.openFileDescriptor(it, "r")
            return input != null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            input?.close()
        }
        return false
    } ?: return false

}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.getDefaultSettings() {
    settings.javaScriptEnabled = true
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    settings.displayZoomControls = false
    settings.allowFileAccess = false
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.loadsImagesAutomatically = true
    settings.defaultTextEncodingName = "utf-8"
    settings.domStorageEnabled = true
}

//检测uri资源是否存在
fun Uri.isExists(context: Context): Boolean {
    // The query uses no projection or filter. The URI counts as existing only if the cursor yields
    // a row, and a null cursor gives false.
    val cursor = context.contentResolver.query(this, null, null, null, null)
    val res = cursor?.moveToNext() ?: false
    cursor?.close()
    return res
}

/**
 * True only for a non-null, unrecycled bitmap with positive width and height and a non-null
 * config. isValid is an alias for it.
 */
fun Bitmap?.isUseful(): Boolean {
    this?.let { bitmap ->
        return !bitmap.isRecycled && bitmap.width > 0
                && bitmap.height > 0
                && bitmap.config != null
    }
    return false
}

fun Bitmap?.isValid() = isUseful()

/**
 * Only an explicit null selects the plain getString. The default empty-string argument still goes
 * through the formatting overload.
 */
fun Int.resToString(context: Context = App.app, formatObject: Any? = "") = if (formatObject != null) {
    context.getString(this, formatObject)
} else {
    context.getString(this)
}

fun Context.resourceIdToUri(@AnyRes resourceId: Int) =
    Uri.parse(ANDROID_RESOURCE + packageName + FORWARD_SLASH + resourceId)

/**
 * When the fragment has no activity, a fixed package name is used instead.
 */
fun Fragment.resourceIdToUri(@AnyRes resourceId: Int) =
    Uri.parse(ANDROID_RESOURCE + (activity?.packageName
        ?: "com.funcamerastudio.collagemaker") + FORWARD_SLASH + resourceId)

/**
 * Runs the block once when the main queue next goes idle, because returning false removes the
 * handler after one call. On any other thread the block is not queued at all.
 */
fun runOnIdleMainThread(runnable: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Looper.myQueue().addIdleHandler {
            runnable()
            false
        }
    }
}

fun runOnIoThread(f: () -> Unit) {
    IO_EXECUTOR.execute { f() }
}

/**
 * Sets both dimensions in pixels on the existing layout params without calling requestLayout
 * itself, so layoutParams must already be set.
 */
fun View.setSize(size: Int) {
    layoutParams.width = size
    layoutParams.height = size
}

/**
 * Dimensions are converted to pixels and truncated, so 12.7px becomes 12.
 */
fun View.setSize(context: Context, @DimenRes width: Int, @DimenRes height: Int) {
    layoutParams.width = context.resources.getDimension(width).toInt()
    layoutParams.height = context.resources.getDimension(height).toInt()
}

/**
 * A null path maps to an empty path instead of throwing.
 */
fun String?.toFile(): File {
    return File(this ?: "")
}

/**
 * Returns ARGB as lowercase hex without # or zero padding, so opaque red gives ffff0000.
 */
fun Context.toHexString(@ColorRes colorResId: Int): String {
    return Integer.toHexString(ContextCompat.getColor(this, colorResId))
}

/**
 * Builds a file URI, mapping null to an empty path the same way toFile does.
 */
fun String?.toUri(): Uri {
    return Uri.fromFile(File(this ?: ""))
}
