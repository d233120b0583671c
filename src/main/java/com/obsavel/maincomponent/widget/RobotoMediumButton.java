/*
 * Applies the sans-serif-medium family at normal weight after super has run, so it overrides any
 * typeface set in XML.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button in the medium Roboto face (the platform's sans-serif). */
public class RobotoMediumButton extends AppCompatButton {
    public RobotoMediumButton(Context context) {
        // Passes null attrs so both constructors share the same typeface step.
        this(context, null);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
