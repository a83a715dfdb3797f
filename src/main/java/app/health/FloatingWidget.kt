/*
 * Builds an overlay view from an inflated layout, optionally with the night bits of its ui mode
 * forced, and lets the user drag it as its own window through the WindowManager. onTouch passes
 * raw screen coordinates to moveWindow, which subtracts the finger's offset inside the view
 * (recorded on ACTION_DOWN) and clamps the result at zero. updateLayoutParams has to run before
 * any move or slide, because layoutParams starts out null. animateToX slides x with a
 * ValueAnimator whose frames OverlayAnimationListener applies. showAppUsage and scheduleHide post
 * task objects to the root view's queue instead of acting at once, and removeOverlay detaches the
 * view, cancels the animator and drops handler message 10010.
 */
package app.health

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.compat.ResourceHolder
import app.usage2.AppUsageUtils
import app.wallpaper.WallpaperHelper
import app.view.BlackHoleBinding
import app.result.SynchronizedLazy
import app.theme.ThemedContext
import callbacks.WidgetHandler
import com.w.appusage.R

/**
 * Draggable overlay view. layoutParams stays null until updateLayoutParams runs. moveWindow, animateToX
 * and the animation listener all dereference it with !!.
 */
class FloatingWidget : View.OnTouchListener {

    /**
     * Shared by scheduleTouchTimeout, which posts to it, and by onTouch and removeOverlay, which
     * both clear its message 10010.
     */
    @JvmField val handler = WidgetHandler(2, this)
    @JvmField val rootView: LinearLayout
    /**
     * Evaluated once, on the first touch-up or move where isAttached is true; its numeric value is
     * then subtracted from the raw y before every moveWindow call.
     */
    val offsetProvider = lazy(LazyOverlayProvider(this, 1))
    @JvmField var alpha: Float = 0f

    @JvmField var layoutParams: WindowManager.LayoutParams? = null
    @JvmField val binding: BlackHoleBinding
    /**
     * Fetched in init. removeOverlay fetches it again if it has become null, but the other methods
     * dereference it directly.
     */
    @JvmField var windowManager: WindowManager?
    var touchStartX: Float = 0f
    var touchStartY: Float = 0f
    var isAttached: Boolean = true
    /**
     * A reused buffer for getLocationOnScreen on each ACTION_DOWN, so touches allocate no new
     * array.
     */
    val location = IntArray(2)
    var moveY: Int = 0
    var isMoved: Boolean = true

    init {
        this.alpha = 1.0f
        this.windowManager =
            WallpaperHelper.appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        this.windowManager!!.defaultDisplay.getSize(point)
        // moveY holds the display width. updateLayoutParams uses it as the first x.
        moveY = point.x
        this.alpha = 0.5f
        val context = WallpaperHelper.appContext()
        // Pref value 2, which is also the default, inflates with the application context as is. 1
        // and any other value override the night bits of the ui mode.
        val darkMode = ResourceHolder.getInstance().getPrefInt("dark_mode", 2)
        val themedInflater = if (darkMode != 2) {
            // Works on a copy, so the application context's own configuration is never changed.
            val configuration = Configuration(context.resources.configuration)
            var uiMode =
                configuration.uiMode and 48.inv()
            uiMode = if (darkMode == 1) {
                uiMode or 32
            } else {
                uiMode or 16
            }
            configuration.uiMode = uiMode
            val themedContext = ThemedContext(
                context,
                R.style.Theme_Appusage
            )
            themedContext.applyOverrideConfiguration(configuration)
            LayoutInflater.from(themedContext)
        } else {
            LayoutInflater.from(context)
        }
        val layout = themedInflater.inflate(R.layout.usage_health_layout, null, false)
        val textView = layout.findViewById<ImageView>(R.id.icon_image)
        // Both required children are checked by id. A missing one throws NullPointerException with
        // the resource name, so construction fails instead of building a partial binding.
        if (textView == null) {
            val str = "Missing required view with ID: "
            val string = layout.resources.getResourceName(R.id.icon_image)
            val stringBuilder = StringBuilder()
            stringBuilder.append(str)
            stringBuilder.append(string)
            throw NullPointerException(stringBuilder.toString())
        } else {
            val textView2 = layout.findViewById<TextView>(R.id.timer_text)
            if (textView2 == null) {
                val str = "Missing required view with ID: "
                val string2 = layout.resources.getResourceName(R.id.timer_text)
                val stringBuilder2 = StringBuilder()
                stringBuilder2.append(str)
                stringBuilder2.append(string2)
                throw NullPointerException(stringBuilder2.toString())
            } else {
                // The layout's root must be a LinearLayout, or this cast throws.
                val linearLayout = layout as LinearLayout
                this.binding = BlackHoleBinding(
                    linearLayout,
                    textView,
                    textView2,
                    linearLayout,
                    12
                )
                this.rootView = binding.getRoot() as LinearLayout
                // The widget is its own touch listener, so all dragging goes through onTouch.
                rootView.setOnTouchListener(this)
            }
        }
    }

    /**
     * Zeroing the offsets means a later moveWindow without a new ACTION_DOWN positions the window
     * at the raw coordinates. It runs after the final move of a gesture, and on cancel.
     */
    fun scheduleTouchTimeout() {
        touchOffsetX = 0.0f
        touchOffsetY = 0.0f
        handler.post(OverlayRunnable(this, 2))
    }

    /**
     * A failed removeView (for example, when the view is not attached) is only logged. The view is
     * still hidden, its click listener cleared, a running slide cancelled and message 10010
     * dropped.
     */
    fun removeOverlay() {
        if (windowManager == null) {
            windowManager = WallpaperHelper.appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        try {
            windowManager!!.removeView(rootView)
        } catch (e: Exception) {
            AppUsageUtils.logDebug(this, e.message ?: "")
        }

        rootView.visibility = View.GONE
        rootView.setOnClickListener(null as View.OnClickListener?)
        if (positionAnimator != null && positionAnimator!!.isRunning) {
            positionAnimator!!.cancel()
        }
        this.handler.removeMessages(10010)

    }

    /**
     * The params are created only once. Later calls reset only width and height and keep x and y,
     * so a dragged position survives. The first params start at x = display width and y = a
     * quarter of the display height; for example, 1080x2340 gives x 1080 and y 585.
     */
    fun updateLayoutParams() {
        if (layoutParams == null) {
            val outMetrics = DisplayMetrics()
            windowManager!!.defaultDisplay.getMetrics(outMetrics)
            val shortExtra = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
            val point = Point()
            windowManager!!.defaultDisplay.getSize(point)
            this.moveY = point.x
            val startX = this.moveY
            val startY = point.y / 4
            layoutParams = WindowManager.LayoutParams(
                -2,
                -2,
                shortExtra,
                262184,
                -3
            )
            layoutParams!!.gravity = 8388659
            layoutParams!!.x = startX
            layoutParams!!.y = startY
        } else {
            layoutParams!!.width = -2
            layoutParams!!.height = -2
        }
    }

    /**
     * Posting to the view's queue runs the task on the view's thread, whichever thread calls this.
     */
    fun showAppUsage(time: Long, packageName: String) {
        rootView.post(ShowAppOverlayTask(this, packageName, time))
    }

    fun scheduleHide() {
        rootView.post(OverlayRunnable(this, 0))
    }

    /**
     * A display switch changed: the widget is taken down now, and the service's next tick shows
     * it again only if the floating display is still on (LimitationNotifier.isFloatingShown).
     */
    fun refresh() {
        scheduleHide()
    }

    /**
     * Puts the window's top-left corner where the touched point inside the view stays under the
     * finger. For example, raw x 500 with the finger 40 px inside gives x 460, while raw x 30
     * gives -10, which is clamped to 0. Errors from updateViewLayout are printed and ignored.
     */
    @Synchronized
    fun moveWindow(x: Float, y: Float) {
        layoutParams!!.x = (x - touchOffsetX).toInt()
        layoutParams!!.y = (y - touchOffsetY).toInt()
        if (layoutParams!!.x < 0) {
            layoutParams!!.x = 0
        }
        if (layoutParams!!.y < 0) {
            layoutParams!!.y = 0
        }
        try {
            windowManager!!.updateViewLayout(this.rootView, layoutParams)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Only one slide runs at a time: animateToX cancels a running one before replacing it, and
     * onTouch ignores touches while it runs.
     */
    var positionAnimator: ValueAnimator? = null

    /** Display width, refreshed before the widget snaps to the nearer edge. */
    @JvmField
    var screenWidth: Int = 0

    /**
     * Set when adding the overlay failed because the overlay permission is missing (the user has
     * been told with a toast).
     */
    @JvmField
    var attached: Boolean = false

    /** True until the view has been added for the first time (and again after release). */
    var firstShow: Boolean = true

    /** The overlay view, also the one that takes the touches; built in init. */
    val floatView: View?
        get() = rootView

    val touchView: View?
        get() = rootView

    /** Prepares the window parameters of the overlay before it is first added. */
    fun initView() {
        updateLayoutParams()
    }

    /** Takes the overlay off the screen when the service stops; the next start adds it again. */
    fun release() {
        removeOverlay()
        firstShow = true
    }

    companion object {
        /**
         * A constant true, so the moveWindow calls in onTouch always run.
         */
        @JvmField
        val touchEnabled = true
        @JvmField
        val settingsLazy = SynchronizedLazy(ComponentFactory.CALLBACK_PROVIDER)

        /** The value settingsLazy holds, built on first read. */
        val settings: Any?
            get() = settingsLazy.getValue()

        /**
         * Slides the window's x from its current value to targetX over 300 ms with ease-in-out,
         * for example from 460 to 0. OverlayAnimationListener kind 0 writes each frame into
         * layoutParams, which must already exist.
         */
        @JvmStatic
        fun animateToX(widget: FloatingWidget, targetX: Int) {
            if (widget.positionAnimator != null && widget.positionAnimator!!.isRunning) {
                widget.positionAnimator!!.cancel()
            }
            widget.positionAnimator = ValueAnimator.ofInt(
                widget.layoutParams!!.x, targetX
            )
            widget.positionAnimator!!.setDuration(300)
            widget.positionAnimator!!.interpolator = AccelerateDecelerateInterpolator()
            widget.positionAnimator!!.addUpdateListener(OverlayAnimationListener(0, widget))
            widget.positionAnimator!!.start()
        }
    }

    /**
     * The finger's position inside the view at ACTION_DOWN, in view coordinates, which moveWindow
     * subtracts from raw screen coordinates.
     */
    var touchOffsetX: Float = 0f
    var touchOffsetY: Float = 0f
    /**
     * Reset on ACTION_DOWN and latched to true during ACTION_MOVE once the finger has gone more
     * than 5 px from the start on either axis. It then stays true for the rest of that gesture.
     */
    var animationJustCompleted: Boolean = false
    @JvmField val centerProvider = lazy(ComponentFactory.FILTER_C)
    @JvmField val bottomProvider = lazy(LazyOverlayProvider(this, 0))

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches are not consumed while a slide runs, so the drag and the animator never both
        // write x.
        if (positionAnimator?.isRunning == true) {
            return false
        }
        // Any touch removes pending message 10010, the same one removeOverlay removes.
        handler.removeMessages(10010)
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = event.x
                touchOffsetY = event.y
                touchStartX = x
                touchStartY = y
                animationJustCompleted = false
                rootView.getLocationOnScreen(location)
                // True when the view's on-screen top lies below the window's y. For example,
                // window y 200 with the view drawn at screen y 263 gives true, and
                // offsetProvider's value is then subtracted from y for the whole drag.
                isAttached = location[1] > (layoutParams?.y ?: 0)
                AppUsageUtils.logDebug(
                    this,
                    "mTouchStartX=" + touchStartX +
                            ",mTouchStartY=" + touchStartY +
                            ",insideX=" + touchOffsetX + ",insideY=" + touchOffsetY
                )
            }

            // A cancelled or outside gesture does not move the window. It only clears the offsets
            // and posts the same runnable as a normal release.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> scheduleTouchTimeout()

            MotionEvent.ACTION_UP -> {
                // The same y correction as in ACTION_MOVE, so the final position matches the last
                // drag frame: raw y 900 with an offset of 63 gives 837.
                var touchY = y
                if (isAttached) {
                    touchY = y - (offsetProvider.value as Number).toInt()
                }
                if (!animationJustCompleted && Math.abs(x - touchStartX) < 5.0f && Math.abs(touchY - touchStartY) < 5.0f) {
                    // a tap without movement needs no extra handling
                }
                if (touchEnabled) {
                    moveWindow(x, touchY)
                }
                // Clears the start point so the next gesture's thresholds use only its own
                // ACTION_DOWN.
                touchStartY = 0.0f
                touchStartX = 0.0f
                scheduleTouchTimeout()
            }

            MotionEvent.ACTION_MOVE -> {
                var touchY = y
                if (isAttached) {
                    touchY = y - (offsetProvider.value as Number).toInt()
                }
                if (touchEnabled) {
                    if (animationJustCompleted || Math.abs(x - touchStartX) > 5.0f || Math.abs(
                            touchY - touchStartY
                        ) > 5.0f
                    ) {
                        animationJustCompleted = true
                    }
                    // The window follows every move event, even under the 5 px threshold. The
                    // threshold only sets the latch.
                    moveWindow(x, touchY)
                }
            }
        }
        // Every handled action, ACTION_DOWN included, is consumed so the view keeps receiving the
        // rest of the gesture.
        return true
    }
}
