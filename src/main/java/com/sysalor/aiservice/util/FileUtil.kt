package com.sysalor.aiservice.util

import java.io.File

object FileUtil {
    /**
     * Writes the bytes to path, making its folder; false on any failure.
     */
    fun byteArrayToFile(bytes: ByteArray, path: String): Boolean = try {
        // Replaces an existing file. A failed mkdirs surfaces as a failed write, so false.
        File(path).apply { parentFile?.mkdirs() }.writeBytes(bytes)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * The file name split at its last dot: "/a/b.tar.gz" gives ["b.tar", "gz"], "/a/b" gives ["b", ""].
     */
    fun getFileNameAndEnd(path: String): Array<String> {
        val file = File(path)
        return arrayOf(file.nameWithoutExtension, file.extension)
    }
}
