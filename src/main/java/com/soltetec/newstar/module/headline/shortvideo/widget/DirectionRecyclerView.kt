/*
 * Records where each touch gesture starts and ends in screen coordinates and keeps the vertical
 * travel of the last mostly-vertical gesture in mDrift. Callers read the direction through the two
 * predicates.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DirectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * 起点x
     */
    var startX = 0f
    var startY = 0f

    var endX = 0f
    var endY = 0f

    /**
     * 漂移方向
     * mDrift > 0 往上
     * mDrift < 0 往下
     */
    var mDrift = 0f

    /**
     * Also records the down point here, because a child view may consume ACTION_DOWN so that
     * onTouchEvent never sees it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            startX = event.rawX
            startY = event.rawY
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            startX = event.rawX
            startY = event.rawY
        } else if (event?.action == MotionEvent.ACTION_UP) {
            endX = event.rawX
            endY = event.rawY
            // Only gestures that move further vertically than horizontally update mDrift; for
            // example, from (100,800) to (120,300) gives 20 < 500, so mDrift = 500.
            if (abs(endX - startX) < abs(endY - startY)) {
                mDrift = startY - endY
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * True when the last vertical gesture ended lower than it started.
     */
    fun isDriftingLeft() = mDrift < 0

    fun isDriftingRight() = mDrift > 0

}
