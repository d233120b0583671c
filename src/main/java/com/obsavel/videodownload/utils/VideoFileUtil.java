package com.obsavel.videodownload.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

/** Local media files: existence, MIME type by extension, and a video's thumbnail. */
public final class VideoFileUtil {
    private VideoFileUtil() {
    }

    public static boolean isFileExist(String path) {
        // isFile, so a directory at the path counts as missing.
        return path != null && new File(path).isFile();
    }

    /** The MIME type of the name's extension, or "" when it has none or an unknown one. */
    public static String getMimeType(String name) {
        // Only the text after the last dot is used, e.g. "a.tar.gz" is looked up as "gz".
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0) return "";
        // Lowercased before the lookup, e.g. "A.MP4" gives video/mp4.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "";
    }

    @SuppressWarnings("deprecation")
    public static Bitmap getVideoThumbnail(String path) {
        // MINI_KIND asks for a small thumbnail; the result can be null when no frame can be read.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
