/*
 * Extracts the entries of a zip archive into a target directory, either all of them or only those
 * whose file name contains a keyword, ignoring case. extractAll and extractAllByPath both hand off
 * to extractMatching. extractMatching walks the archive's entries, rejects any entry whose
 * resolved path leaves the target directory (checked by isInsideDir), creates directories and
 * files through ensureExists, and then streams each file's bytes out. A null result means null
 * arguments or a failed create, while I/O and path errors surface as IOException.
 */
package com.obsavel.libenjoyzip

import android.text.TextUtils
import app.logging.AppLogger
import app.logging.BaseUtil
import file.FileLogCategory
import file.PathUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Enumeration
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * zip解压工具
 */
object EnToolZip : BaseUtil() {

    init {
        //加载p7zip库
        // No p7zip library ships with the app and the extraction below is plain Java, so a
        // missing library is logged instead of failing every use of this object.
        try {
            System.loadLibrary("p7zip")
            AppLogger.log(tag(), "7zip库加载完成")
        } catch (e: UnsatisfiedLinkError) {
            AppLogger.log(tag(), "p7zip: " + e.message)
        }
    }

    /**
     *  文件（文件夹）不存在时则创建
     */
    fun ensureExists(f: File?, isDirectory: Boolean): Boolean {
        if (f == null) return false
        // An existing path counts as success whatever its kind, so a file is reused and later
        // overwritten by the copy.
        if (f.exists()) return true
        try {
            if (isDirectory) {
                f.mkdirs()
            } else {
                f.parentFile?.mkdirs()
                f.createNewFile()
            }
            return true
        } catch (e: Exception) {
            AppLogger.logWithCaller(FileLogCategory.instance.category(), e.message)
            return false
        }
    }

    /**
     * 解压文件到目标目录
     * @param zipFile 压缩文件
     * @param destDir 存放的目标目录
     */
    @Throws(IOException::class)
    fun extractAll(zipFile: File?, destDir: File?): Boolean {
        // A null filter extracts every entry, and a null list from extractMatching becomes false.
        return extractMatching(zipFile, destDir, null) != null
    }

    /**
     * 解压文件到目标目录
     * @param zipPath 压缩文件路径
     * @param destDirPath 存放的目标目录
     */
    @Throws(IOException::class)
    fun extractAllByPath(zipPath: String?, destDirPath: String?): Boolean {
        // A null path gives a null File, which makes extractAll return false.
        return extractAll(with(PathUtil) { zipPath?.toFile() }, with(PathUtil) { destDirPath?.toFile() })
    }

    /**
     * 解压指定文件名的子文件到目标目录
     * @param zipFile 压缩文件
     * @param destDir 存放的目标目录
     * @param filenameFilter 要解压的文件名包含此关键字
     * @return 解压出来的文件列表
     */
    @Throws(IOException::class)
    fun extractMatching(zipFile: File?, destDir: File?, filenameFilter: String?): List<File>? {
        if (zipFile == null || destDir == null) {
            return null
        }
        val extractedFiles = ArrayList<File>()
        // Resolved once so that every entry's canonical path is compared against the same base.
        val destCanonicalPath = destDir.canonicalPath
        // use closes the archive on normal exit, on an early return and on a thrown exception.
        ZipFile(zipFile).use { zip ->
        val entries: Enumeration<*> = zip.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement() as ZipEntry
            val filename = entry.name
            // With filter "PNG", an entry whose name from PathUtil.getFileName is "a.png" is kept,
            // and one named "a.jpg" is skipped.
            if (!TextUtils.isEmpty(filenameFilter)
                && !PathUtil.getFileName(filename)?.lowercase(Locale.getDefault())
                    ?.contains(filenameFilter!!.lowercase(Locale.getDefault()))!!
            ) {
                continue
            }
            val f = File(destDir.path + File.separator + filename)
            // With destDir /data/out, the entry "../x" resolves to /data/x and throws before
            // anything is written.
            if (!isInsideDir(destCanonicalPath, f)) {
                throw IOException("Zip entry is outside of the target dir: $filename")
            }
            // Added before creation, so directory entries also appear in the returned list.
            extractedFiles.add(f)
            // Create the directory if necessary.
            if (entry.isDirectory) {
                if (!ensureExists(f, entry.isDirectory)) {
                    // Returning null drops the list, although files already written stay on disk.
                    return null
                }
                continue
            }
            if (!ensureExists(f, entry.isDirectory)) {
                return null
            }
            // Copy the entry's contents into the target file.
            var input: InputStream? = null
            var os: OutputStream? = null
            try {
                input = BufferedInputStream(zip.getInputStream(entry))
                os = BufferedOutputStream(FileOutputStream(f))
                val buffer = ByteArray(1024)
                var count: Int
                while (input.read(buffer).also { count = it } != -1) {
                    os.write(buffer, 0, count)
                }
                input.close()
                os.close()
            } catch (e: Throwable) {
                // Both streams are closed before the error is rethrown, leaving a partly written
                // file behind.
                input?.close()
                os?.close()
                throw e
            }
        }
        }
        return extractedFiles
    }

    @Throws(IOException::class)
    private fun isInsideDir(dirCanonicalPath: String, f: File): Boolean {
        val path = f.canonicalPath
        // The trailing separator keeps a sibling such as /data/out2/a from matching the base
        // /data/out.
        val prefix = if (dirCanonicalPath.endsWith(File.separator)) dirCanonicalPath else dirCanonicalPath + File.separator
        return path == dirCanonicalPath || path.startsWith(prefix)
    }
}
