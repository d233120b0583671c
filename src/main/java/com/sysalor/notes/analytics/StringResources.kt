/*
 * Formats a string resource ID through Context.getString with one argument, defaulting to
 * App.getContext() and an empty string; a null argument returns the plain resource string.
 */
package com.sysalor.notes.analytics

import android.content.Context
import androidx.annotation.StringRes
import com.sysalor.notes.applacation.App
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val executor: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * 获取格式化的字符串
 * @receiver 字符串资源ID
 * @param context
 * @param formatObject 格式参数
 */
fun @receiver:StringRes Int.getFormattedString(
    context: Context = App.getContext(),
    formatObject: Any? = ""
): String {
    return if (formatObject != null) context.getString(this, formatObject) else context.getString(
        this
    )
}
