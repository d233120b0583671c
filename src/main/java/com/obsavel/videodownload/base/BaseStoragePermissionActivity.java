/*
 * A base activity that makes the local database ready before storage work and hands permission
 * results to PermissionHelper. Subclasses call initStorage, which goes through prepareDatabase:
 * DatabaseHelper.prepare is tried first, and any exception falls back to opening "file.db" with
 * this activity as the context. onStorageReady is an empty hook.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;

import com.app.common.log.LogUtils;
import app.data.local.db.DatabaseHelper;
import com.obsavel.maincomponent.util.DebugLog;

/**
 * @format 请求存储权限 Activity
 */
public class BaseStoragePermissionActivity extends BaseActivity {
    public final String className = BaseStoragePermissionActivity.class.getSimpleName();

    public void onStorageReady(){

    }

    public void initStorage() {
        prepareDatabase();
    }

    // Opens the database when it is not available yet
    public final void prepareDatabase() {
        try {
            DatabaseHelper.prepare();
        } catch (Exception e) {
            // The activity is passed as the context. An exception thrown by openDatabase itself is
            // not caught here and reaches the caller.
            DatabaseHelper.openDatabase(BaseStoragePermissionActivity.this, "file.db", 2);
            String exc = e.toString();
            // The original failure is logged only in debug builds, and the fallback runs either
            // way.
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
}
