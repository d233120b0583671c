/*
 * Shows a small draggable 40dp button in a system overlay window that opens
 * FloatingSendGptActivity when tapped, and keeps its position between sessions. Positions live in
 * finalX/finalY as offsets from the screen centre, while preferences store them from the top-left
 * corner, so every load and save goes through the convert/revert helpers. showFloatingWindow
 * builds the view from the service's context, and initFloatingWindow places it, snaps it to the
 * left or right edge and installs a touch handler that drags, snaps and saves again on release.
 * After placement or release the button fades and shrinks toward its edge, and a drag restores it.
 * onDismissFloating or onDestroyFloating removes the view and clears the reference that
 * isFloatingShow reads.
 */
package com.sysalor.notes.floating

import android.annotation.SuppressLint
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
import com.sysalor.notes.analytics.analysis
import com.sysalor.notes.floating.activity.FloatingSendGptActivity
import com.sysalor.notes.floating.service.FloatingBallService
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.math.abs

@SuppressLint("StaticFieldLeak")
object FloatingBallUtils {
    /**
     * True while the button is faded and shrunk; viewNouseAnimator sets it and restoreNormal
     * clears it, so each runs at most once per change of state.
     */
    var isSmall = false
    private var TAG = "FloatingBallUtils"
    /**
     * Current centre-origin offsets of the button, shared by initFloatingWindow and its touch
     * handler and kept between shows.
     */
    private var finalX = 0
    private var finalY = 0
    /**
     * Orientation seen at the last placement; a mismatch on the next show resets the button to the
     * right edge.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    private var iv_floating: AppCompatImageView? = null
    /**
     * Only a weak reference to the inflated root is held, so once it is cleared or collected the
     * button counts as not shown.
     */
    private var displayViewWeek: WeakReference<View>? = null
    private val displayView
        get() = displayViewWeek?.get()
    var isDestroy = false

    private fun Context.getScreenHeight(): Int {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // getRealMetrics includes the system bars, so both helpers return the size of the whole
        // display.
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

    private fun Context.getScreenWidth(): Int {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

    // 悬浮窗坐标以屏幕中心为原点，保存的坐标以屏幕左上角为原点
    private fun Context.convertCoordinateX(value: Int) = ((getScreenWidth()).toFloat() / 2 + value).toInt()
    private fun Context.convertCoordinateY(value: Int) = ((getScreenHeight()).toFloat() / 2 + value).toInt()
    private fun Context.revertCoordinateX(value: Int) = (value - (getScreenWidth()).toFloat() / 2).toInt()
    private fun Context.revertCoordinateY(value: Int) = (value - (getScreenHeight()).toFloat() / 2).toInt()
    private fun initFloatingWindow(context: Context) {
        try {
            // A missing key yields -1, which leaves finalX at its previous value (0 on first show)
            // instead of converting it.
            var x = SPUtil.getSP(
                "float_ball_x",
                -1
            )
            if (x >= 0) {
                finalX = context.revertCoordinateX(x)
            }
            var y = SPUtil.getSP(
                "float_ball_y",
                -1
            )
            if (y >= 0) {
                finalY = context.revertCoordinateY(y)
            }

            val inflate =
                LayoutInflater.from(context).inflate(R.layout.layout_floating, null)

            iv_floating = inflate.findViewById<AppCompatImageView>(R.id.iv_floating)
            displayViewWeek = WeakReference(inflate)

            val width = context.resources.getDimensionPixelSize(R.dimen.dp_40)
            val height = context.resources.getDimensionPixelSize(R.dimen.dp_40)

            val screenWidth = context.getScreenWidth()
            var screenHeight = context.getScreenHeight()
            val dp160 = context.resources.getDimensionPixelSize(R.dimen.dp_160)
            // In portrait the vertical range is reduced by 160dp; landscape uses the full height.
            screenHeight -= dp160
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenHeight = context.getScreenHeight()
            }
            // Any X not exactly on an edge jumps to the edge on its side. With a 1080 px screen
            // and a 120 px button the edge is (1080 - 120) / 2 = 480, so 100 becomes 480, -10
            // becomes -480, and 0 counts as the right side.
            if (abs(finalX) != (screenWidth - width) / 2) {
                finalX = if (finalX < 0) {
                    -(screenWidth - width) / 2
                } else {
                    (screenWidth - width) / 2
                }
            }
            // Y is only clamped to the allowed range; values inside it stay unchanged.
            if (abs(finalY) > (screenHeight - width) / 2) {
                finalY = if (finalY < 0) {
                    -(screenHeight - width) / 2
                } else {
                    (screenHeight - width) / 2
                }
            }

            // Runs after the clamps, so a rotation discards the stored position and places the
            // button at the right edge, vertically centred.
            if (orientation != context.resources.configuration.orientation) {
                finalX = (screenWidth - width) / 2
                finalY = 0
            }

            orientation = context.resources.configuration.orientation
            // Saves the adjusted position at once so the stored values match what is displayed.
            x = context.convertCoordinateX(finalX)
            SPUtil.setSP("float_ball_x", x)
            y = context.convertCoordinateY(finalY)
            SPUtil.setSP("float_ball_y", y)

            isSmall = false
            // The saved top-left X picks the side: 1020 >= 540 shrinks toward the right.
            viewNouseAnimator(x >= screenWidth / 2)


            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = WindowManager.LayoutParams()
            // From Android O overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
            // the system alert type.
            layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            layoutParams.format = PixelFormat.RGBA_8888
            // Not focusable and not touch-modal, so the overlay takes no key focus and touches
            // outside its 40dp box reach the windows below.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

            layoutParams.width = width
            layoutParams.height = height
            // No gravity is set, so these are offsets from the screen centre, matching
            // finalX/finalY.
            layoutParams.x = finalX
            layoutParams.y = finalY

            wm.addView(inflate, layoutParams)


            // State captured by the touch listener: the last accepted raw pointer position and the
            // window position at ACTION_DOWN.
            var lastX = 0
            var lastY = 0

            var moveX = 0
            var moveY = 0
            inflate.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = motionEvent.rawX.toInt()
                        lastY = motionEvent.rawY.toInt()

                        moveX = layoutParams.x
                        moveY = layoutParams.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        restoreNormal(width, height)
                        // The delta is measured from the last accepted pointer position. Each axis
                        // is clamped on its own: if the new offset would leave the range, the
                        // window stays put and lastX/lastY are not advanced, so the pointer must
                        // come back before that axis moves again.
                        val dx = motionEvent.rawX.toInt() - lastX
                        val dy = motionEvent.rawY.toInt() - lastY
                        finalX = layoutParams.x + dx
                        finalY = layoutParams.y + dy
                        // 越界判断
                        if (Math.abs(finalX) > (screenWidth - width) / 2) {
                            finalX = layoutParams.x
                        } else {
                            lastX = motionEvent.rawX.toInt()
                            layoutParams.x = finalX
                        }
                        if (Math.abs(finalY) > (screenHeight - height) / 2) {
                            finalY = layoutParams.y
                        } else {
                            lastY = motionEvent.rawY.toInt()
                            layoutParams.y = finalY
                        }
                        wm.updateViewLayout(inflate, layoutParams)
                    }
                    MotionEvent.ACTION_UP -> {
                        // moveX/moveY become start minus end position; under 5 px on both axes
                        // counts as a tap. Because this listener returns true, the click listener
                        // below fires only through this performClick call.
                        moveX -= layoutParams.x
                        moveY -= layoutParams.y

                        if (abs(moveX) < 5 && abs(moveY) < 5) {
                            view.performClick()
                        }

                        // After a drag the button snaps to the edge on its side, as on load, then
                        // the position is saved in top-left coordinates and the button shrinks
                        // toward that edge.
                        if (abs(finalX) != (screenWidth - width) / 2) {
                            finalX = if (finalX < 0) {
                                -(screenWidth - width) / 2
                            } else {
                                (screenWidth - width) / 2
                            }
                            layoutParams.x = finalX
                            wm.updateViewLayout(inflate, layoutParams)
                        }

                        x = context.convertCoordinateX(finalX)
                        SPUtil.setSP("float_ball_x", x)
                        y = context.convertCoordinateY(finalY)
                        SPUtil.setSP("float_ball_y", y)
                        viewNouseAnimator(x >= screenWidth / 2)
                    }
                }
                true
            }
            // Each tap logs three analytics events and opens the send activity with the service
            // context.
            inflate.setOnClickListener {
                context.analysis("\u60ac\u6d6e\u7403_\u70b9\u51fb")
                context.analysis("GPT\u52a9\u624b_\u70b9\u51fb")
                context.analysis("\u60ac\u6d6e\u7403_\u5e94\u7528\u5916_\u70b9\u51fb")
                FloatingSendGptActivity.startActivity(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 小圆点恢复
     */
    private fun restoreNormal(viewWidth: Int, viewHeight: Int) {
        // Undoes every property viewNouseAnimator changes; does nothing when the button is not
        // shrunk.
        if (isSmall) {
            isSmall = false

            iv_floating?.scaleX = 1f
            iv_floating?.scaleY = 1f
            iv_floating?.translationX = 0f

            iv_floating?.alpha = 1f

            iv_floating?.layoutParams?.width = viewWidth
            iv_floating?.layoutParams?.height = viewHeight

        }
    }

    /**
     * 隐藏悬浮动画效果
     */
    private fun viewNouseAnimator(mIsRight: Boolean) {
        if (isSmall) {
            return
        }

        isSmall = true

        val scaleXAnim = ObjectAnimator.ofFloat(iv_floating, "scaleX", 1f, 0.8f)
        val scaleYAnim = ObjectAnimator.ofFloat(iv_floating, "scaleY", 1f, 0.8f)
        val translationAnim =
            ObjectAnimator.ofFloat(iv_floating, "translationX", 0f, if (mIsRight) 30f else -30f)
        val alphaAnim = ObjectAnimator.ofFloat(iv_floating, "alpha", 1f, 0.3f)

        val animatorSet = AnimatorSet()
        // With AnimatorSet.Builder, after() makes the translation run first, then scaleX, alpha
        // and scaleY together; the 500 ms duration applies to each animator, so the whole effect
        // takes about one second. The 30 px shift pushes the button partly past its edge.
        animatorSet.play(scaleXAnim).after(translationAnim).with(alphaAnim).with(scaleYAnim)
        animatorSet.duration = 500
        animatorSet.start()
    }

    @JvmStatic
    fun isFloatingShow() = displayViewWeek != null && displayView != null

    @JvmStatic
    fun showFloatingWindow() {
        if (!isFloatingShow()) {
            isDestroy = false
            // Does nothing when the button is already shown or the service context is gone.
            initFloatingWindow(FloatingBallService.mContext?.get() ?: return)
        }
    }

    @JvmStatic
    fun onDismissFloating() {
        displayView?.let {
            val wm =
                FloatingBallService.mContext?.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(it)
        }
        displayViewWeek = null
    }

    @JvmStatic
    fun onDestroyFloating() {
        displayView?.let {
            (FloatingBallService.mContext?.get()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.removeView(it)
        }
        displayViewWeek = null
        isDestroy = true
    }
}
