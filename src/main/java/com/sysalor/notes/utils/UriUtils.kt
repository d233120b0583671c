package com.sysalor.notes.utils

import android.net.Uri
import android.text.TextUtils
import android.util.Log

object UriUtils {

    private const val TAG = "UriUtils"

    fun isUri(uriStr: String?): Boolean {
        if (!TextUtils.isEmpty(uriStr)) {
            try {
                val uri = Uri.parse(uriStr)
                uri.scheme?.let {
                    return true
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        return false
    }

    /**
     * Returns a Uri even when the string has no scheme, and null for a null or empty string.
     */
    fun parseUri(uriStr: String?): Uri? {
        if (!TextUtils.isEmpty(uriStr)) {
            try {
                return Uri.parse(uriStr)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        return null
    }
}
