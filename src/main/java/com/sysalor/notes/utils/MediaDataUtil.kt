/*
 * Turns files and their paths into content or file URIs, and copies files into and out of the
 * shared media collections. Public methods take a path, URI string or File and route it through
 * private helpers. Those helpers query MediaStore by the DATA column, insert a row when no match
 * exists, or fall back to a FileProvider URI. Saving to the media library goes through
 * saveFileToMediaDir, then saveFile, then getRealFilePath. It needs API 29 or higher, because
 * saveFile writes RELATIVE_PATH and copies with android.os.FileUtils.copy. Every ContentResolver
 * call outside the Context-taking methods goes through App.getInstance(), so that singleton must
 * exist before any of them runs.
 */
package com.sysalor.notes.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.sysalor.notes.applacation.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaDataUtil {
    private val TAG = "MediaDataUtil"

    /**
     * Returns false both when the file is null or missing and when File.delete fails, so callers
     * cannot tell those cases apart.
     */
    private fun deleteFile(file: File?): Boolean {
        if (file != null && file.exists()) {
            return file.delete()
        }
        return false
    }


    /**
     * Resolves an audio file to a content URI in three tiers: an existing MediaStore row matched
     * by absolute path, then a newly inserted row, then a FileProvider URI with authority
     * "<package>.fileprovider". Returns null only for a null or empty-path file.
     */
    private fun getAudioContentUri(context: Context, file: File?): Uri? {
        if (file == null || TextUtils.isEmpty(file.absolutePath)) {
            return null
        }
        val filePath = file.absolutePath
        var uri: Uri? = null
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID),
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(filePath),
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                uri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/audio/media"),
                    "" + id
                )
            }
            cursor.close()
        }
        // A missing row is registered by inserting only the DATA column; the resolver may reject
        // this, which the catch below absorbs.
        if (uri == null) {
            try {
                val values = ContentValues()
                values.put(MediaStore.Audio.Media.DATA, filePath)
                uri = context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                // An insert failure whose message mentions video/3gpp is retried through the video
                // collection, since a .3gp file can be classed as video rather than audio.
                if (!TextUtils.isEmpty(e.message) && e.message!!.contains("video/3gpp")) {
                    uri = getVideoContentUri(context, file)
                }
            }
        }
        // The FileProvider fallback throws if the file lies outside the paths configured for that
        // provider.
        if (uri == null) {
            uri = FileProvider.getUriForFile(
                context,
                getAppPackageName(context) + ".fileprovider",
                file
            )
        }
        return uri
    }

    private fun getFileUri(
        context: Context?,
        fileTypeEnum: FileTypeEnum,
        file: File
    ): Uri? {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context != null) {
                when (fileTypeEnum) {
                    FileTypeEnum.FILE_TYPE_VIDEO -> {
                        //对于视频需要转化为MediaStore.Video.Media的Uri
                        uri = getVideoContentUri(context, file)
                    }
                    FileTypeEnum.FILE_TYPE_IMAGE -> {
                        //对于图片需要转化为MediaStore.Images.Media的Uri
                        uri = getImageContentUri(context, file)
                    }
                    FileTypeEnum.FILE_TYPE_AUDIO -> {
                        uri = getAudioContentUri(context, file)

                    }
                    FileTypeEnum.FILE_TYPE_OTHER -> {
                        uri = FileProvider.getUriForFile(
                            context,
                            getAppPackageName(context) + ".fileprovider",
                            file
                        )
                    }
                    else -> {
                    }
                }
            }
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    /**
     * Same lookup, insert and FileProvider chain as getAudioContentUri, against the images
     * collection; here an exception from insert is not caught and reaches the caller.
     */
    private fun getImageContentUri(context: Context, file: File?): Uri? {
        if (file == null || TextUtils.isEmpty(file.absolutePath)) {
            return null
        }
        val filePath: String = file.absolutePath
        var uri: Uri? = null
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath),
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id: Int =
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                uri =
                    Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id)
            }
            cursor.close()
        }
        if (uri == null) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DATA, filePath)
            uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        }
        if (uri == null) {
            uri = FileProvider.getUriForFile(
                context,
                getAppPackageName(context) + ".fileprovider",
                file
            )
        }
        return uri
    }

    private fun getRealFilePath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        val scheme: String? = uri.scheme
        var data: String? = null
        if (scheme.isNullOrBlank()) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index: Int =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the provider has no DATA column; data then
                    // stays null instead of throwing.
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    /**
     * Same lookup, insert and FileProvider chain as getImageContentUri, against the video
     * collection; getAudioContentUri also calls it for 3gpp files.
     */
    private fun getVideoContentUri(context: Context, file: File?): Uri? {
        if (file == null || TextUtils.isEmpty(file.absolutePath)) return null
        val filePath: String = file.absolutePath
        var uri: Uri? = null
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID),
            MediaStore.Video.Media.DATA + "=?",
            arrayOf(filePath),
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id: Int =
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                uri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/video/media"),
                    "" + id
                )
            }
            cursor.close()
        }
        if (uri == null) {
            val values = ContentValues()
            values.put(MediaStore.Video.Media.DATA, filePath)
            uri = context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        }
        if (uri == null) {
            uri = FileProvider.getUriForFile(
                context,
                getAppPackageName(context) + ".fileprovider",
                file
            )
        }
        return uri
    }

    /**
     * Null or blank input gives null. Otherwise the string is trimmed by trimExtensionFromUri
     * before parsing, and a parse exception is logged and also gives null.
     */
    private fun parseUri(uriStr: String?): Uri? {
        if (uriStr != null && uriStr.isNotBlank()) {
            var uri: Uri? = null
            try {
                uri = Uri.parse(trimExtensionFromUri(uriStr))
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
            return uri
        }
        return null
    }



    /**
     * Inserts a row for the file into a MediaStore collection chosen by type, then streams the
     * file's bytes into that row. Returns the new content URI, or null when the file is null, the
     * insert fails or the copy throws.
     */
    private fun saveFile(
        file: File?,
        fileTypeEnum: FileTypeEnum?,
        rootPath: String?
    ): Uri? {
        var newFileUri: Uri? = null
        if (file == null) {
            return newFileUri
        }
        val fileName = file.name
        /* 新增至媒体库 */
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        // DATE_MODIFIED is stored in seconds, so 1700000000123 ms becomes 1700000000.
        val dateSeconds = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateSeconds)
        // The MIME type comes from the file name; when none is found, a wildcard for the chosen
        // collection is stored instead.
        var mimeType = VideoFileUtil.getMimeType(fileName)
        val collectionUri: Uri
        val relativeDir: String
        when (fileTypeEnum) {
            FileTypeEnum.FILE_TYPE_VIDEO -> {
                collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                relativeDir = Environment.DIRECTORY_DCIM
                if (mimeType.isNullOrBlank()) {
                    mimeType = "video/*"
                }
            }
            FileTypeEnum.FILE_TYPE_IMAGE -> {
                collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                relativeDir = Environment.DIRECTORY_PICTURES
                if (mimeType.isNullOrBlank()) {
                    mimeType = "image/*"
                }
            }
            FileTypeEnum.FILE_TYPE_AUDIO -> {
                collectionUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                relativeDir = Environment.DIRECTORY_MUSIC
                if (mimeType.isNullOrBlank()) {
                    mimeType = "audio/*"
                }
            }
            else -> {
                collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                relativeDir = Environment.DIRECTORY_DCIM
                if (mimeType.isNullOrBlank()) {
                    mimeType = "video/*"
                }
            }
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // For an image with rootPath "Notes" this gives RELATIVE_PATH "Pictures/Notes".
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            relativeDir + File.separator + rootPath
        )
        val resolver = App.getInstance().contentResolver
        if (resolver != null) {
            try {
                //插入资源文件
                val uriNew = resolver.insert(collectionUri, values)
                if (uriNew != null) {
                    Log.i(TAG, "-----saveFile---:$uriNew")
                    val os = resolver.openOutputStream(uriNew)
                    val fis = FileInputStream(file)
                    // If openOutputStream returns null the !! throws; the catch logs it and the
                    // method returns null, while the inserted row stays in place.
                    FileUtils.copy(fis, os!!)
                    fis.close()
                    os.close()
                    newFileUri = uriNew
                }
            } catch (e: java.lang.Exception) {
                Log.e(TAG, e.toString())
            }
        }

        return newFileUri
    }

    /**
     * Only acts on API 29 or higher with non-null context and file; otherwise returns null. The
     * source file is deleted only after the saved row resolves to a non-blank real path, so a
     * failed save never removes the original.
     */
    private fun saveFileToMediaDir(
        context: Context?,
        file: File?,
        rootPath: String?,
        fileTypeEnum: FileTypeEnum?,
        isAutoCheckFileType: Boolean,
        isDeleteSource: Boolean
    ): String? {
        if (file != null && context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android10以上保存到多媒体库
            // Video is the default type. It stays in force when auto-detection finds no MIME type,
            // and when no type is passed with detection off.
            var fileType = FileTypeEnum.FILE_TYPE_VIDEO
            if (isAutoCheckFileType) {
                VideoFileUtil.getMimeType(file.name)?.run {
                    // Matching is by substring, so "image/png" selects IMAGE and "application/pdf"
                    // selects OTHER, which saveFile then treats as video.
                    fileType = when {
                        this.contains("video") -> FileTypeEnum.FILE_TYPE_VIDEO
                        this.contains("image") -> FileTypeEnum.FILE_TYPE_IMAGE
                        this.contains("audio") -> FileTypeEnum.FILE_TYPE_AUDIO
                        else -> FileTypeEnum.FILE_TYPE_OTHER
                    }
                }
            } else {
                fileType = fileTypeEnum ?: FileTypeEnum.FILE_TYPE_VIDEO
            }
            val uri = saveFile(file, fileType, rootPath)
            val realPath = getRealFilePath(context, uri)
            if (!realPath.isNullOrBlank()) {
                // The MediaScanner object is created with the resolved file and not kept.
                MediaScanner(context, File(realPath))
                Log.i(TAG, "--uri:$uri---realPath---:$realPath")
                if (isDeleteSource) {
                    deleteFile(file)
                }
                // The returned string is the content URI of the new media row, not the real path.
                return uri.toString()
            }
        }
        return null
    }

    private fun trimExtensionFromUri(uri: String): String {
        var targetUri = uri
        if (!TextUtils.isEmpty(uri) && uri.startsWith("content://")){
            val indexDot :Int = uri.lastIndexOf('.')
            if (indexDot > -1 && indexDot < uri.length) {
                targetUri = uri.substring(0, indexDot)
            }
        }
        return targetUri
    }

    /**
     * Returns false for a path that does not exist, and otherwise whatever File.delete reports.
     */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return if (!file.exists()) {
            false
        } else file.delete()
    }

    /**
     * 删除媒体库文件
     *
     * @param uriStr fileUri
     * @return true is success
     */
    fun deleteMedia(uriStr: String): Boolean {
        // Stays 0 unless the resolver reports deleted rows, so a parse failure, a missing resolver
        // or an exception all yield false.
        var d = 0
        try {
            val uri = UriUtils.parseUri(uriStr)
            val resolver = App.getInstance().contentResolver
            if (uri != null && resolver != null) {
                d = resolver.delete(uri, null, null)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return d > 0
    }

    fun getAppPackageName(context: Context): String? {
        // Starts as an empty string, so the result is "" rather than null when packageName throws;
        // FileProvider authorities built from it are then ".fileprovider".
        var packageName: String? = ""
        try {
            packageName = context.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageName
    }

    /**
     * 通过File name获取真实路径
     * @param fileTypeEnum  文件类型
     */
    fun getFileData(
        context: Context,
        fileTypeEnum: FileTypeEnum,
        fileName: String
    ): String? {
        // Searches the collection for the given type for rows whose DISPLAY_NAME equals fileName
        // and builds a path from the newest match; returns null when nothing matches.
        var path: String? = null
        val collection =
            when (fileTypeEnum) {
                FileTypeEnum.FILE_TYPE_VIDEO -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                FileTypeEnum.FILE_TYPE_IMAGE -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                FileTypeEnum.FILE_TYPE_AUDIO -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                else -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            }

        // The projection uses Video column names for every collection; the same constants are
        // applied to the image and audio collections as well.
        val projects = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.RELATIVE_PATH,
        )

        // A Bundle of query arguments passes the selection, its argument and the sort order in one
        // call; this ContentResolver.query overload needs API 26.
        val query = Bundle()
        query.putString(
            ContentResolver.QUERY_ARG_SQL_SELECTION,
            MediaStore.Video.Media.DISPLAY_NAME + "=?"
        )
        query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(fileName))
        // Sorting by DATE_MODIFIED descending makes moveToFirst land on the most recently modified
        // file with that name.
        query.putString(
            ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
            MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        )
        var cursor: Cursor?
        cursor = context.contentResolver
            .query(collection, projects, query, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val modifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val rePathColumn = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.RELATIVE_PATH)
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                val duration = cursor.getInt(durationColumn)
                val size = cursor.getInt(sizeColumn)
                val dateModified = cursor.getLong(modifiedColumn)
                val mime = cursor.getInt(mimeColumn)
                val rePath = cursor.getString(rePathColumn)
                val contentUri =
                    ContentUris.withAppendedId(collection, id)
                // Joins a fixed primary storage root with the relative path and name:
                // RELATIVE_PATH "DCIM/Notes/" and name "a.mp4" give
                // "/storage/emulated/0/DCIM/Notes/a.mp4". RELATIVE_PATH normally ends with a
                // slash, which is why none is added.
                path = "/storage/emulated/0/" + rePath + name
                Log.e(
                    TAG,
                    "---------name------$name------------rePath:$rePath----------------contentUri:$contentUri"
                )
                Log.e(TAG, "---------path------$path")
            }
        }
        try {
            // A null cursor makes the !! throw here; the catch logs it and path is still returned
            // as null.
            cursor!!.close()
        } catch (ex: Throwable) {
            Log.e(TAG, ex.toString())
        }
        return path
    }

    /**
     * 从文件路径中获取Uri
     * @param filePath String?
     * @return Uri?
     */
    fun getFileUri(context: Context?, filePath: String?): Uri? {
        // content strings are parsed directly. Other paths are classified by extension through
        // FileTypeUtils, whose codes map here as 0 to video, 1 to audio, 2 to image and anything
        // else to other. Each class goes to the private typed getFileUri.
        var targetUri: Uri? = null
        if (!filePath.isNullOrBlank()) {
            if (filePath.startsWith("content")) {
                targetUri = parseUri(trimExtensionFromUri(filePath))
            } else {
                targetUri = when (FileTypeUtils.getFileTypeFromName(
                    context,
                    FileTypeUtils.getExtensionName(filePath)
                )) {
                    0 -> {
                        getFileUri(context, FileTypeEnum.FILE_TYPE_VIDEO, File(filePath))
                    }
                    2 -> {
                        getFileUri(context, FileTypeEnum.FILE_TYPE_IMAGE, File(filePath))
                    }
                    1 -> {
                        getFileUri(context, FileTypeEnum.FILE_TYPE_AUDIO, File(filePath))
                    }
                    else -> {
                        getFileUri(context, FileTypeEnum.FILE_TYPE_OTHER, File(filePath))
                    }

                }
            }
        }
        return targetUri
    }




    /**
     * 从媒体库获取真实路径
     * @param uri String?
     * @return String?
     */
    fun getRealFilePath(context: Context?, uri: String?): String? {
        // Starts as the input itself, so an unparseable non-blank string is returned unchanged
        // rather than turned into null.
        var filePath: String? = uri
        if (uri != null && uri.isNotBlank()) {
            val fileUri = parseUri(uri)
            if (fileUri != null) {
                filePath = getRealFilePath(context, fileUri)
            }
        } else {
            filePath = null
        }
        return filePath
    }

    /**
     * 更新指定uri的显示名称和标题
     */
    fun updateDisplayName(uri: Uri, fileName: String): String {
        // DISPLAY_NAME and TITLE are both set to the new name so the two columns stay consistent.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        val context = App.getInstance()
        val contentResolver = context.contentResolver

        // The update runs only on Android 11 (API 30) and above; on older devices nothing changes.
        // The method returns "" in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (contentResolver != null) {
                contentResolver.update(uri, values, null)
            }
        }
        return ""

    }

    /**
     * 文件所在目录添加到媒体库
     * @param filePath
     */
    fun refreshMedia(filePath: String?) {
        if (!filePath.isNullOrBlank()) {
            val uri: Uri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !filePath.startsWith("content")) {
                Uri.parse("file://$filePath")
            } else {
                getFileUri(App.getInstance(), filePath)
            }
            // Nothing is broadcast when no URI could be built.
            uri?.apply { App.getInstance().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, this)) }
        }
    }

    /**
     * 从媒体库查询文件保存到指定路径
     * @param uriStrSrc String?
     * @param descFilePath String
     * @return Boolean
     */
    fun saveFileFromMedia(uriStrSrc: String?, descFilePath: String):Boolean{
        // Becomes true only when the copy reaches end of stream. A null parsed URI, a null input
        // stream or any exception leaves it false.
        var isSuccess = false
        UriUtils.parseUri(uriStrSrc)?.apply {
            try {
                val descFile = File(descFilePath)
                // Creates missing parent directories first. A path with no parent makes parentFile
                // null, and the resulting exception is caught below.
                if (!descFile.parentFile.exists()) {
                    descFile.parentFile.mkdirs()
                }
                var inputStream = App.getInstance().contentResolver?.openInputStream(this)
                // The destination is opened and truncated before the source is checked, so a null
                // input stream still leaves an empty destination file.
                var outputStream = FileOutputStream(File(descFilePath))
                inputStream?.apply {
                    // Copies in 1 KB chunks, writing only the byte count each read returns.
                    val bytes = ByteArray(1024)
                    while (true) {
                        val length = read(bytes)
                        if (length != -1) {
                            outputStream.write(bytes, 0, length)
                        } else {
                            isSuccess = true
                            break
                        }
                    }
                }
                inputStream?.close()
                outputStream.close()

            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        return isSuccess
    }

    /**
     * 保存文件到媒体库，并移除源文件
     * @param context Context?
     * @param file File?
     * @param rootPath String      savePath
     * @return String? target uri
     */
    fun saveFileToMediaDir(
        context: Context?,
        file: File?,
        rootPath: String,
        isAutoCheckFileType: Boolean
    ): String? {
        // Always deletes the source after a successful save. It passes no explicit type, so
        // without auto-detection the file is saved as video.
        return saveFileToMediaDir(context, file, rootPath, null, isAutoCheckFileType, true)
    }

    /**
     * 保存文件到媒体库，并移除源文件
     * @param context Context?
     * @param file File?
     * @param rootPath String      savePath
     * @return String? target uri
     */
    fun saveFileToMediaDir(
        context: Context?,
        file: File?,
        rootPath: String,
        isAutoCheckFileType: Boolean,
        isDeleteSource:Boolean
    ): String? {
        // Same as the overload above, but the caller decides whether the source file is removed
        // after a successful save.
        return saveFileToMediaDir(context, file, rootPath, null, isAutoCheckFileType, isDeleteSource)
    }

}
