/*
 * Deletes media files and splits file names to look up a MIME type from the extension. Content
 * paths, and every path on Android 10 (Q) and later, are deleted through MediaDataUtil by URI.
 * Other paths go through java.io.File. Any exception during deletion is swallowed and reported as
 * false.
 */
package com.sysalor.notes.utils;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.sysalor.notes.applacation.App;

import java.io.File;

public class VideoFileUtil {
    private static final String TAG = "VideoFileUtil";

    /**
     * 删除单个文件
     *
     * @param filePath
     * @return 单个文件删除成功, 返回 true，否则false
     */
    public static boolean deleteSingleFile(String filePath) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                // The version check sends even plain file paths through the URI route on Q and
                // later.
                if (filePath.startsWith("content")||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)) {
                    Uri uri = MediaDataUtil.INSTANCE.getFileUri(App.Companion.getInstance(),filePath);
                    if (uri != null) {
                        result = MediaDataUtil.INSTANCE.deleteMedia(uri.toString());
                    }

                }else{
                    File file = new File(filePath);
                    // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
                    if (file.exists() && file.isFile()) {
                        // Only regular files are deleted here; a directory at the path leaves the
                        // result false.
                        if (file.delete()) {
                            result = true;
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 按照文件路径，获得文件名称和后缀
     *
     * @param filePath
     * @return s[0]文件名称，s[1]文件后缀
     */
    public static String[] getFileNameAndend(String filePath) {
        // Both entries stay null for null or empty input. Examples: "clip.mp4" gives
        // ["clip","mp4"], "clip." gives ["clip",""], "clip" gives ["clip",""].
        String[] res = new String[2];
        if (!TextUtils.isEmpty(filePath)) {
            int idex = filePath.lastIndexOf(".");

            if (idex == -1) {
                res[0] = filePath;
                res[1] = "";
            } else {
                res[0] = filePath.substring(0, idex);

                idex = idex + 1;
                res[1] = idex < filePath.length() ? filePath.substring(idex) : "";
            }
        }
        return res;
    }

    public static String getMimeType(String filePath) {
        File file = new File(filePath);
        // Only the last path segment is split, so a dot in a parent directory name does not count
        // as an extension.
        String fileName = file.getName();
        String[] fileAndend = getFileNameAndend(fileName);
        String end = fileAndend[1];
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        // An unknown or empty extension yields an empty string rather than null.
        if (mimeType == null) {
            mimeType = "";
        }
        return mimeType;
    }

}
