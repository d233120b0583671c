package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import i.r.b.a;
import i.r.c.k_2;

/**
 * Zero-argument function that returns the given fragment.
 */
public final class FragmentProvider extends k_2 implements a {
    public final Fragment $fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override // i.r.b.a
    public Object invoke() {
        // Returns the same fragment instance on every call, with no copy or lookup, so a null
        // fragment comes back as null.
        return this.$fragment;
    }
}
