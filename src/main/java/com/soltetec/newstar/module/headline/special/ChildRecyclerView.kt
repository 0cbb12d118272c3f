/*
 * Intercepts touch gestures by direction, so this list takes mostly vertical drags and leaves
 * horizontal drags, downs and ups to its children. lastX and lastY are updated after every event,
 * so each move is compared with the previous event, not with the down point.
 */
package com.soltetec.newstar.module.headline.special

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class ChildRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastX = 0
    private var lastY = 0

    //根据左右滑动/上下滑动,手动指定该事件由谁来处理
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        var intercepted = true
        val x = e.x.toInt()
        val y = e.y.toInt()
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                intercepted = false

            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                // Ties go to the children. For example, a move from (100,200) to (103,210) gives 3
                // against 10, so this list intercepts.
                intercepted = Math.abs(deltaY) > Math.abs(deltaX)
            }
            MotionEvent.ACTION_UP -> {
                intercepted = false
            }
            else -> {
                intercepted = super.onInterceptTouchEvent(e)
            }
        }
        lastX = x
        lastY = y
        return intercepted

    }
}
