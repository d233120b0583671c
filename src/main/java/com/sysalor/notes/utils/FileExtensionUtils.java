/*
 * Classifies files as video, audio or image purely by the text after the last dot of a path.
 * getMediaType first resolves the given string through MediaDataUtil. It then tries the video,
 * audio and image checks in that order, and each check lowercases the path and compares
 * getExtension's result against a fixed list.
 */
package com.sysalor.notes.utils;

import android.content.Context;
import android.text.TextUtils;

public abstract class FileExtensionUtils {

    /**
     * Returns the text after the last dot, or the whole input when there is no dot or the dot is
     * the last character; null and empty input come back unchanged. For example, "clip.MP4" gives
     * "MP4", "notes." gives "notes.", and "dir.v2/readme" gives "v2/readme" because the last dot
     * sits in a directory name.
     */
    public static String getExtension(String filename) {
        String ext = filename;
        if (filename != null && filename.length() > 0) {
            int i = filename.lastIndexOf('.');
            ext = i > -1 && i < filename.length() - 1 ? filename.substring(i + 1) : filename;
        }
        return ext;
    }

    /**
     * Media category of a file.
     *
     * @param context Context to access the underlying resolver.
     * @param url     File URI or path string.
     * @return 0 for video, 1 for audio, 2 for image, -1 otherwise
     */
    public static int getMediaType(Context context, String url) {
        // A null or empty url returns -1 without resolving anything.
        if (!TextUtils.isEmpty(url)) {
            String realPath = MediaDataUtil.INSTANCE.getRealFilePath(context, url);
            // Order matters: "3gp" is in both the video and audio lists, so it is reported as
            // video (0) and never as audio.
            if (isVideoFile(realPath)) return 0;
            if (isAudioFile(realPath)) return 1;
            if (isImageFile(realPath)) return 2;
        }
        return -1;
    }

    public static boolean isImageFile(String path) {
        boolean result = false;
        // Null or empty paths are not images. A path with no dot is compared as a whole, so a file
        // named just "png" counts as one.
        if (path != null && !path.equals("")) {
            String newPath = path.toLowerCase();
            String extension = getExtension(newPath);
            if (extension.equalsIgnoreCase("jpg")
                    || extension.equalsIgnoreCase("jpeg")
                    || extension.equalsIgnoreCase("png")
                    || extension.equalsIgnoreCase("bmp")
                    || extension.equalsIgnoreCase("gif")
                    || extension.equalsIgnoreCase("webp")
                    || extension.equalsIgnoreCase("heic")) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isVideoFile(String path) {
        boolean result = false;
        // Multi-part names match only on their last part, so "movie.mp4.part" is not a video.
        if (path != null && !path.equals("")) {
            String newPath = path.toLowerCase();
            String extension = getExtension(newPath);
            if (extension.equalsIgnoreCase("3gp")
                    || extension.equalsIgnoreCase("mp4")
                    || extension.equalsIgnoreCase("avi")
                    || extension.equalsIgnoreCase("mov")
                    || extension.equalsIgnoreCase("flv")
                    || extension.equalsIgnoreCase("rmvb")
                    || extension.equalsIgnoreCase("mkv")
                    || extension.equalsIgnoreCase("rm")
                    || extension.equalsIgnoreCase("asf")
                    || extension.equalsIgnoreCase("asx")
                    || extension.equalsIgnoreCase("m4v")
                    || extension.equalsIgnoreCase("mpg")
                    || extension.equalsIgnoreCase("vob")
                    || extension.equalsIgnoreCase("wmv")
                    || extension.equalsIgnoreCase("mts")
                    || extension.equalsIgnoreCase("webm")
                    || extension.equalsIgnoreCase("ts")
                    || extension.equalsIgnoreCase("divx")
                    || extension.equalsIgnoreCase("f4v")) {
                result = true;

            }
        }
        return result;
    }

    public static boolean isAudioFile(String path) {
        boolean result = false;
        if (path != null && !path.equals("")) {
            String newPath = path.toLowerCase();
            String extension = getExtension(newPath);
            // Called on its own, this check also accepts "3gp", which getMediaType classifies as
            // video before reaching here.
            if (extension.equalsIgnoreCase("mp3")
                    || extension.equalsIgnoreCase("aac")
                    || extension.equalsIgnoreCase("3ga")

                    || extension.equalsIgnoreCase("m4a")
                    || extension.equalsIgnoreCase("opus")
                    || extension.equalsIgnoreCase("3gp")

                    || extension.equalsIgnoreCase("wav")
                    || extension.equalsIgnoreCase("ape")
                    || extension.equalsIgnoreCase("flac")

                    || extension.equalsIgnoreCase("ogg")
                    || extension.equalsIgnoreCase("vqf")
                    || extension.equalsIgnoreCase("mod")
                    || extension.equalsIgnoreCase("aiff")
                    || extension.equalsIgnoreCase("au")
                    || extension.equalsIgnoreCase("wma")
                    || extension.equalsIgnoreCase("ac3")
                    || extension.equalsIgnoreCase("amr")) {
                result = true;
            }
        }
        return result;
    }
}
