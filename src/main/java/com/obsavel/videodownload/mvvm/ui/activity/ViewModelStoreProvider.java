/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function returning its ViewModelStore, which
 * ViewModelLazy calls to find or keep the view model tied to that activity.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;


    @Override
    public Object invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
