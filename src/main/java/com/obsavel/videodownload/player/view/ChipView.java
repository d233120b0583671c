/*
 * Provides a chip view inflated from a layout, showing a text label and a close icon. The text
 * view and icon are looked up on first use and then cached in fields. Tapping the close icon takes
 * the chip out of its parent and then calls the caller's listener.
 */
package com.obsavel.videodownload.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.twitter.videodownload.videodownloaderfortwitter.R;

public class ChipView extends FrameLayout {

    public TextView chipTextView;
    public ImageView closeIcon;

    public ChipView(Context context) {
        super(context);
        initView(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        // Attaches the inflated layout directly to this FrameLayout, so the chip's children live
        // inside this view.
        LayoutInflater.from(context).inflate(R.layout.chip_layout, this, true);
    }

    /**
     * Does nothing when the chip has no parent; a non-null parent is assumed to be a ViewGroup.
     */
    public void removeSelf() {
        ViewParent parent = this.getParent();
        if(parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void setOnCloseIconClickListener(View.OnClickListener onClickListener){
        if (closeIcon == null) {
            closeIcon = findViewById(R.id.closeIV);
        }
        // Removes the chip before calling the listener, and passes the chip itself rather than the
        // icon as the clicked view.
        closeIcon.setOnClickListener(v -> {
            removeSelf();
            if (onClickListener != null) {
                onClickListener.onClick(this);
            }
        });
    }

    public void setText(int resId){
        // Resolves the string resource and reuses the String overload, so both share the lazy
        // lookup of the text view.
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        if (chipTextView == null) {
            chipTextView = findViewById(R.id.chipText);
        }
        chipTextView.setText(text);
    }
}
