/*
 * Reads an asset file into a string and parses a JSON array into a list of strings. Both methods
 * swallow failures and return what was collected or an empty result.
 */
package com.sysalor.ad.util

import android.content.Context
import org.json.JSONArray
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * 文件操作工具类
 */
object FileUtil {

    fun getAssetsFile(context: Context, fileName: String?): String {
        val outputStream = ByteArrayOutputStream()
        var inputStream: BufferedInputStream? = null
        try {
            // A null name throws here. Like any read error, it is caught and printed, so the
            // method returns whatever bytes were already copied, possibly none.
            inputStream = BufferedInputStream(context.assets.open(fileName!!))
            val data = ByteArray(1024 * 4)
            var count: Int
            while (true) {
                count = inputStream.read(data)
                if (count <= 0) break
                outputStream.write(data, 0, count)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The bytes are decoded with the platform default charset.
        return outputStream.toString()
    }

    fun jsonToList(json: String): List<String> {
        return try {
            JSONArray(json).run {
                mutableListOf<String>().also { list ->
                    for (i in 0 until length()) {
                        list.add(getString(i))
                    }
                }
            }
        } catch (e: Throwable) {
            // Any parse or element error discards the partial list and returns an empty one.
            listOf()
        }
    }
}
