/*
 * A ViewPager whose swiping can be turned off and whose height follows its tallest attached page.
 * Touch handling goes to ViewPager only while canScroll is true, and it starts false. While
 * canMeasure is true, each child is measured with unlimited height and the largest result becomes
 * an exact height. For example, pages of 120px and 200px give the pager 200px.
 */
package com.soltetec.newstar.module.select

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

// ViewPager的高度wrap_content必须动态设置,创建子类重写onMeasure方法
class NoScrollWrapViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var canScroll = false
    private var canMeasure = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (canScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (canScroll) super.onTouchEvent(ev) else false
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // With measuring turned off, the parent's height spec is passed through unchanged.
        if (canMeasure) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) {
                    height = h
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    fun setCanMeasure(canMeasure: Boolean) {
        this.canMeasure = canMeasure
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
}
