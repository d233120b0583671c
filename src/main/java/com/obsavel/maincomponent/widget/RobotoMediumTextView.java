/*
 * A text view whose constructors end by setting sans-serif-medium at normal style, which overrides
 * any typeface given in XML.
 */
package com.obsavel.maincomponent.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view in the medium Roboto face (the platform's sans-serif-medium). */
public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        this(context, null);
    }

    /**
     * Only the one- and two-argument constructors exist, so inflation from a layout comes through
     * this one.
     */
    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
