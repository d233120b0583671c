package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 从拥有者中取出 ViewModelStore
 * Zero-argument function that returns the view model store of the owner produced by the given function.
 * Resolves the view-model store lazily from the owner supplier, on the first access to the view
 * model rather than at construction.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * The owner is fetched on each call and must be a ViewModelStoreOwner, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object invoke() {
        // The owner is produced anew on each call, so the store always follows the current owner.
        return ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
    }

    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    public final Function0 ownerProvider;
}
