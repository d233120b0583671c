package toast;

import android.view.Gravity;
import android.widget.Toast;

import com.sysalor.common.BaseContext;

/**
 * Stand-in for the toast library behind toast.ToastHelper (not in this tree, not served): shows
 * toasts on the application context at the gravity and offset last set.
 */
public final class ToastHelper {

    private static int gravity = Gravity.BOTTOM;
    private static int xOffset = 0;
    private static int yOffset = 0;

    private ToastHelper() {
    }

    public static void setGravity(int gravity) {
        setGravityOffset(gravity, 0, 0);
    }

    public static void setGravityOffset(int gravity, int xOffset, int yOffset) {
        ToastHelper.gravity = gravity;
        ToastHelper.xOffset = xOffset;
        ToastHelper.yOffset = yOffset;
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(int resId) {
        show(BaseContext.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showShortRes(int resId) {
        show(BaseContext.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        Toast toast = Toast.makeText(BaseContext.getContext(), text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
