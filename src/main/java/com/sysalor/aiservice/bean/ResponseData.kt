/*
 * Holds an AI service result and renders it as display text: the trimmed result text with its line
 * breaks removed, then each image URL on its own line.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class ResponseData(
    var errorType: Int,
    val resultImageUrls: List<String>?,
    val resultText: String? = null,
    var voiceText: String? = null,
    var followUpText: String? = null
) : Serializable {
    override fun toString(): String {
        var temp = resultText?.trim() ?: ""
        if (temp.contains("\n")) {
            temp = temp.replace("\n", "")
        }
        if (temp.contains("\n")) {
            temp = temp.replace("\n", "")
        }
        if (temp.contains("\n")) {
            temp = temp.replace("\n", "")
        }

        resultImageUrls?.forEach {
            // A newline goes in only when text already exists and the URL is non-empty, so "hi"
            // with URLs "a" and "b" gives "hi\na\nb".
            if (temp.isNotEmpty() && it.isNotEmpty()) {
                temp += "\n"
            }
            temp += it
        }
        return temp
    }
}
