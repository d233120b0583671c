package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 返回宿主 Fragment，作为 ViewModelStore 的拥有者
 * Supplies the fragment itself as the owner for the view-model lookup, so the view model is scoped
 * to this fragment. Zero-argument function that returns the given fragment.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    /**
     * Returns the fragment given to the constructor, used as the owner of the ViewModelStore.
     */
    @Override
    public Object invoke() {
        // Returns the same fragment instance on every call, with no copy or lookup, so a null
        // fragment comes back as null.
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
