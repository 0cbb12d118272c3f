/*
 * Provides a floating SVGA view that can be dragged inside its parent, between a header limit and
 * a bottom-tab limit, with an optional snap to the right edge on release. Construction reads two
 * XML flags and, when dragging is on, registers with ViewOverlapResolver. The resolver can shift
 * the view vertically through setOffset. The end of each offset or snap animation reports the new
 * screen position to the LayoutChangeListener. Subclasses supply loadAnimation and showTip, and
 * show or hide the overlaid text through dynamicEntity.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.nortevio.silver.R
import com.opensource.svgaplayer.SVGAImageView
import app.ext.ColorUtils
import app.util.LayoutChangeListener
import app.util.LayoutHost
import app.util.ViewOverlapResolver
import com.opensource.svgaplayer.SVGADynamicEntity
import app.widget3.WidgetSvgaConfig
import app.util2.DensityUtil2
import kotlin.math.sqrt

abstract class BaseTaskWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SVGAImageView(context, attrs, defStyleAttr), LayoutHost {

    private var layoutChangeListener: LayoutChangeListener? = null

    //可以拖动的最上方
    private var headerHeight = 0
    //可以拖动的最下方
    private var bottomTabHeight = 0

    var baseTaskWidgetSVGA: WidgetSvgaConfig? = null

    // 触摸点上一个位置
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Reset on ACTION_DOWN and set once a single MOVE step covers at least 2 px; while true,
     * touches are consumed instead of reaching the default click handling.
     */
    private var dragging = false
    /**
     * Despite its name this holds the parent's measured width; it is filled on ACTION_DOWN,
     * together with the parent's height and its top in window coordinates.
     */
    private var screenWidth = 0
    private var parentHeight = 0
    private var parentTop = 0

    /**
     * Subclasses build their drawable with this entity, so hiding or replacing text here changes
     * what the running animation draws.
     */
    val dynamicEntity = SVGADynamicEntity()

    private val textPaint = TextPaint().apply {
        color = ColorUtils.getColor(context, R.color.integral_center_top_text)
        textSize = 30f
    }

    var keyText = "text"
    var keyTextFloat = "text2"
    private var snapToEdge = true
    // 是否开启拖动
    private var customIsDrag = true
    var location = IntArray(2)

    /**
     * readAttributes must run first, because registerLayout depends on customIsDrag, which is read
     * from XML.
     */
    init {
        readAttributes(context, attrs)
        registerLayout()
    }

    abstract fun loadAnimation(url: String, text: String)
    abstract fun showTip(tip: String, isSignIn: Boolean = false)

    open fun registerLayout() {
        if (customIsDrag) {
            ViewOverlapResolver.addView(this)
            notifyLayoutChanged()
        }
    }

    open fun unregisterLayout() {
        ViewOverlapResolver.removeView(this)
    }

    fun showText() {
        dynamicEntity.setHidden(false, keyText)
        dynamicEntity.setHidden(false, keyTextFloat)
    }

    fun setTextVisible(visible: Boolean) {
        dynamicEntity.setHidden(!visible, keyText)
        dynamicEntity.setHidden(!visible, keyTextFloat)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Index 0 is the snap flag and index 1 the drag flag, both defaulting to true; with no
            // attrs both fields keep their initial true.
            val typedArray = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.DragFloatView)
            snapToEdge = typedArray.getBoolean(0, true)
            customIsDrag = typedArray.getBoolean(1, true)
            typedArray.recycle()
        }
        headerHeight = resources.getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height)
        // Lowest allowed screen y for the view's top, e.g. screen height 2000 minus tab height 150
        // gives 1850.
        bottomTabHeight = (DensityUtil2.getScreenHeight(resources) - resources.getDimensionPixelSize(com.hyphenate.im.R.dimen.common_bottom_tab_height)).toInt()
    }

    open fun notifyLayoutChanged() {
        layoutChangeListener?.run {
            val location = IntArray(2)
            getLocationOnScreen(location)
            onLayoutChanged(location[0], location[1])
        }
    }

    /**
     * Centers the text with textPaint (30 px, integral_center_top_text color), normal line spacing
     * and no font padding, for use in an SVGA text slot.
     */
    fun createTextLayout(text: String): StaticLayout {
        return StaticLayout(
            text,
            0,
            text.length,
            textPaint,
            0,
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )
    }

    open fun detach() {
        unregisterLayout()
    }

    fun hideText() {
        dynamicEntity.setHidden(true, keyText)
        dynamicEntity.setHidden(true, keyTextFloat)
    }

    fun setCustomIsDrag(isDrag: Boolean) {
        customIsDrag = isDrag
    }

    override fun setLayoutChangeListener(listener: LayoutChangeListener) {
        layoutChangeListener = listener
    }

    /**
     * Only the vertical offset is applied, added to the current translationY over 100 ms; the
     * listener hears after the animation ends, so it sees the final position.
     */
    override fun setOffset(offsetX: Float, offsetY: Float) {
        animate()
            .translationY(translationY + offsetY)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(100)
            .withEndAction {
                notifyLayoutChanged()
            }.start()
    }

    override fun getCtx(): Context {
        return context
    }

    /**
     * Screen-coordinate bounds, e.g. a 120x80 view at (100, 400) gives right 220 and bottom 480.
     */
    override fun getLayoutRectF(): RectF {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val rectF = RectF().apply {
            this.left = location[0].toFloat()
            this.top = location[1].toFloat()
            this.right = location[0] + width.toFloat()
            this.bottom = location[1] + height.toFloat()
        }
        return rectF
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (customIsDrag) {
            event!!
            val rawX = event.rawX
            val rawY = event.rawY
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    lastRawX = rawX
                    lastRawY = rawY
                    // The parent's size and top are captured once per gesture and serve as the
                    // bounds for every following MOVE.
                    if (parent != null) {
                        parent.run {
                            this as ViewGroup
                            val loc = IntArray(2)
                            getLocationInWindow(loc)
                            parentHeight = measuredHeight
                            screenWidth = measuredWidth
                            parentTop = loc[1]
                        }
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    getLocationOnScreen(location)
                    // A view that has passed the header or bottom limit is pinned back and this
                    // MOVE is otherwise ignored; subtracting parentTop turns the screen limit into
                    // parent coordinates, e.g. header 150 and parentTop 50 give y = 100.
                    if (location[1] < headerHeight) {
                        y = (headerHeight - parentTop).toFloat()
                    } else if (location[1] > bottomTabHeight) {
                        y = (bottomTabHeight - parentTop).toFloat()
                    } else if (rawX >= 0 && rawX <= screenWidth && rawY >= parentTop && rawY <= parentHeight + parentTop) {
                        val dx = rawX - lastRawX
                        val dy = rawY - lastRawY

                        if (!dragging) {
                            // Measured between consecutive samples, not from the DOWN point: a (1,
                            // 1) step is about 1.41 px and does not count, a (2, 0) step does;
                            // once true it stays so until the next DOWN.
                            dragging = sqrt(dx * dx + dy.toDouble() * dy) >= 2
                        }

                        val curX = x + dx
                        val curY = y + dy
                        // Clamping keeps the whole view inside the parent, e.g. width 1080 and
                        // view width 120 give maxRight 960, so curX 1000 becomes 960.
                        val maxRight = screenWidth - width.toFloat()
                        val maxBottom = parentHeight - height.toFloat()
                        val clampedX = when {
                            curX < 0 -> 0f
                            curX > maxRight -> maxRight
                            else -> curX
                        }
                        val clampedY = when {
                            curY < 0 -> 0f
                            curY > maxBottom -> maxBottom
                            else -> curY
                        }

                        x = clampedX
                        y = clampedY

                        lastRawX = rawX
                        lastRawY = rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Snapping only follows a real drag, so a tap leaves the view where it is.
                    if (dragging && snapToEdge) {
                        // 贴边
                        animate()
                            .setInterpolator(LinearInterpolator())
                            .setDuration(500)
                            .x(screenWidth - width.toFloat()).withEndAction {
                                notifyLayoutChanged()
                            }.start()
                    }
                }
            }
        }

        // During a drag the release is consumed and triggers no click; otherwise default handling
        // keeps taps working.
        return if (dragging) true else super.onTouchEvent(event)
    }

    /**
     * Returning true keeps the whole gesture coming to this view even when onTouchEvent declines
     * ACTION_DOWN.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        super.dispatchTouchEvent(event)
        return true
    }

    override fun isReady(): Boolean {
        return false
    }
}
