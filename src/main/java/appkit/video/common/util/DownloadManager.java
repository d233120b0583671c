package appkit.video.common.util;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The downloader's engine on OkDownload: one task per source url, kept in {@link DownloadTasks}
 * with its listener, so the downloading list can show, remove and retry it.
 */
public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();
    /**
     * Listeners are kept by url for retry. These maps are not synchronized, so call from one
     * thread.
     */
    private final HashMap<String, DownloadListener> listeners = new HashMap<>();

    private DownloadManager() {
    }

    /** The folder downloads go to: Download/VideoDownloader on shared storage. */
    public static String defaultDir() {
        return new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").getPath();
    }

    /** Downloads url into dir as an .mp4 file, unless the url names its own extension. */
    public DownloadTask download(String url, String dir, DownloadListener listener) {
        return download(url, dir, listener, null);
    }

    /** Downloads url into dir; a non-empty ext ("mp3") sets the file's extension. */
    public DownloadTask download(String url, String dir, DownloadListener listener, String ext) {
        File parent = new File(dir);
        parent.mkdirs();
        DownloadTask task = new DownloadTask.Builder(url, parent)
                .setFilename(fileName(url, ext))
                .setMinIntervalMillisCallbackProcess(300)
                .build();
        // A second download of the same url replaces the entry in both maps and starts a new task.
        // The earlier task is not cancelled.
        DownloadTasks.taskMap.put(url, task);
        listeners.put(url, listener);
        task.enqueue(listener);
        return task;
    }

    public void download(List<String> urls, String dir, DownloadListener listener) {
        for (String url : urls) {
            download(url, dir, listener, null);
        }
    }

    /** Stops the url's task and forgets it. */
    public void remove(String url) {
        DownloadTask task = DownloadTasks.taskMap.remove(url);
        listeners.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /** Starts the url's task again with the listener it was first given. */
    public boolean retry(String url) {
        DownloadTask task = DownloadTasks.taskMap.get(url);
        DownloadListener listener = listeners.get(url);
        if (task == null || listener == null) {
            return false;
        }
        // Cancelled first so that enqueue starts the task over.
        task.cancel();
        task.enqueue(listener);
        return true;
    }

    /** The url's last path segment without its query, with ext (default mp4) when it has none. */
    public static String fileName(String url, String ext) {
        String path = url;
        // The query is cut first, so a slash inside it cannot pick the name; a/b/clip?x=1 gives
        // clip.mp4.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            // A url ending in a slash is named by its hash. Math.abs(Integer.MIN_VALUE) stays
            // negative, so that name starts with a minus.
            name = String.valueOf(Math.abs(url.hashCode()));
        }
        if (ext != null && !ext.isEmpty()) {
            int dot = name.lastIndexOf('.');
            // dot > 0 keeps a name that starts with a dot whole: a.mp4 with ext mp3 gives a.mp3,
            // and .x gives .x.mp3.
            return (dot > 0 ? name.substring(0, dot) : name) + "." + ext;
        }
        // Any dot counts as an extension, so clip.v2 stays as it is and clip becomes clip.mp4.
        return name.contains(".") ? name : name + ".mp4";
    }
}
