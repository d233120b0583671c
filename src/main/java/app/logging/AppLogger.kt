/*
 * Builds log lines for a category: a caller prefix taken from the current stack frame, plus each
 * message in brackets. It does so only for categories whose value is positive. Both entry points
 * take the same path, and disabling the logger empties the prefix.
 */
package app.logging

import com.obsavel.libgeneral.log.LogCategory

/**
 * 应用日志工具类。
 *
 * 分类的 value 大于 0 时视为启用，此时拼接调用者信息与格式化后的消息内容。
 */
object AppLogger {

    private var enabled = true

    private var tag: String = LogCategory.LC_APP.tag

    /**
     * 生成调用者信息前缀：线程名、线程 id、类名.方法名（文件名:行号）。
     */
    private fun buildPrefix(): String {
        if (!enabled) return ""
        return try {
            // Takes the frame at a fixed depth of 4, so which method is reported depends on how
            // many calls lie between the logging call and here. Any exception, such as a stack
            // that is too short, yields an empty prefix.
            val element = Thread.currentThread().stackTrace[4]
            val threadName = Thread.currentThread().name
            val fileName = element.fileName
            val className = element.className
            val simpleClassName = simpleClassName(className)
            val methodName = element.methodName
            val line = element.lineNumber
            "thread：$threadName [${Thread.currentThread().id}]  " +
                "$simpleClassName.$methodName " +
                "($fileName:$line)  "
        } catch (e: Exception) {
            ""
        }
    }

    // 返回最后一个 '.' 之后的部分，即不含包名的类名
    private fun simpleClassName(s: String): String{
        var sb: StringBuilder = StringBuilder(s)
        // Deletes everything up to and including each dot in turn. So "a.b.C" becomes "C", and a
        // name without a dot is returned as it is.
        while(sb.indexOf('.') > -1) {
            sb = sb.delete(0,sb.indexOf('.') + 1)
        }
        return sb.toString()
    }

    /** 将 vararg 消息格式化为 [msg1]  [msg2] 形式（含末尾两空格）。 */
    private fun formatMessages(vararg messages: Any?): String =
        buildString {
            for (msg in messages) {
                append('[')
                if (msg is String) append(msg) else append(msg?.toString())
                append("]  ")
            }
        }

    /**
     * 按指定分类记录日志。
     * 若该分类 value 不大于 0，则不处理。
     */
    fun log(category: LogCategory, vararg messages: Any?) {
        if (category.value > 0L) {
            buildPrefix() + formatMessages(*messages)
        }
    }

    /**
     * 按指定分类记录日志，附带调用者信息。
     * 若该分类 value 不大于 0，则不处理。
     */
    fun logWithCaller(category: LogCategory, vararg messages: Any?) {
        if (category.value > 0L) {
            buildPrefix() + formatMessages(*messages)
        }
    }
}
