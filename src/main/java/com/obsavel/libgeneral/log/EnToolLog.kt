/*
 * Writes Android log lines at debug, error, info and warning level through two gates. The
 * LogCategory overloads write under that category's tag whenever its value is positive. The plain
 * overloads write under the shared TAG only while debug is on. Each line is the optional caller
 * location from getMethodLine followed by the bracketed messages from mergeMsg. isDebug, TAG and
 * isLine live in this single object and are read on every call, so setTag, setLine and debug
 * change all later logging.
 */
package com.obsavel.libgeneral.log

import android.util.Log

object EnToolLog {

    private var isDebug: Boolean = false
    private var TAG: String = LogCategory.LC_APP.tag
    private var isLine: Boolean = true

    var debug: Boolean
        get() = isDebug
        set(value) {
            isDebug = value
        }

    /**
     * Builds a prefix of thread name, thread id, Class.method and (File:line) for the calling
     * frame. Any exception, such as a stack shorter than the fixed index, is logged under TAG and
     * gives an empty prefix.
     */
    private fun getMethodLine(): String {
        if (!isLine) {
            return ""
        }
        try {
            // frame of the code that called the public log method
            val caller = Thread.currentThread().stackTrace[4]
            var className = caller.className
            className = getSimpleName(className)
            return "thread：" + Thread.currentThread()
                .name + " [" + Thread.currentThread().id + "]  " + className + "." + caller.methodName + " (" + caller.fileName + ":" + caller.lineNumber + ")  "
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }

        return ""
    }

    /**
     * Keeps the text after the last dot, e.g. com.example.Foo gives Foo; a name with no dot is
     * returned unchanged.
     */
    private fun getSimpleName(className: String): String {
        var name = className
        val index = name.lastIndexOf('.')
        if (-1 < index) {
            name = name.substring(index + 1, name.length)
        }
        return name
    }

    /**
     * Wraps each argument in brackets followed by two spaces, e.g. ("a", null, 3) gives "[a]
     * [null]  [3]  "; null prints as null and no arguments give an empty string.
     */
    private fun mergeMsg(vararg msgs: Any?): String {
        return msgs.fold(StringBuilder()) { acc, any ->
            acc.append('[')
            acc.append(
                when (any) {
                    is String -> any
                    else -> any?.toString()
                }
            )
            acc.append("]  ")
            acc
        }.toString()
    }

    fun setTag(tag: String) {
        this.TAG = tag
    }

    fun setLine(isLine: Boolean) {
        this.isLine = isLine
    }

    /**
     * The category overloads ignore the debug flag and use the category's own tag instead of TAG.
     */
    fun d(logCategory: LogCategory, vararg msgs: Any?) {
        // Passes only for a positive category value and drops LC_NONE-style zero or negative
        // values.
        if (logCategory.value > 0L)
            Log.d(
                logCategory.tag,
                getMethodLine() + mergeMsg(*msgs)
            )
    }

    fun e(logCategory: LogCategory, vararg msgs: Any?) {
        if (logCategory.value > 0L)
            Log.e(
                logCategory.tag,
                getMethodLine() + mergeMsg(*msgs)
            )
    }

    fun i(logCategory: LogCategory, vararg msgs: Any?) {
        if (logCategory.value > 0L)
            Log.i(
                logCategory.tag,
                getMethodLine() + mergeMsg(*msgs)
            )
    }

    fun w(logCategory: LogCategory, vararg msgs: Any?) {
        if (logCategory.value > 0L)
            Log.w(
                logCategory.tag,
                getMethodLine() + mergeMsg(*msgs)
            )
    }

    /**
     * The plain overloads write under TAG, which starts as LC_APP's tag, and only while debug is
     * true.
     */
    fun d(vararg msgs: Any?) {
        if (isDebug)
            Log.d(TAG, getMethodLine() + mergeMsg(*msgs))
    }

    fun e(vararg msgs: Any?) {
        if (isDebug)
            Log.e(TAG, getMethodLine() + mergeMsg(*msgs))
    }

    fun i(vararg msgs: Any?) {
        if (isDebug)
            Log.i(TAG, getMethodLine() + mergeMsg(*msgs))
    }

    fun w(vararg msgs: Any?) {
        if (isDebug)
            Log.w(TAG, getMethodLine() + mergeMsg(*msgs))
    }
}
