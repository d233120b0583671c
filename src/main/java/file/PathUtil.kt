/*
 * Path helpers that cut the file name out of a path string and turn a string into a File once a
 * validator accepts it.
 */
package file

import android.text.TextUtils

import app.logging.BaseUtil

import path.PathValidator

import java.io.File

object PathUtil : BaseUtil() {

    /**
     * 返回最后一个路径分隔符起的子串（含分隔符），没有时返回 null
     */
    fun getFileName(filePath: String?): String? {
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        val path = filePath!!
        val index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'))
        // Because the check is index > 0, a separator at the very start, as in "/a.txt", gives
        // null, while "dir/a.txt" gives "/a.txt".
        return if (index > 0) path.substring(index) else null
    }

    /**
     * 将字符串转换成文件对象
     */
    fun String.toFile(): File? {
        // Yields null when PathValidator rejects the string.
        return if (PathValidator.isInvalidAndroidUri(this)) {
            null
        } else File(this)
    }
}
