/*
 * Turns an EditText into a PIN entry. The constructor sets numeric password input, caps the length
 * with a filter and attaches a watcher that hands the text to the listener. The one-argument
 * constructor delegates with null attributes, so both constructors get the same setup.
 */
package com.obsavel.videodownload.mvvm.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A PIN field of four digits; the listener gets the PIN as soon as the fourth digit is typed. */
public class PingEditView extends AppCompatEditText {
    public static final int PIN_LENGTH = 4;

    /** Gets the complete PIN. */
    public interface InputFinishListener {
        void onInputFinish(String pin);
    }

    private InputFinishListener inputFinishListener;

    public PingEditView(Context context) {
        this(context, null);
    }

    public PingEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter keeps the text at no more than PIN_LENGTH characters, so reaching exactly
        // that length is the only completion case; pasting "123456" into an empty field leaves
        // "1234".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves four characters, not only on typing the
                // fourth; with no listener set, the completed PIN is dropped.
                if (s.length() == PIN_LENGTH && inputFinishListener != null) {
                    inputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputFinishListener(InputFinishListener listener) {
        this.inputFinishListener = listener;
    }
}
