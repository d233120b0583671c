/*
 * A process-wide url set kept only in memory, so it empties when the process ends; both methods
 * synchronize on the instance for use from several threads.
 */
package com.obsavel.videodownload.utils;

import java.util.HashSet;

/** The source urls whose download finished in this run. */
public final class DownloadStore {
    public static final DownloadStore INSTANCE = new DownloadStore();
    private final HashSet<String> urls = new HashSet<>();

    private DownloadStore() {
    }

    public synchronized void add(String url) {
        urls.add(url);
    }

    public synchronized boolean contains(String url) {
        return urls.contains(url);
    }
}
