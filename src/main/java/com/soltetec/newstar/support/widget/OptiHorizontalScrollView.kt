/*
 * Extends HorizontalScrollView to tie its offset to a shared chart selection index, stop flings of
 * linked scroll views on touch and snap after scrolling stops. Touch-down aborts the linked flings
 * through the reflected private scroller. Touch-up starts a 50 ms poll that calls snapToPage once
 * scrollX stops changing. Layout scrolls to the selection index, flings are damped or suppressed
 * depending on lastScrollX, and every scroll change is passed on to the listeners.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import chart3.ChartSelection
import app.util.DensityUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * 提供快速滚动到目标位置的HorizontalScollView的实现
 */
open class OptiHorizontalScrollView : HorizontalScrollView {

    private var downX = 0F  //手势按下的点的x坐标
    private var downY = 0F  //手势按下的点的y坐标

    private var scrollListener: ScrollListener? = null
    private var scrollEndListener:ScrollEndListener? = null

    private var focusableMethod: Method? = null

    private var maxScrollX = 0
    private var lastDeltaX = 0F
    private var lastScrollX = 0
    /**
     * Last sampled scrollX for the stop poll; starting at MIN_VALUE keeps the first sample from
     * matching.
     */
    private var targetScrollX = Integer.MIN_VALUE

    private val handler = Handler()
    private var snapThreshold = DensityUtils.dpToPx(30f)

    private var scrollerField: Field? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Reads the private scroller field declared on the direct superclass, so that flings of
        // other views can be aborted on touch-down.
        scrollerField = javaClass.superclass?.getDeclaredField("mScroller")?.apply {
            this.isAccessible = true
        }
        resolveFocusableMethod()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val downXIndex = ev.x
        val currentY = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downX = downXIndex
                this.downY = currentY
                // Stops any running fling in every view the listener lists, so a new touch does
                // not fight an ongoing scroll.
                scrollListener?.getScrollViews()?.forEach { scrollView ->
                    val scroller = scrollerField?.get(scrollView) as? OverScroller
                    if (scroller != null && !scroller.isFinished) {
                        scroller.abortAnimation()
                    }
                }
                handler.removeCallbacks(scrollChecker)
            }

            MotionEvent.ACTION_MOVE -> {
                handler.removeCallbacks(scrollChecker)
                lastDeltaX = downXIndex - downX
                val deltaY = currentY - downY
                // A move counts as horizontal when |dx| is at least |dy|: dx 20 and dy 15 give
                // 1.33 and pass. With dy 0 and a nonzero dx the ratio is infinite and also passes.
                val isXScroll = lastDeltaX != 0f && Math.abs(lastDeltaX) / Math.abs(deltaY) >= 1.0f
                if ((isXScroll || Math.abs(lastDeltaX) > ViewConfiguration.get(context).scaledTouchSlop) && parent != null) {
                    // Keeps the parent from taking over the gesture once it is horizontal or past
                    // the touch slop.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Saved before the superclass handles this up event, because fling, which it may
                // trigger, reads it.
                lastScrollX = scrollX
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                handler.post(scrollChecker)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private val scrollChecker = object : Runnable {
        override fun run() {
            // Two equal samples 50 ms apart mean scrolling has stopped, so polling ends and the
            // position snaps.
            if (scrollX == targetScrollX) {
                handler.removeCallbacks(this)
                snapToPage()
            } else {
                targetScrollX = scrollX
                handler.postDelayed(this, 50)
            }
        }

    }

    private fun resolveFocusableMethod() {
        // Keeps the last superclass method with that name and makes it accessible; the field stays
        // null if none is found.
        val methods = javaClass.superclass?.declaredMethods;
        methods?.forEach {
            if (TextUtils.equals("findFocusableViewInMyBounds", it.name)) {
                focusableMethod = it
                focusableMethod?.isAccessible = true
            }
        }
    }


    /**
     * 吸附功能  滚动到某一位置
     */
    fun snapToPage() {
        val selectIndex = ChartSelection.getInstance().getIndex()
        // Snaps only while the selection index is below maxScrollX. A left drag snaps to the end
        // once the index passes snapThreshold, and a right drag snaps there only within
        // snapThreshold of it. With maxScrollX 300 and a threshold of 90, a left drag at 100 goes
        // to 300 and a right drag at 200 goes to 0.
        if (selectIndex < maxScrollX) {
            if (lastDeltaX < 0F) {
                if (selectIndex > snapThreshold) {
                    scrollTo(maxScrollX, 0)
                } else {
                    scrollTo(0, 0)
                }
            } else {
                if (selectIndex > maxScrollX - snapThreshold) {
                    scrollTo(maxScrollX, 0)
                } else {
                    scrollTo(0, 0)
                }
            }
        }
    }

    override fun fling(velocityX: Int) {
        // Below maxScrollX the fling gets zero velocity; otherwise it gets two thirds, so 3000
        // becomes 2000.
        if (lastScrollX < maxScrollX) {
            super.fling(0)
        } else {
            super.fling(velocityX * 2 / 3)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The index is read before super.onLayout, so that layout ends at the shared selection
        // offset.
        val selectIndex = ChartSelection.getInstance().getIndex()
        super.onLayout(changed, l, t, r, b)
        if (selectIndex != scrollX) {
            scrollTo(selectIndex, 0)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
        // Called on every scroll change, not only when scrolling ends.
        scrollEndListener?.onScrollStopped()
    }

    fun setScrollListener(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }

    interface ScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
        /**
         * Views whose flings are aborted when this view is touched.
         */
        fun getScrollViews(): List<OptiHorizontalScrollView>
    }

    interface ScrollEndListener {
        fun onScrollStopped()
    }

}
