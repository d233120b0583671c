package com.obsavel.videodownload.utils;

import android.content.Context;
import android.database.Cursor;

import com.sysalor.router.service.vip.wrap.VipServiceWrap;

import app.data.local.db.DatabaseHelper;

/** The safe box's questions to the downloader's database and to the VIP state. */
public final class SafeBoxDb {
    private SafeBoxDb() {
    }

    /** The first column of the first row of a count query, or 0. */
    public static int queryCount(String sql, String[] args) {
        // The cursor is closed on every path, including when reading throws.
        try (Cursor cursor = DatabaseHelper.database().rawQuery(sql, args)) {
            // An empty result gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static boolean isVip(Context context) {
        return VipServiceWrap.isVip();
    }
}
