package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view in the regular Roboto face (the platform's sans-serif). */
public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context) {
        // Passes null attrs, so both constructors end in the one that sets the typeface.
        this(context, null);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so any typeface or fontFamily from the XML attributes is replaced.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
