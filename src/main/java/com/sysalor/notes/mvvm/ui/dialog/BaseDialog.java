/*
 * Abstract Dialog subclass that also acts as a click listener for views. It declares static
 * helpers that take a BaseDialog and deal with its pay binding, coroutine scope, tag, dismissal
 * and loading state.
 */
package com.sysalor.notes.mvvm.ui.dialog;

import app.binding.pay.VipBindingBase;

import kotlinx.coroutines.CoroutineScope;

import android.app.Dialog;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected BaseDialog() {
        super(null);
    }

    @Nullable
    public static final VipBindingBase getBinding(BaseDialog dialog) {
        throw null;
    }

    public static final boolean isDismissed(BaseDialog dialog) {
        throw null;
    }

    @NotNull
    public static final CoroutineScope getScope(BaseDialog dialog) {
        throw null;
    }

    @NotNull
    public static final String getTag(BaseDialog dialog) {
        throw null;
    }

    public static final void onDismissAction(BaseDialog dialog) {
        throw null;
    }

    public static final void setLoading(BaseDialog dialog, boolean isLoading) {
        throw null;
    }
}
