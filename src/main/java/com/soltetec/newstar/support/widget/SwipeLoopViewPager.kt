/*
 * LoopViewPager whose finger swiping can be turned off, while taps and other non-move events still
 * reach the pager.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.nortevio.loop.viewpager.LoopViewPager

open class SwipeLoopViewPager(context: Context, attrs: AttributeSet) : LoopViewPager(context, attrs) {

    /**
     * 是否可以左右滑动
     */
    // JvmName: LoopViewPager already has a public setSwipeEnabled(boolean).
    @get:JvmName("isSwipeLoopEnabled")
    @set:JvmName("setSwipeLoopEnabled")
    var swipeEnabled = true

    /**
     * With swiping on, an IllegalArgumentException from the superclass is swallowed and the touch
     * is simply not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = if (swipeEnabled) {
        try {
            super.onInterceptTouchEvent(ev)
        } catch (exception: IllegalArgumentException) {
            false
        }
    } else {
        // With swiping off, move events never reach the superclass. For other events, if the
        // superclass would intercept, the event goes straight to its onTouchEvent, and returning
        // false lets the children still receive it.
        if (ev.actionMasked != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
            super.onTouchEvent(ev)
        }
        false
    }

    override fun onTouchEvent(ev: MotionEvent) = if (swipeEnabled) {
        super.onTouchEvent(ev)
    } else {
        // Move events are refused so no drag can start; down and up still reach the pager.
        ev.actionMasked != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev)
    }

    /**
     * Same effect as assigning swipeEnabled directly.
     */
    fun setSwipeEnable(isSwipe: Boolean) {
        this.swipeEnabled = isSwipe
    }
}
