/*
 * A base fragment that makes the local database ready before storage or download work and forwards
 * permission results to PermissionHelper. startDownloads, startDownload and restartStorage all go
 * through prepareDatabase, which tries DatabaseHelper.prepare and opens "file.db" on any
 * exception. It also owns an optional cacheMap that is emptied whenever the fragment's view is
 * destroyed.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.maincomponent.base.BaseFragment;

import app.data.local.db.DatabaseHelper;
import com.obsavel.maincomponent.util.DebugLog;

import com.app.common.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @format 请求权限 Fragment
 */
public class BaseStoragePermissionFragment extends BaseFragment {
    public final String className = BaseStoragePermissionFragment.class.getSimpleName();

    public void onFileReady() {

    }

    /**
     * In this base class, both download entry points only ensure the database is ready before
     * returning.
     */
    public void startDownloads(List<String> downloadUrls) {
        prepareDatabase();
    }

    public void startDownload(String downloadUrl) {
        prepareDatabase();
    }

    public void restartStorage() {
        prepareDatabase();
    }

    // Opens the database when it is not available yet
    public final void prepareDatabase() {
        try {
            DatabaseHelper.prepare();
        } catch (Exception e) {
            // getContext() returns null while the fragment is not attached, so this fallback
            // should run only between attach and detach.
            DatabaseHelper.openDatabase(getContext(), "file.db", 2);
            String exc = e.toString();
            if (DebugLog.isDebug && exc != null) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(exc, " | "));
            }
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求权限回调
        PermissionHelper.handleResult(this,
                requestCode, grantResults);
    }

    /**
     * The map is raw and starts as null, and clearCache tolerates that.
     */
    public HashMap cacheMap;

    public void clearCache() {
        if (null != cacheMap) {
            cacheMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here runs after super, so each view recreation starts with an empty cache.
        clearCache();
    }
}
