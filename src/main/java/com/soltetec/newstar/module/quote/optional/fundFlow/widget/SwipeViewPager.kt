/*
 * Blocks drag paging when swipeEnable is false, but still runs non-move events through ViewPager's
 * own handling, so taps reach child views.
 */
package com.soltetec.newstar.module.quote.optional.fundFlow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.viewpager.widget.ViewPager

/**
 * @desc ViewPager
 */
class SwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /** 是否可以滑动切换Tab */
    var swipeEnable = true

    /**
     * When swiping is off, this always returns false, so the pager never claims a gesture and
     * every event stays with the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) {
            super.onInterceptTouchEvent(ev)
        } else {
            // 禁止滑动时仍把非滑动事件交给 ViewPager 处理，但不拦截
            if (MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
                super.onTouchEvent(ev)
            }
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) {
            super.onTouchEvent(ev)
        } else {
            // MOVE events are refused, so a drag can never start a page change, while other
            // actions still reach ViewPager.
            MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev)
        }
    }
}
