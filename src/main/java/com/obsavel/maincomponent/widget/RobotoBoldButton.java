/*
 * Sets the bold sans-serif typeface in the constructor, which overrides any typeface given through
 * XML attributes.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button in the bold Roboto face (the platform's sans-serif). */
public class RobotoBoldButton extends AppCompatButton {
    public RobotoBoldButton(Context context) {
        // Passes null attrs so the typeface is set in one place.
        this(context, null);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
}
