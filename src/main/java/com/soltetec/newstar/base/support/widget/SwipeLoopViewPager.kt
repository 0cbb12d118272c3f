/*
 * Loop pager whose horizontal swiping can be switched off through swipeEnable; while it is off,
 * move events never reach the pager's drag handling, and all other events still do.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.nortevio.loop.viewpager.LoopViewPager

open class SwipeLoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LoopViewPager(context, attrs) {

    /**
     * 是否可以左右滑动
     */
    var swipeEnable: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) super.onInterceptTouchEvent(ev)
        else {
            // Non-move events still reach the pager's own handling, yet false is returned so child
            // views keep receiving the gesture.
            if (ev.action != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
                super.onTouchEvent(ev)
            }
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) super.onTouchEvent(ev)
        else {
            ev.action != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev)
        }
    }
}
