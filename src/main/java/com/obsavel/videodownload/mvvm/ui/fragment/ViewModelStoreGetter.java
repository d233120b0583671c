/*
 * Supplies the host activity's ViewModelStore, so view models resolved through it are shared at
 * activity scope.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 获取宿主Activity的ViewModelStore
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        // Throws from requireActivity if called before the fragment is attached.
        ComponentActivity owner = fragment.requireActivity();
        return owner.getViewModelStore();
    }

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
