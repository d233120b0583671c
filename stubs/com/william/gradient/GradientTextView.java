// Stand-in for the GradientTextView of the com.william.gradient library (not served on Maven Central):
// a text view; the VIP pages only set its text and visibility.
package com.william.gradient;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
