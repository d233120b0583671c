/*
 * Keeps one draggable overlay ball on screen, added through the window manager with a context
 * taken from FloatingBallService. show inflates the view, restores the last saved spot from
 * SharedPreferences and snaps it to the left or right edge. A touch listener moves the ball while
 * dragging, treats a near-still press as a click that opens FloatingSendGptActivity, and on
 * release snaps and saves again. Positions are kept in shared object state as offsets from the
 * screen centre, while the saved values are absolute pixels. hide and dismiss both remove the
 * view, and only hide marks it as removed.
 */
package app.permission

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView

import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.floating.activity.FloatingSendGptActivity
import com.sysalor.notes.floating.service.FloatingBallService

import java.lang.ref.WeakReference

/**
 * 悬浮球管理器
 */
object FloatingBallManager {

    /**
     * Weak holder of the inflated ball; isShowing needs both this reference and its referent to be
     * non-null.
     */
    private var floatViewRef: WeakReference<View>? = null
    private var iconView: AppCompatImageView? = null
    private var TAG = this.javaClass.simpleName
    /**
     * Window offsets that the code treats as relative to the screen centre, shared by
     * addFloatingBall and the touch listener; they survive a hide and seed the next show.
     */
    private var posX = 0
    private var posY = 0
    /**
     * Orientation at the last add; a mismatch on the next add moves the ball to the right edge,
     * vertically centred.
     */
    private var lastOrientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Set by hide, cleared by show, and left unchanged by dismiss.
     */
    private var removed = false
    /**
     * True from the start of an edge animation until a drag resets it; it stops a second
     * animateToEdge from stacking.
     */
    private var animating = false

    /**
     * Turns a centre offset into an absolute pixel for saving: width 1080 and offset -480 give 60,
     * and toRawX turns 60 back into -480.
     */
    private fun toPositionX(context: Context, offset: Int): Int {
        return (getScreenWidth(context) / 2.toFloat() + offset).toInt()
    }

    private fun toPositionY(context: Context, offset: Int): Int {
        return (getScreenHeight(context) / 2.toFloat() + offset).toInt()
    }

    private fun getFloatView() = floatViewRef?.get()

    private fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

    private fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

    private fun addFloatingBall(context: Context) {
        try {
            // The default of -1 marks a missing saved value, so the current offsets are kept.
            var x = SPUtil.getSP("float_ball_x", -1)
            if (x >= 0) posX = toRawX(context, x)
            var y = SPUtil.getSP("float_ball_y", -1)
            if (y >= 0) posY = toRawY(context, y)

            val view = LayoutInflater.from(context).inflate(R.layout.layout_floating, null)
            iconView = view.findViewById(R.id.iv_floating)
            floatViewRef = WeakReference(view)

            val IconWidth = context.resources.getDimensionPixelSize(R.dimen.dp_40)
            val IconHeight = context.resources.getDimensionPixelSize(R.dimen.dp_40)
            val ScreenWidth = getScreenWidth(context)
            // In portrait the vertical range leaves out dp_160 of the screen height, while
            // landscape uses the full height.
            var ScreenHeight = getScreenHeight(context) - context.resources.getDimensionPixelSize(R.dimen.dp_160)
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenHeight = getScreenHeight(context)
            }
            // The horizontal offset always ends on an edge: with width 1080 and a 120 px icon the
            // edge is ±480, and any other value takes the side its sign gives, so 0 goes right.
            if (Math.abs(posX) != (ScreenWidth - IconWidth) / 2) {
                posX = if (posX < 0) {
                    -(ScreenWidth - IconWidth) / 2
                } else {
                    (ScreenWidth - IconWidth) / 2
                }
            }
            // The vertical offset is only clamped, not snapped, so the ball can rest at any height
            // within the range.
            if (Math.abs(posY) > (ScreenHeight - IconWidth) / 2) {
                posY = if (posY < 0) {
                    -(ScreenHeight - IconWidth) / 2
                } else {
                    (ScreenHeight - IconWidth) / 2
                }
            }

            // Runs after the clamping, so an orientation change overrides the restored spot.
            if (lastOrientation != context.resources.configuration.orientation) {
                posX = (ScreenWidth - IconWidth) / 2
                posY = 0
            }
            lastOrientation = context.resources.configuration.orientation
            x = toPositionX(context, posX)
            // Saved as absolute pixels so the stored value does not depend on the centre offsets.
            SPUtil.setSP("float_ball_x", x)
            y = toPositionY(context, posY)
            SPUtil.setSP("float_ball_y", y)

            // Cleared first so the edge animation always starts on a new ball, even if an earlier
            // ball left the flag set.
            animating = false
            // An absolute x at or past half the width means the right side, so the icon slides
            // right.
            animateToEdge(x >= ScreenWidth / 2)

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = WindowManager.LayoutParams()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            layoutParams.format = PixelFormat.RGBA_8888
            // Touches outside the ball pass to the windows below, and the overlay never takes key
            // focus.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            layoutParams.width = IconWidth
            layoutParams.height = IconHeight
            layoutParams.x = posX
            layoutParams.y = posY
            windowManager.addView(view, layoutParams)

            // Drag anchors captured by the listener: the last accepted pointer position, and the
            // window offset at the moment of the press.
            var lastX = 0
            var lastY = 0
            var paramX = 0
            var paramY = 0
            view.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        paramX = layoutParams.x
                        paramY = layoutParams.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A drag first restores the icon's full size, opacity and position if the
                        // edge animation has run.
                        resetAnimation(IconWidth, IconHeight)
                        val dx = event.rawX.toInt() - lastX
                        val dy = event.rawY.toInt() - lastY
                        posX = layoutParams.x + dx
                        // A move past the edge is rejected and the anchor is kept, so the pointer
                        // must come back before the ball follows again.
                        if (Math.abs(posX) <= (ScreenWidth - IconWidth) / 2) {
                            lastX = event.rawX.toInt()
                            layoutParams.x = posX
                        } else {
                            posX = layoutParams.x
                        }
                        posY = layoutParams.y + dy
                        if (Math.abs(posY) <= (ScreenHeight - IconHeight) / 2) {
                            lastY = event.rawY.toInt()
                            layoutParams.y = posY
                        } else {
                            posY = layoutParams.y
                        }
                        windowManager.updateViewLayout(view, layoutParams)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 按下到抬起期间位置几乎未变时视为点击
                        paramX -= layoutParams.x
                        paramY -= layoutParams.y
                        // A net movement under 5 px on both axes counts as a click; the listener
                        // returns true, so this performClick is the only way the click listener
                        // fires.
                        if (Math.abs(paramX) < 5 && Math.abs(paramY) < 5) {
                            v.performClick()
                        }
                        // Snaps to the side given by the sign of the offset, as at add time.
                        if (Math.abs(posX) != (ScreenWidth - IconWidth) / 2) {
                            posX = if (posX < 0) -(ScreenWidth - IconWidth) / 2 else (ScreenWidth - IconWidth) / 2
                            layoutParams.x = posX
                            windowManager.updateViewLayout(view, layoutParams)
                        }
                        x = toPositionX(context, posX)
                        SPUtil.setSP("float_ball_x", x)
                        y = toPositionY(context, posY)
                        SPUtil.setSP("float_ball_y", y)
                        animateToEdge(x >= ScreenWidth / 2)
                    }
                }
                true
            }
            view.setOnClickListener {
                context.logEvents("悬浮球_点击")
                context.logEvents("GPT助手_点击")
                context.logEvents("悬浮球_应用外_点击")
                FloatingSendGptActivity.startActivity(context)
            }
        } catch (e: Exception) {
            // Clearing the reference keeps isShowing false, so a later show can try again.
            floatViewRef = null
            e.printStackTrace()
        }
    }

    private fun toRawX(context: Context, position: Int): Int {
        return (position - getScreenWidth(context) / 2.toFloat()).toInt()
    }

    private fun toRawY(context: Context, position: Int): Int {
        return (position - getScreenHeight(context) / 2.toFloat()).toInt()
    }

    /**
     * Acts only while animating, and sets the icon's layout size back to the width and height
     * passed in.
     */
    private fun resetAnimation(width: Int, height: Int) {
        if (animating) {
            animating = false
            iconView?.scaleX = 1f
            iconView?.scaleY = 1f
            iconView?.translationX = 0f
            iconView?.alpha = 1f
            iconView?.layoutParams?.apply {
                this.width = width
                this.height = height
            }
        }
    }

    @JvmStatic
    fun isShowing(): Boolean = floatViewRef != null && getFloatView() != null

    @JvmStatic
    fun show() {
        // Does nothing while the ball is showing, and adds nothing when there is no live service
        // instance.
        if (isShowing()) return
        removed = false
        FloatingBallService.getInstance()?.get()?.let { context ->
            addFloatingBall(context)
        }
    }

    /**
     * Removes the ball and records the removal, so isRemoved reports true until the next show.
     */
    @JvmStatic
    fun hide() {
        getFloatView()?.let { v ->
            (FloatingBallService.getInstance()?.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.removeView(v)
        }
        floatViewRef = null
        removed = true
    }

    /**
     * Removes the ball like hide, but leaves the removed flag as it was.
     */
    @JvmStatic
    fun dismiss() {
        getFloatView()?.let { v ->
            (FloatingBallService.getInstance()?.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
                ?.removeView(v)
        }
        floatViewRef = null
    }

    /**
     * Plays the 30 px slide toward the given side first, then shrinks to 80% and fades to 30%
     * together, each part lasting 500 ms; the icon stays that way until resetAnimation.
     */
    private fun animateToEdge(isRight: Boolean) {
        if (animating) return
        animating = true
        val scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.8f)
        val scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 0.8f)
        val translateX = ObjectAnimator.ofFloat(iconView, "translationX", 0f, if (isRight) 30f else -30f)
        val alpha = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0.3f)
        AnimatorSet().apply {
            play(scaleX).with(alpha).with(scaleY).after(translateX)
            duration = 500L
            start()
        }
    }

    fun getLastOrientation(): Int = lastOrientation
    fun isRemoved(): Boolean = removed
}
