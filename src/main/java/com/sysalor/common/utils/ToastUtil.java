/*
 * Shows long or short toasts at the top, center or bottom of the screen, from either a string or a
 * string resource id. Every method first sets gravity on ToastHelper and then shows the toast.
 * Keep that order, because the position must be set before the show call reads it. Top placement
 * is the only one that adds a vertical pixel offset.
 */
package com.sysalor.common.utils;

import android.view.Gravity;

import com.sysalor.common.BaseContext;
import com.sysalor.common.R;

import toast.ToastHelper;

public class ToastUtil {

    /**
     * Read once, when the class is initialized. BaseContext must therefore hold a context before
     * any ToastUtil method first runs, or this initializer fails and the class cannot load. The
     * pixel size comes from the x202 dimension resource.
     */
    private static final int topOffset = BaseContext.getContext().getResources().getDimensionPixelSize(R.dimen.x202);

    public static void longCenter(String str) {
        ToastHelper.setGravity(Gravity.CENTER);
        ToastHelper.showLong(str);
    }

    /**
     * Top toasts use setGravityOffset with no horizontal shift and topOffset pixels down. Center
     * and bottom toasts use plain setGravity with no offset.
     */
    public static void longTop(String str) {
        ToastHelper.setGravityOffset(Gravity.TOP, 0, topOffset);
        ToastHelper.showLong(str);
    }

    public static void longBottom(String str) {
        ToastHelper.setGravity(Gravity.BOTTOM);
        ToastHelper.showLong(str);
    }

    public static void shortCenter(String str) {
        ToastHelper.setGravity(Gravity.CENTER);
        ToastHelper.showShort(str);
    }

    public static void shortTop(String str) {
        ToastHelper.setGravityOffset(Gravity.TOP, 0, topOffset);
        ToastHelper.showShort(str);
    }

    public static void shortBottom(String str) {
        ToastHelper.setGravity(Gravity.BOTTOM);
        ToastHelper.showShort(str);
    }

    /**
     * The resource-id overloads mirror the string ones but pass the id to the Res variants of the
     * show calls. A string overload given a number would not resolve here, so the argument type
     * picks the path.
     */
    public static void longCenter(int resId) {
        ToastHelper.setGravity(Gravity.CENTER);
        ToastHelper.showLongRes(resId);
    }

    public static void longTop(int resId) {
        ToastHelper.setGravityOffset(Gravity.TOP, 0, topOffset);
        ToastHelper.showLongRes(resId);
    }

    public static void longBottom(int resId) {
        ToastHelper.setGravity(Gravity.BOTTOM);
        ToastHelper.showLongRes(resId);
    }

    public static void shortCenter(int resId) {
        ToastHelper.setGravity(Gravity.CENTER);
        ToastHelper.showShortRes(resId);
    }

    public static void shortTop(int resId) {
        ToastHelper.setGravityOffset(Gravity.TOP, 0, topOffset);
        ToastHelper.showShortRes(resId);
    }

    public static void shortBottom(int resId) {
        ToastHelper.setGravity(Gravity.BOTTOM);
        ToastHelper.showShortRes(resId);
    }
}
