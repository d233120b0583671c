/*
 * Wraps a Typeface in a TypefaceSpan. That constructor exists only from Android API 28.
 */
package com.sysalor.notes.mvvm.ui.activity.vip;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class VipSpans {
    public static TypefaceSpan createTypefaceSpan(Typeface typeFace) {
        return new TypefaceSpan(typeFace);
    }
}
