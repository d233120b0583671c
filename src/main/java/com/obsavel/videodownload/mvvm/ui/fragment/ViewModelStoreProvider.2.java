package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import i.r.b.a;
import i.r.c.j_2;
import i.r.c.k_2;

/**
 * Zero-argument function that returns the view model store of the owner produced by the given function.
 */
public final class ViewModelStoreProvider extends k_2 implements a {
    public final a $ownerProducer;

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override // i.r.b.a
    public Object invoke() {
        // The owner is produced anew on each call, so the store always follows the current owner.
        // A result that is not a ViewModelStoreOwner throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        j_2.a((Object) viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
