/*
 * Builds a VideoFileData from a path by reading the file's size, modification time and name, and
 * classes it as image or video by its extension.
 */
package com.obsavel.videodownload.utils;

import android.content.Context;

import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.io.File;

/** A downloaded file as the lists' VideoFileData. */
public final class VideoFileLoader {
    public static final VideoFileLoader INSTANCE = new VideoFileLoader();

    private VideoFileLoader() {
    }

    /** The file at path, or null when there is none. */
    public VideoFileData load(Context context, String path) {
        if (path == null) return null;
        File file = new File(path);
        // A missing file returns null rather than an empty record.
        if (!file.exists()) return null;
        VideoFileData data = new VideoFileData();
        data.path = file.getPath();
        data.name = file.getName();
        data.size = file.length();
        data.lastModified = file.lastModified();
        // Lowercasing first makes the test case-insensitive, so PHOTO.JPG counts as an image;
        // every other extension, or none, counts as video.
        String name = file.getName().toLowerCase();
        data.type = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp") ? "image" : "video";
        return data;
    }
}
