/*
 * Keeps bitmaps in one static LruCache shared across the process; puts with a null name or bitmap
 * are ignored.
 */
package com.obsavel.videodownload.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Video thumbnails already made, by file name, up to 8 MB. */
public final class ThumbnailCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Entries are sized by bitmap bytes, so the bound counts memory, not entries; a
            // 320x240 ARGB_8888 frame costs 307200 bytes.
            return value.getByteCount();
        }
    };

    private ThumbnailCache() {
    }

    public static Bitmap getBitmap(String name) {
        return name == null ? null : CACHE.get(name);
    }

    public static void putBitmap(String name, Bitmap bitmap) {
        if (name != null && bitmap != null) {
            CACHE.put(name, bitmap);
        }
    }
}
