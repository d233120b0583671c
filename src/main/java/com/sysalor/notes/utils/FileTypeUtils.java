/*
 * Classifies files as video, audio or picture purely by the text after the last dot of the name.
 * getFileTypeFromName first passes the name through MediaDataUtil.getRealFilePath, then tests
 * video, music and picture in that order, so an extension in more than one list gets the earliest
 * match. Each predicate returns false for null or empty input, lowercases the name and compares
 * its extension with a fixed list. isAudioType checks a smaller list than isMusicType.
 */
package com.sysalor.notes.utils;

import android.content.Context;
import android.text.TextUtils;

public class FileTypeUtils {
    /**
     * 得到文件扩展名。<br>
     * 注意：返回不带点.
     */
    public static String getExtensionName(String filePath) {
        // With no dot, or a dot as the last character, the input comes back whole: "notes" gives
        // "notes" and "a." gives "a.". Null also comes back as null.
        if ((filePath != null) && (filePath.length() > 0)) {
            int i = filePath.lastIndexOf('.');
            if ((i > -1) && (i < (filePath.length() - 1))) {
                return filePath.substring(i + 1);
            }
        }
        // Because the whole name is returned here, the predicates compare the full name, so a file
        // named just "mp3" counts as music.
        return filePath;
    }

    /**
     * 从文件名得到文件类型<br>
     * 注意：仅支持常用几种
     *
     * @param fileName 文件名
     * @return 0 视频，1 音频，2 图片，-1 其他
     */
    public static int getFileTypeFromName(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }
        // If the resolved path is null or empty, every predicate returns false and the result is
        // -1.
        String filePath = MediaDataUtil.INSTANCE.getRealFilePath(context,fileName);
        // Video is tested first, so "clip.3gp", listed as both video and music, returns 0.
        if (isVideoType(filePath)) {
            return 0;
        } else if (isMusicType(filePath)) {
            return 1;
        } else if (isPictrueType(filePath)) {
            return 2;
        }else{
            return -1;
        }

    }

    /**
     * 是否是音频
     */
    public static boolean isMusicType(String musicName) {
        if (musicName == null || musicName.equals(""))
            return false;

        boolean isMusic = false;
        musicName = musicName.toLowerCase();
        String extensionName = getExtensionName(musicName);
        // Includes "3gp", which isVideoType also accepts; callers of getFileTypeFromName never see
        // it as 1.
        if (extensionName.equalsIgnoreCase("mp3") || extensionName.equalsIgnoreCase("aac")
                || extensionName.equalsIgnoreCase("3ga") || extensionName.equalsIgnoreCase("m4a")
                || extensionName.equalsIgnoreCase("opus") || extensionName.equalsIgnoreCase("3gp")
                || extensionName.equalsIgnoreCase("wav") || extensionName.equalsIgnoreCase("ape")
                || extensionName.equalsIgnoreCase("flac") || extensionName.equalsIgnoreCase("ogg")
                || extensionName.equalsIgnoreCase("vqf") || extensionName.equalsIgnoreCase("mod")
                || extensionName.equalsIgnoreCase("aiff") || extensionName.equalsIgnoreCase("au")
                || extensionName.equalsIgnoreCase("wma") || extensionName.equalsIgnoreCase("ac3")
                || extensionName.equalsIgnoreCase("amr")) {
            isMusic = true;
        }
        return isMusic;
    }

    /**
     * 是否是视频
     */
    public static boolean isVideoType(String videoName) {
        if (videoName == null || videoName.equals(""))
            return false;

        boolean isVideo = false;
        videoName = videoName.toLowerCase();
        String extensionName = getExtensionName(videoName);
        if (extensionName.equalsIgnoreCase("3gp") || extensionName.equalsIgnoreCase("mp4")
                || extensionName.equalsIgnoreCase("avi") || extensionName.equalsIgnoreCase("mov")
                || extensionName.equalsIgnoreCase("flv") || extensionName.equalsIgnoreCase("rmvb")
                || extensionName.equalsIgnoreCase("mkv") || extensionName.equalsIgnoreCase("rm")
                || extensionName.equalsIgnoreCase("asf") || extensionName.equalsIgnoreCase("asx")
                || extensionName.equalsIgnoreCase("m4v") || extensionName.equalsIgnoreCase("mpg")
                || extensionName.equalsIgnoreCase("vob") || extensionName.equalsIgnoreCase("wmv")
                || extensionName.equalsIgnoreCase("mts") || extensionName.equalsIgnoreCase("webm")
                || extensionName.equalsIgnoreCase("ts") || extensionName.equalsIgnoreCase("divx")
                || extensionName.equalsIgnoreCase("f4v")) {
            isVideo = true;
        }

        return isVideo;
    }


    /**
     * 是否是音频
     */
    public static boolean isAudioType(String musicName) {
        if (musicName == null || musicName.equals(""))
            return false;

        boolean isAudio = false;
        musicName = musicName.toLowerCase();
        String extensionName = getExtensionName(musicName);
        // A narrower set than isMusicType: "ape", "vqf", "mod", "au" and "3ga" pass isMusicType
        // but fail here.
        if (extensionName.equalsIgnoreCase("aiff") || extensionName.equalsIgnoreCase("3gp")
                || extensionName.equalsIgnoreCase("amr") || extensionName.equalsIgnoreCase("flac")
                || extensionName.equalsIgnoreCase("wav") || extensionName.equalsIgnoreCase("ogg")
                || extensionName.equalsIgnoreCase("ac3") || extensionName.equalsIgnoreCase("opus")
                || extensionName.equalsIgnoreCase("wma") || extensionName.equalsIgnoreCase("m4a")
                || extensionName.equalsIgnoreCase("aac") || extensionName.equalsIgnoreCase("mp3")) {
            isAudio = true;
        }
        return isAudio;
    }

    /**
     * 是否是图片
     */
    public static boolean isPictrueType(String pictrueName) {
        if (pictrueName == null || pictrueName.equals(""))
            return false;

        boolean isPicture = false;
        pictrueName = pictrueName.toLowerCase();
        String extensionName = getExtensionName(pictrueName);
        // Matches only the final extension, so "photo.jpg.txt" is not a picture.
        if (extensionName.equalsIgnoreCase("jpg") || extensionName.equalsIgnoreCase("jpeg")
                || extensionName.equalsIgnoreCase("png") || extensionName.equalsIgnoreCase("bmp")
                || extensionName.equalsIgnoreCase("gif") || extensionName.equalsIgnoreCase("webp")
                || extensionName.equalsIgnoreCase("heic")) {
            isPicture = true;
        }
        return isPicture;
    }

}
