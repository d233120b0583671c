/*
 * Converts between file paths and Uris for media files and copies files into the shared media
 * collections. getUriFromPath classifies a path by its extension. On Android N and later it then
 * asks getVideoUri, getAudioUri or getImageUri for the MediaStore row matching the absolute path,
 * inserting a row when none exists and otherwise falling back to a FileProvider Uri; older
 * versions get a file Uri. getRealPathFromUri goes the other way through the DATA column. On
 * Android Q and later, saveFile passes through scanAndSave and saveToMediaStore to insert a row,
 * copy the bytes, read back the stored path and delete the source. saveToMediaStore and
 * scanMediaFile use App.getInstance() rather than a passed context.
 */
package com.sysalor.notes.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.sysalor.notes.applacation.App
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object MediaFileUtils {

    private val TAG = MediaFileUtils::class.java.simpleName


    /**
     * The package name is the prefix of the FileProvider authority "<package>.fileprovider" used
     * below, so the manifest's provider has to declare that authority.
     */
    fun getAppPackageName(context: Context): String {
        return try {
            context.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getUriForType(context: Context?, fte: FileTypeEnum, file: File): Uri? {
        var uri: Uri? = null
        // Below N, every type gets a file Uri and the context is ignored. From N on, a null
        // context yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context == null) {
                return null
            }

            when (fte) {
                FileTypeEnum.FILE_TYPE_VIDEO -> uri = getVideoUri(context, file)
                FileTypeEnum.FILE_TYPE_AUDIO -> uri = getAudioUri(context, file)
                FileTypeEnum.FILE_TYPE_IMAGE -> uri = getImageUri(context, file)
                FileTypeEnum.FILE_TYPE_OTHER -> {
                    // FILE_TYPE_OTHER skips MediaStore and goes straight to FileProvider, which
                    // throws if the file lies outside the provider's configured paths.
                    uri = FileProvider.getUriForFile(context, getAppPackageName(context) + ".fileprovider", file)
                }
            }
        } else {
            uri = Uri.fromFile(file)
        }

        return uri
    }

    /**
     * Returns false both for a null or missing file and for a failed delete.
     */
    private fun deleteFile(file: File?): Boolean {
        if (null != file && file.exists()) {
            return file.delete()
        }
        return false
    }

    /**
     * 获取视频文件在媒体库中的 Uri, 查不到时插入, 仍失败则使用 FileProvider
     */
    private fun getVideoUri(context: Context, file: File?): Uri? {

        var uri: Uri? = null
        // A null file returns null without querying the resolver.
        if (null != file && !TextUtils.isEmpty(file.absolutePath)) {
            val filePath = file.absolutePath
            // Matches only rows whose DATA column holds exactly this absolute path.
            val selection = MediaStore.Video.Media.DATA + "=?"
            val selectionArgs = arrayOf(filePath)
            val cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Video.Media._ID), selection, selectionArgs, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val baseUri = Uri.parse("content://media/external/video/media")
                    uri = Uri.withAppendedPath(baseUri, "" + id)
                }
                cursor.close()
            }
            if (null == uri) {
                // The inserted row carries only DATA. A null result from insert falls through to
                // the FileProvider step.
                val values = ContentValues()
                values.put(MediaStore.Video.Media.DATA, filePath)
                uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }

            if (null == uri) {
                uri = FileProvider.getUriForFile(context, getAppPackageName(context) + ".fileprovider", file)
            }
        }

        return uri
    }


    private fun getAudioUri(context: Context, file: File?): Uri? {

        var uri: Uri? = null
        if (null != file && !TextUtils.isEmpty(file.absolutePath)) {
            val filePath = file.absolutePath
            val selection = MediaStore.Audio.Media.DATA + "=?"
            val selectionArgs = arrayOf(filePath)
            val cursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.Media._ID), selection, selectionArgs, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val baseUri = Uri.parse("content://media/external/audio/media")
                    uri = Uri.withAppendedPath(baseUri, "" + id)
                }
                cursor.close()
            }
            if (null == uri) {
                // Only the audio insert is wrapped in try, unlike the video and image inserts.
                try {
                    val values = ContentValues()
                    values.put(MediaStore.Audio.Media.DATA, filePath)
                    uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                } catch (e: Exception) {
                    // Only a failure whose message mentions video/3gpp retries the file as a video
                    // entry. Any other exception leaves uri null, so the FileProvider step runs.
                    if (!TextUtils.isEmpty(e.message) && e.message!!.contains("video/3gpp")) {
                        //保存录音文件报错时，直接用保存视频代替
                        uri = getVideoUri(context, file)
                    }
                }

            }
            if (null == uri) {
                uri = FileProvider.getUriForFile(context, getAppPackageName(context) + ".fileprovider", file)
            }
        }

        return uri
    }

    /**
     * 获取图片文件在媒体库中的 Uri, 查不到时插入, 仍失败则使用 FileProvider
     */
    private fun getImageUri(context: Context, file: File?): Uri? {

        var uri: Uri? = null
        if (null != file && !TextUtils.isEmpty(file.absolutePath)) {
            val filePath = file.absolutePath
            // Same lookup and insert as for video, against the image collection. The trailing
            // space in the selection does not change the match.
            val selection = MediaStore.Images.Media.DATA + "=? "
            val selectionArgs = arrayOf(filePath)
            val cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID), selection, selectionArgs, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val baseUri = Uri.parse("content://media/external/images/media")
                    uri = Uri.withAppendedPath(baseUri, "" + id)
                }
                cursor.close()
            }
            if (null == uri) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }

            if (null == uri) {
                uri = FileProvider.getUriForFile(context, getAppPackageName(context) + ".fileprovider", file)
            }


        }

        return uri
    }

    private fun getRealPath(context: Context?, uri: Uri?): String? {
        // A file Uri yields its path and a content Uri yields its DATA column. Any other scheme
        // yields null.
        if (null != uri && null != context && !uri.scheme.isNullOrBlank()) {
            var realPath: String? = null
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                realPath = uri.path
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                // The DATA column is requested from every content Uri, not only from video ones.
                val cursor = context.contentResolver
                        .query(uri, arrayOf(MediaStore.Video.VideoColumns.DATA),
                                null, null, null)
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)
                        // getColumnIndex returns -1 when the provider lacks the column, which
                        // leaves realPath null.
                        if (index > -1) {
                            realPath = cursor.getString(index)
                        }
                    }
                    cursor.close()
                }
            }
            return realPath
        }
        // For a Uri without a scheme, the path is returned when a context is given. For example,
        // "/sdcard/a.mp3" parsed as a Uri comes back unchanged.
        return if (null != context) uri?.path else null
    }

    private fun stripContentSuffix(path: String): String {
        var realPath = path
        if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
            val firstPointIndex = if (path.indexOf('/', "content://".length) > -1) path.indexOf('.', path.lastIndexOf('/') + 1) else -1
            if (firstPointIndex > -1 && firstPointIndex < path.length) {
                realPath = path.substring(0, firstPointIndex)
            }
        }
        return realPath
    }

    private fun parseContentUri(path: String?): Uri? {
        if (null != path && !path.isBlank()) {
            try {
                // Any exception during parsing is swallowed and null is returned.
                return Uri.parse(stripContentSuffix(path))
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun getUriFromPath(context: Context?, path: String?): Uri? {
        var uri: Uri? = null
        if (null != path && !path.isBlank()) {
            // Strings starting with "content" are parsed after their suffix is stripped, and every
            // other string is treated as a filesystem path.
            if (path.startsWith("content")) {
                uri = parseContentUri(path)
            } else {

                //先判断是什么类型文件 图片视频或音频
                val mediaType = FileExtensionUtils.getMediaType(context, FileExtensionUtils.getExtension(path))
                // Codes from FileExtensionUtils map 0 to video, 1 to audio and 2 to image. Any
                // other value goes through FileProvider.
                when (mediaType) {
                    0 -> {
                        uri = getUriForType(context, FileTypeEnum.FILE_TYPE_VIDEO, File(path))
                    }
                    1 -> {
                        uri = getUriForType(context, FileTypeEnum.FILE_TYPE_AUDIO, File(path))
                    }
                    2 -> {
                        uri = getUriForType(context, FileTypeEnum.FILE_TYPE_IMAGE, File(path))
                    }
                    else -> {
                        uri = getUriForType(context, FileTypeEnum.FILE_TYPE_OTHER, File(path))
                    }
                }
            }
        }
        return uri
    }

    fun getRealPathFromUri(context: Context?, uriStr: String?): String? {
        var realPath: String?
        realPath = null
        if (null != uriStr && !uriStr.isBlank()) {
            // The input is kept only if parsing gives null. Otherwise getRealPath's result
            // replaces it, even when that result is null.
            realPath = uriStr
            val uri = parseContentUri(uriStr)
            if (null != uri) {
                realPath = getRealPath(context, uri)
            }
        }
        return realPath
    }

    fun deleteFileAtPath(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        return file.delete()
    }

    fun scanMediaFile(path: String?) {
        if (null == path || path.isBlank()) {
            return
        }
        var uri: Uri?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !path.startsWith("content")) {
            //file URI
            val file = "file://$path"
            uri = Uri.parse(file)
        } else {
            // From Q on, or for content strings, the Uri comes from getUriFromPath, which can
            // insert a MediaStore row as a side effect.
            uri = getUriFromPath(App.getInstance(), path)
        }

        if (null != uri) {
            // The scan broadcast is sent only when a Uri was resolved.
            App.getInstance().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    }

    /**
     * 复制文件到指定目录
     *
     * @param context - android 10以上必须
     * @param file    - 源文件, 保存成功后删除
     * @param rootPath - 保存的根路径 如 gallery/editor
     * @param autoCheckFileType - 是否根据文件名自动识别类型
     * @return 目标文件的 Uri
     */
    fun saveFile(context: Context?, file: File?, rootPath: String, autoCheckFileType: Boolean): String? {
        //不指定类型
        return scanAndSave(context, file, rootPath, null, autoCheckFileType, true)
    }

    /**
     * Inserts a row into the collection chosen by fte, under that type's standard top folder plus
     * rootPath, and copies the file's bytes into it. Returns null for a null file, a failed insert
     * or any exception.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveToMediaStore(file: File?, fte: FileTypeEnum, rootPath: String?): Uri? {
        if (null == file) return null
        //文件名称
        val fileName = file.name
        //put value
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        //标题使用文件名称
        values.put(MediaStore.Images.Media.TITLE, fileName)
        // DATE_MODIFIED is stored in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        var externalUri: Uri
        var mime: String? = VideoFileUtil.getMimeType(fileName)
        var rPath: String? = null
        when (fte) {
            FileTypeEnum.FILE_TYPE_VIDEO -> {
                externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                rPath = Environment.DIRECTORY_DCIM
                if (null == mime || mime.isBlank()) mime = "video/*"
            }

            FileTypeEnum.FILE_TYPE_AUDIO -> {
                externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                rPath = Environment.DIRECTORY_MUSIC
                if (null == mime || mime.isBlank()) mime = "audio/*"
            }

            FileTypeEnum.FILE_TYPE_IMAGE -> {
                externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                rPath = Environment.DIRECTORY_PICTURES
                if (null == mime || mime.isBlank()) mime = "image/*"
            }
            else -> {
                externalUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                rPath = Environment.DIRECTORY_DOWNLOADS
                if (null == mime || mime.isBlank()) mime = "video/*"
            }
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, mime)
        // For example, an image with rootPath "gallery/editor" gets the relative path
        // "Pictures/gallery/editor".
        val fileRootPath = rPath + File.separator + rootPath
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, fileRootPath)

        var attemptUri: Uri? = null

        var resolver: ContentResolver? = App.getInstance().contentResolver

        if (null != resolver) {
            try {
                val insertedUri = resolver.insert(externalUri, values)
                if (null != insertedUri) {
                    var fos: OutputStream? = resolver.openOutputStream(insertedUri)
                    var fis = FileInputStream(file)
                    // android.os.FileUtils.copy exists from Q, which matches the @RequiresApi
                    // level.
                    android.os.FileUtils.copy(fis, fos!!)
                    fis.close()
                    fos?.close()
                    // attemptUri is set only after the copy completes, so any exception during the
                    // copy returns null.
                    attemptUri = insertedUri
                }
            } catch (e: Exception) {
            }
        }

        return attemptUri
    }

    private fun scanAndSave(context: Context?, file: File?, rootPath: String?, fte: FileTypeEnum?,
                            autoCheckFileType: Boolean, deleteSource: Boolean): String? {
        // A null file or context, or an SDK below Q, returns null and leaves the source untouched.
        if (null == file || null == context) return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Video is the default when auto-detection finds no MIME type, or when auto-detection
            // is off and fte is null.
            var fType = FileTypeEnum.FILE_TYPE_VIDEO
            if (autoCheckFileType) {
                val mimeType = VideoFileUtil.getMimeType(file.name)
                if (null != mimeType) {
                    // The substring checks run in order (video, then image, then audio), and the
                    // first match decides the type.
                    if (mimeType.contains("video")) {
                        fType = FileTypeEnum.FILE_TYPE_VIDEO
                    } else if (mimeType.contains("image")) {
                        fType = FileTypeEnum.FILE_TYPE_IMAGE
                    } else if (mimeType.contains("audio")) {
                        fType = FileTypeEnum.FILE_TYPE_AUDIO
                    } else {
                        fType = FileTypeEnum.FILE_TYPE_OTHER
                    }
                }
            } else {
                if (null != fte) {
                    fType = fte
                }
            }

            //保存文件到媒体库
            val uri: Uri? = saveToMediaStore(file, fType, rootPath)
            // The stored path is read back from DATA. A null Uri from saveToMediaStore makes it
            // null, which returns before the scan and the delete.
            var realPath = getRealPath(context, uri)
            if (null == realPath || realPath.isBlank()) return null
            //刷新媒体库
            MediaScanner(context, File(realPath))

            if (deleteSource) {
                // The source is deleted only after the save resolved a stored path, so a failed
                // save keeps the original file.
                deleteFile(file)
            }

            return uri.toString()
        }

        return null
    }





}
