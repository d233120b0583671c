/*
 * Tracks soft keyboard visibility by watching layout passes of the activity's decor view, and adds
 * helpers to dim a window, measure screen heights and show or hide the keyboard. The visibility
 * listener stores its last result in an instance field and calls back only when visibility flips.
 * Registering twice on one instance would make both listeners share that field.
 */
package com.sysalor.notes.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class KeyboardUtil {

    /**
     * Starts false, so a first layout with the keyboard hidden fires no callback.
     */
    boolean isVisibleForLast = false;

    public void addOnSoftKeyBoardVisibleListener(WeakReference<Activity> activityWeakReference, final IKeyBoardVisibleListener listener) {
        // The activity must still be reachable here; a cleared reference makes get() return null
        // and throw.
        final WeakReference<View> weakReference = new WeakReference<>(activityWeakReference.get().getWindow().getDecorView());
        weakReference.get().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            weakReference.get().getWindowVisibleDisplayFrame(r);
            final int displayHeight = r.bottom - r.top;
            final int height = weakReference.get().getHeight();
            // Everything outside the visible frame counts toward this height, not only the
            // keyboard.
            final int keyboardHeight = height - displayHeight;
            System.out.printf("displayHeight: %s  height: %s   keyboardHeight %s", displayHeight, height, keyboardHeight);
            // The double cast avoids integer division, which would give 0. Example: a visible
            // frame of 1200 in a 2000 view gives 0.6, below 0.8, so it is visible with height 800;
            // 1900 of 2000 gives 0.95, hidden.
            boolean visible = (double) displayHeight / height < 0.8;
            if (visible != isVisibleForLast) {
                listener.onSoftKeyBoardVisible(visible, keyboardHeight);
            }
            isVisibleForLast = visible;

        });


    }

    public interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int height);
    }

    public  void darkenBackground(Activity activity,float bgcolor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window's alpha is its opacity from 0 to 1; FLAG_DIM_BEHIND also dims what lies
        // behind the window.
        lp.alpha = bgcolor;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    public  int getRealScreenHeight(Activity activity) {
        int realHeight = 0;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // Calls Display.getRealMetrics through reflection; any failure leaves the result at 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * Height of the usable display area, which excludes a navigation bar, so comparing with
     * getRealScreenHeight reveals one.
     */
    public  int getUsableScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }
    /**
     * 隐藏键盘
     */
    public  void hideSoftKeyboard(Activity activity) {
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (activity.getCurrentFocus()!=null) {
            input.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 隐藏键盘
     */
    public  void hideSoftKeyboard(Context context, View root) {
        // The service is looked up twice, once for the null check and once for use.
        if ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            InputMethodManager input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示键盘。
     */
    public  void showSoftKeyboard(View view) {
        if (view != null) {
            // If the view cannot take focus, the keyboard is not requested.
            if (view.requestFocus()) {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
