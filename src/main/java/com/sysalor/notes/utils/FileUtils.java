/*
 * Splits file names at the last dot and looks up a MIME type for the resulting extension through
 * Android's MimeTypeMap. It returns "" when the extension has no known type.
 */
package com.sysalor.notes.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class FileUtils {


    /**
     * 切割文件名和后缀名，并放进数组中 0:文件名 1:后缀名
     */
    public static String[] splitFileName(@NonNull String fileName) {
        // An empty or null name leaves both slots null, whereas a name with no dot gets the name
        // plus "".
        String[] nameAndExtension = new String[2];
        if (!TextUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf(".");
            if (index == -1) {
                nameAndExtension[0] = fileName;
                nameAndExtension[1] = "";
            } else {
                // For example, "photo.tar.gz" gives ["photo.tar", "gz"], "notes." gives ["notes",
                // ""], and ".bashrc" gives ["", "bashrc"].
                nameAndExtension[0] = fileName.substring(0, index);

                if (index + 1 < fileName.length()) {
                    nameAndExtension[1] = fileName.substring(index + 1);
                } else {
                    nameAndExtension[1] = "";
                }
            }
        }

        return nameAndExtension;
    }


    @NonNull
    public static String getMimeType(@NonNull String path) {
        File file = new File(path);
        // File.getName strips directories first, so a dot in a folder name such as "a.b/readme" is
        // never taken as an extension.
        String[] nameAndExtension = splitFileName(file.getName());
        String extension = nameAndExtension[1];
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "";
        }

        return mimeType;
    }
}
