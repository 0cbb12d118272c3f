/*
 * Horizontal scroll view that, after the finger lifts, snaps to either 0 or needScrollWidth, and
 * can be linked with sibling views through ScrollListener. On touch down it stops unfinished
 * flings on every view the listener lists, reading HorizontalScrollView's private mScroller by
 * reflection. On move it keeps the parent from intercepting horizontal drags, and on up it starts
 * scrollRunnable. That runnable polls scrollX every 50 ms until the value stops changing, then
 * calls settleScroll, which picks the snap target from ChartSelection.instance.index. onLayout
 * scrolls back to that same shared index, and every scroll change is forwarded to both listeners.
 */
package com.soltetec.newstar.module.quote.optional.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import android.widget.OverScroller
import app.util.DpUtil
import chart3.ChartSelection
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.abs

class OptionalHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {
    var scrollListener: ScrollListener? = null
    var slideScrollChangedListener: SlideListener? = null

    /**
     * Snap threshold in pixels used by settleScroll.
     */
    private var minDistance = DpUtil.dpToPx(30f)
    private var downX = 0f
    private var downY = 0f
    private var deltaX = 0f
    private var lastScrollX = 0
    /**
     * Starts at Int.MIN_VALUE, which scrollX cannot equal, so the first poll always waits another
     * 50 ms.
     */
    private var lastScrollPosition = Int.MIN_VALUE
    /**
     * Snap target in pixels, set by callers; fling also compares lastScrollX against it.
     */
    var needScrollWidth = 0
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the view.
     */
    private val handler = Handler()
    private var superFindFocusableMethod: Method? = null
    private var scrollerField: Field? = null


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                //按下时停止所有联动滚动视图的惯性滑动
                scrollListener?.apply {
                    scrollViews.forEach {
                        val scroller = scrollerField?.get(it)
                        if (scroller is OverScroller && !scroller.isFinished) {
                            scroller.abortAnimation()
                        }
                    }
                }
                // Cancels any pending settle poll so a new touch is not snapped mid-drag.
                handler.removeCallbacks(scrollRunnable)
            }
            MotionEvent.ACTION_MOVE -> {
                handler.removeCallbacks(scrollRunnable)
                deltaX = x - downX
                val deltaY = y - downY
                // Float division, so deltaY of 0 gives an infinite ratio and any nonzero
                // horizontal move qualifies; dx 20 and dy 10 give 2.
                val ratio = abs(deltaX) / abs(deltaY)
                if (((deltaX != 0f && ratio >= 1) ||
                            abs(deltaX) > ViewConfiguration.get(context).scaledTouchSlop
                            )
                    && parent != null
                ) {
                    //横向滑动时禁止父视图拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                //弹回去
                lastScrollX = scrollX
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                // Polling starts here and ends in settleScroll once any fling has come to rest.
                handler.post(scrollRunnable)
            }
        }
        // Every event still reaches the superclass, so normal scrolling and flinging keep working.
        return super.dispatchTouchEvent(ev)
    }

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        //通过反射获取父类的 mScroller，用于停止惯性滑动
        val superClass = OptionalHorizontalScrollView::class.java.superclass
        // Made accessible so dispatchTouchEvent can read the scroller of each linked view.
        scrollerField = superClass?.getDeclaredField("mScroller")?.apply {
            isAccessible = true
        }
        initSuperMethod()
    }

    private fun initSuperMethod() {
        val superClass = OptionalHorizontalScrollView::class.java.superclass
        superClass?.declaredMethods?.forEach {
            if (TextUtils.equals("findFocusableViewInMyBounds", it.name)){
                // Keeps an accessible handle on the superclass method found by that name.
                superFindFocusableMethod = it
                it.isAccessible = true
            }
        }
    }

    /**
     * 抬起后的滚动效果
     */
    private fun settleScroll() {
        val needBuyStartScroll = ChartSelection.instance.index
        if (needBuyStartScroll < needScrollWidth) {
            if (deltaX < 0) {
                //向左滑动逻辑
                if (needBuyStartScroll > minDistance) {
                    // For example, with needScrollWidth 300 and minDistance 90, a left swipe with
                    // index 100 snaps to 300 and one with index 60 snaps to 0.
                    scrollTo(needScrollWidth, 0)
                } else {
                    scrollTo(0, 0)
                }
            } else {
                // A rightward or zero swipe snaps open only near the end: with width 300 and
                // minDistance 90, index 220 goes to 300 and 200 goes to 0.
                if (needBuyStartScroll > (needScrollWidth - minDistance)) {
                    scrollTo(needScrollWidth, 0)
                } else {
                    scrollTo(0, 0)
                }
            }
        }
    }

    override fun fling(velocityX: Int) {
        // Below needScrollWidth at lift-off there is no fling momentum; past it the velocity is
        // cut to two thirds with integer division, so 3000 becomes 2000.
        if (lastScrollX < needScrollWidth) {
            super.fling(0)
        } else {
            super.fling(velocityX * 2 / 3)
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //布局后恢复到共享的滚动位置
        val cacheNeedScrollWidth = ChartSelection.instance.index
        super.onLayout(changed, l, t, r, b)
        if (cacheNeedScrollWidth != scrollX) {
            scrollTo(cacheNeedScrollWidth, 0)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
        slideScrollChangedListener?.onSlide()
    }

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // Two equal readings 50 ms apart mean scrolling has stopped.
            if (scrollX == lastScrollPosition) {
                handler.removeCallbacks(this)
                settleScroll()
            } else {
                lastScrollPosition = scrollX
                handler.postDelayed(this, 50)
            }
        }
    }

    interface ScrollListener {
        /**
         * Views whose running flings are aborted when this view gets a touch down.
         */
        val scrollViews: MutableList<OptionalHorizontalScrollView>
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    interface SlideListener {
        fun onSlide()
    }

}
