/*
 * Gathers file helpers that run on the application context. They format byte counts with binary
 * units, resolve a Uri to a file path, check for files and mounted storage, and read or write text
 * files in a folder under the public Downloads directory. Reading and writing branch on Android Q:
 * from Q on they go through the MediaStore Downloads collection, while older versions use direct
 * File paths. Both swallow failures, so read returns an empty string and write only prints a stack
 * trace. Size formatting relies on round and on the four unit constants at the end.
 */
package com.sysalor.notes.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.sysalor.notes.applacation.App
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.math.BigDecimal

object FileUtil {
    /**
     * Resolved through App.getInstance() on every access rather than stored.
     */
    private val context get() = App.getInstance()

    /**
     * @param size  输入的文件大小
     */
    fun getFileSizeFormat(size: Long, scale: Int, type: Long): String {
        return when (type) {
            FILE_SIZE_FORMAT_TYPE_KB -> round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_KB, scale, BigDecimal.ROUND_HALF_UP).toString() + "KB"
            FILE_SIZE_FORMAT_TYPE_MB -> when {
                size >= FILE_SIZE_FORMAT_TYPE_MB -> {
                    //M为单位
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_MB, scale, BigDecimal.ROUND_HALF_UP).toString() + "MB"
                }
                else -> round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_KB, scale, BigDecimal.ROUND_HALF_UP).toString() + "KB"
            }
            FILE_SIZE_FORMAT_TYPE_GB -> when {
                size >= FILE_SIZE_FORMAT_TYPE_GB -> {
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_GB, scale, BigDecimal.ROUND_HALF_UP).toString() + "GB"
                }
                size >= FILE_SIZE_FORMAT_TYPE_MB -> {
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_MB, scale, BigDecimal.ROUND_HALF_UP).toString() + "MB"
                }
                else -> round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_KB, scale, BigDecimal.ROUND_HALF_UP).toString() + "KB"
            }
            FILE_SIZE_FORMAT_TYPE_TB -> when {
                size >= FILE_SIZE_FORMAT_TYPE_TB -> {
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_TB, scale, BigDecimal.ROUND_HALF_UP).toString() + "TB"
                }
                size >= FILE_SIZE_FORMAT_TYPE_GB -> {
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_GB, scale, BigDecimal.ROUND_HALF_UP).toString() + "GB"
                }
                size >= FILE_SIZE_FORMAT_TYPE_MB -> {
                    round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_MB, scale, BigDecimal.ROUND_HALF_UP).toString() + "MB"
                }
                else -> round(size * 1.0 / FILE_SIZE_FORMAT_TYPE_KB, scale, BigDecimal.ROUND_HALF_UP).toString() + "KB"
            }
            else -> size.toString() + "B"
        }
    }

    fun getFileSizeFormat(size: Long, type: Long): String {
        return getFileSizeFormat(size, 2, type)
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash. Null,
     * blank, or a path ending in a slash gives an empty string.
     */
    fun getNameByPath(path: String?): String {
        return if (path.isNullOrBlank()) {
            ""
        } else {
            path.substringAfterLast("/")
        }
    }

    /**
     * Plain paths and file URIs give their path part, and content URIs are looked up in the _data
     * column. Any other scheme, a null argument, a missing row or a missing column gives null.
     */
    fun getRealFilePath(context: Context?, uri: Uri?): String? {
        var data: String? = null
        if (null == uri || null == context) {
            return null
        }
        val scheme: String? = uri.scheme
        if (scheme.isNullOrBlank()) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val contentResolver = context.contentResolver
            val cursor =
                contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                // Closed whether or not a row was found.
                cursor.close()
            }
        }
        return data
    }

    fun isExistFile(strFile: String?): Boolean {
        // Null or empty names return false before any File is created.
        return !(strFile == null || strFile == "") && File(strFile).exists()
    }

    /**
     * 判断SD卡是否已挂载
     */
    fun isSDExists(): Boolean {
        // Storage mounted read-only does not count.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun read(
        folder: String,
        fileName: String
    ): String {
        var content = ""
        // Any exception inside leaves content empty, so callers cannot tell a missing file from an
        // empty one.
        runCatching {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> // >= Android Q ，使用公共路径的方式
                {
                    val collection =
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(
                        MediaStore.Downloads._ID,
                    )
                    val selection = MediaStore.Downloads.DISPLAY_NAME + " = ?"
                    val selectionArgs = arrayOf(
                        fileName
                    )
                    // On Q and later the lookup matches the display name alone and reads the first
                    // matching row, decoding its bytes as UTF-8. No match or a null stream leaves
                    // the result empty.
                    context.contentResolver.query(collection, projection, selection, selectionArgs, null)
                        ?.use {
                            if (it.moveToFirst()) {
                                val idCol = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                                val itemUri = ContentUris.withAppendedId(collection, it.getLong(idCol))
                                content =
                                    context.contentResolver.openInputStream(itemUri)?.readBytes()?.toString(Charsets.UTF_8)
                                        ?: ""
                            }
                        }
                }
                else -> // < Android Q ，使用旧方式读取外部目录下文件
                {
                    // Before Q the file is read directly from Downloads/folder/fileName.
                    val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                            File.separator +
                            folder +
                            File.separator +
                            fileName
                    content = BufferedReader(InputStreamReader(FileInputStream(File(filePath)), Charsets.UTF_8)).use {
                        it.readText()
                    }
                }
            }
        }
        return content
    }

    /**
     * 浮点型四舍五入
     */
    fun round(value: Double, scale: Int, roundingMode: Int): Double {
        // BigDecimal(double) keeps the exact binary value, so a halfway-looking input can round
        // down. For example, round(1.005, 2, BigDecimal.ROUND_HALF_UP) gives 1.0 because the
        // stored double is slightly below 1.005.
        return BigDecimal(value)
            .setScale(scale, roundingMode)
            .toDouble()
    }

    fun write(
        folder: String,
        fileName: String,
        text: String
    ) {
        // Failures anywhere are printed and dropped, and the caller gets no signal that nothing
        // was written.
        runCatching {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    val values = ContentValues().apply {
                        put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                        put(MediaStore.Downloads.TITLE, fileName)
                        put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis())
                        put(
                            MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS +
                                    File.separator +
                                    folder
                        )
                    }
                    val contentResolver = context.contentResolver

                    //先删除同名的旧文件再重新创建
                    kotlin.runCatching {
                        // The relative path is matched both with and without a trailing separator,
                        // to cover either stored form. A failed delete is printed and the insert
                        // still goes ahead.
                        contentResolver.delete(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            "${MediaStore.Downloads.DISPLAY_NAME} = ? AND ${MediaStore.Downloads.RELATIVE_PATH} IN (?, ?)",
                            arrayOf(
                                fileName,
                                values.getAsString(MediaStore.Downloads.RELATIVE_PATH),
                                values.getAsString(MediaStore.Downloads.RELATIVE_PATH) + File.separator
                            )
                        )
                    }.getOrElse { it.printStackTrace() }

                    // If insert returns null or no stream opens, nothing is written. Otherwise the
                    // text goes out as UTF-8 bytes and use closes the stream.
                    val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    uri?.let {
                        val writeOutputSteam = contentResolver.openOutputStream(it)
                        writeOutputSteam?.use {
                            it.write(text.toByteArray())
                        }
                    }
                }
                else -> {
                    val directoryPath = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                            File.separator +
                            folder
                    val directory = File(directoryPath)
                    // mkdirs creates any missing parent folders, and writeText then replaces an
                    // existing file of that name.
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    File(directory, fileName).writeText(text)
                }
            }
        }.getOrElse { it.printStackTrace() }

    }

    /**
     * 1KB，二进制的千字节单位
     */
    const val FILE_SIZE_FORMAT_TYPE_KB: Long = 1024L

    /**
     * 1MB，二进制的兆字节
     */
    const val FILE_SIZE_FORMAT_TYPE_MB: Long = FILE_SIZE_FORMAT_TYPE_KB * FILE_SIZE_FORMAT_TYPE_KB

    /**
     * 1GB
     */
    const val FILE_SIZE_FORMAT_TYPE_GB: Long = FILE_SIZE_FORMAT_TYPE_MB * FILE_SIZE_FORMAT_TYPE_KB

    /**
     * 1TB
     */
    const val FILE_SIZE_FORMAT_TYPE_TB: Long = FILE_SIZE_FORMAT_TYPE_GB * FILE_SIZE_FORMAT_TYPE_KB
}
