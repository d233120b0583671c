/*
 * Shows short or long toasts through the ToastUtils library, at the bottom, centre or top of the
 * screen, from either a string resource id or a literal string. Each method sets the gravity right
 * before showing. The library keeps the gravity between calls, so a later direct showShort or
 * showLong would reuse the last position chosen here. Top toasts are shifted down by a fixed pixel
 * offset.
 */
package com.sysalor.notes.utils;

import android.view.Gravity;

import com.sysalor.notes.R;
import com.sysalor.notes.applacation.App;
import com.hjq.toast.ToastUtils;

public class ToastUtil {

    /**
     * This is read from the dimension resource once, when the class loads. The App instance must
     * therefore exist before any method here is first called.
     */
    private static final int TOP_OFFSET =
            App.Companion.getApp().getResources().getDimensionPixelSize(R.dimen.x202);

    public static void shortBottom(int stringId) {
        ToastUtils.setGravity(Gravity.BOTTOM);
        ToastUtils.showShort(stringId);
    }

    public static void shortCenter(int stringId) {
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.showShort(stringId);
    }

    public static void shortTop(int stringId) {
        // The x offset of 0 adds no sideways shift, and TOP_OFFSET pixels move the toast down from
        // the top edge.
        ToastUtils.setGravity(Gravity.TOP, 0, TOP_OFFSET);
        ToastUtils.showShort(stringId);
    }

    /**
     * The String overloads mirror the int ones. Passing an int selects the resource-id version,
     * which needs a valid string resource id.
     */
    public static void shortBottom(String string) {
        ToastUtils.setGravity(Gravity.BOTTOM);
        ToastUtils.showShort(string);
    }

    public static void shortCenter(String string) {
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.showShort(string);
    }

    public static void shortTop(String string) {
        ToastUtils.setGravity(Gravity.TOP, 0, TOP_OFFSET);
        ToastUtils.showShort(string);
    }

    /**
     * The long variants differ only in calling showLong, so the toast stays up for the longer
     * duration.
     */
    public static void longBottom(int stringId) {
        ToastUtils.setGravity(Gravity.BOTTOM);
        ToastUtils.showLong(stringId);
    }

    public static void longCenter(int stringId) {
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.showLong(stringId);
    }

    public static void longTop(int stringId) {
        ToastUtils.setGravity(Gravity.TOP, 0, TOP_OFFSET);
        ToastUtils.showLong(stringId);
    }

    public static void longBottom(String string) {
        ToastUtils.setGravity(Gravity.BOTTOM);
        ToastUtils.showLong(string);
    }

    public static void longCenter(String string) {
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.showLong(string);
    }

    public static void longTop(String string) {
        ToastUtils.setGravity(Gravity.TOP, 0, TOP_OFFSET);
        ToastUtils.showLong(string);
    }
}
