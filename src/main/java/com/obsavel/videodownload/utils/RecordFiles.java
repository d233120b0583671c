package com.obsavel.videodownload.utils;

import com.obsavel.maincomponent.player.bean.VideoFileData;

import java.io.File;
import java.util.List;

import app.data.local.db.DatabaseHelper;

/** Deleting and renaming downloaded files together with their file_info rows. */
public final class RecordFiles {
    private RecordFiles() {
    }

    public static void delete(List<VideoFileData> files) {
        for (VideoFileData data : files) {
            // Records without a path are skipped.
            if (data.path == null) continue;
            // The row goes even when the file delete fails or the file was already gone.
            new File(data.path).delete();
            DatabaseHelper.INSTANCE.execute("delete from file_info where file_path = ?", new Object[]{data.path});
        }
    }

    /** Renames the file to newName.ext in its folder; false when the name is taken or the move fails. */
    public static boolean rename(VideoFileData data, String newName, String ext) {
        if (data.path == null || newName == null || newName.trim().isEmpty()) return false;
        File file = new File(data.path);
        // E.g. newName " clip " with ext "mp4" gives "clip.mp4"; an empty ext keeps the trimmed
        // name alone.
        String name = ext == null || ext.isEmpty() ? newName.trim() : newName.trim() + "." + ext;
        File target = new File(file.getParentFile(), name);
        // An existing target is never overwritten. The row and data change only after the move
        // succeeds.
        if (target.exists() || !file.renameTo(target)) return false;
        DatabaseHelper.INSTANCE.execute("update file_info set file_path = ? where file_path = ?",
                new Object[]{target.getPath(), data.path});
        data.path = target.getPath();
        data.name = name;
        return true;
    }
}
