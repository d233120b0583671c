/*
 * Hands out the activity's default ViewModel factory when called, so a lazily created ViewModel
 * can get its factory from it.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        // The 0 passed up is the arity of this zero-argument function.
        super(0);
        this.activity = componentActivity;
    }
}
