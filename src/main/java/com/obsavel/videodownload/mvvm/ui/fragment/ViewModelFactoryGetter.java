/*
 * Supplies the host activity's default ViewModelProvider.Factory to createViewModelLazy as a
 * no-argument function.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 获取宿主Activity的默认ViewModelProvider.Factory
 */
public final class ViewModelFactoryGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // lazy is first resolved.
        ComponentActivity owner = fragment.requireActivity();
        return owner.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
