/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function that returns the activity's default
 * view model factory, which ViewModelLazy calls when the view model is first needed.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default view model factory
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;


    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
