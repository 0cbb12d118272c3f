/*
 * Decides during each gesture whether the parent may intercept touches. Mostly horizontal drags
 * stay with this horizontal refresh layout, and mostly vertical drags are handed to the parent.
 * Every event is still forwarded to the superclass after the decision.
 */
package com.soltetec.newstar.module.headline.mainnews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import ext.dp
import kotlin.math.abs
import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout

open class HRefreshLayout : HorizontalRefreshLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This is in dp units and is converted with dp at each comparison.
     */
    private val touchSlop = 5
    private var lastX = 0
    private var lastY = 0
    /**
     * This is set once any move qualifies as horizontal, and reset on DOWN, UP and CANCEL. While
     * it is set, ambiguous moves keep blocking the parent for the rest of the gesture.
     */
    var flag = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val x = ev!!.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                flag = false
                lastX = x
                lastY = y
                //ACTION_DOWN时先请求父控件不拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the previous MOVE, not from the DOWN point, so each
                // step must pass the slop on its own. At density 2 the slop is 10px. A step of dx
                // 30, dy 10 is horizontal. A step of dx 12, dy 8 matches neither ratio and falls
                // to the last branch.
                var deltaX = 0
                var deltaY = 0
                deltaX += abs(x - lastX)
                deltaY += abs(y - lastY)
                if (deltaX >= deltaY * 2 && deltaX > touchSlop.dp.toInt()) {
                    flag = true
                    //当deltaX大于deltaY,说明是横向,此时请求父控件不拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (deltaY >= deltaX * 2 && deltaY > touchSlop.dp.toInt()) {
                    //当deltaY大于deltaX,说明是竖向,此时请父控件拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    //没有移动,或者特殊的斜向移动
                    if (!flag) {
                        //如果本身没有横向移动过，允许父控件拦截touch事件
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // The reference point moves to this event, so the next delta is measured step by
                // step.
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_CANCEL -> {
                flag = false
            }
            MotionEvent.ACTION_UP -> {
                flag = false
            }
        }

        // The result of the superclass is returned, so the refresh layout still handles every
        // event it receives.
        return super.dispatchTouchEvent(ev)
    }
}
