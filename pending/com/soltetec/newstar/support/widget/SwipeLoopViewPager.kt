package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.nortevio.loop.viewpager.LoopViewPager
import touch.MotionEventHelper

open class SwipeLoopViewPager(context: Context, attrs: AttributeSet) : LoopViewPager(context, attrs) {

    /**
     * 是否可以左右滑动
     */
    var swipeEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent) = if (swipeEnabled) {
        try {
            super.onInterceptTouchEvent(ev)
        } catch (exception: IllegalArgumentException) {
            false
        }
    } else {
        // With swiping off, non-move events still reach the pager so its touch state stays
        // consistent. This always returns false, so children keep receiving touches.
        if (MotionEventHelper.getAction(ev) != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
            super.onTouchEvent(ev)
        }
        false
    }

    override fun onTouchEvent(ev: MotionEvent) = if (swipeEnabled) {
        super.onTouchEvent(ev)
    } else {
        // Move events are consumed as unhandled, so dragging cannot change pages.
        MotionEventHelper.getAction(ev) != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev)
    }

    fun setSwipeEnable(isSwipe: Boolean) {
        this.swipeEnabled = isSwipe
    }
}
