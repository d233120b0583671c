package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the owner for the view-model lookup, so the view model is scoped
 * to this fragment.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

	@Override
	public Object invoke() {
        return fragment;
    }

	public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
