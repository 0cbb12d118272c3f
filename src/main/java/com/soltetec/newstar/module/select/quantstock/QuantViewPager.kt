/*
 * Sizes a looping ViewPager to its tallest page: each child is measured at the pager's width with
 * unconstrained height, and the largest height becomes an exact height for the pager itself.
 */
package com.soltetec.newstar.module.select.quantstock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.soltetec.newstar.base.support.widget.SwipeLoopViewPager

/**
 * Description: 量化选股ViewPager，高度取子View中最大的测量高度。
 *
 */
class QuantViewPager(context: Context, attrs: AttributeSet) : SwipeLoopViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        //遍历child对子view进行measure
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View
            // UNSPECIFIED lets each page report its natural height; with no children the pager is
            // measured at exactly 0.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

            //获取每个子View中的measure
            val h = child.measuredHeight
            if (h > maxHeight) maxHeight = h

        }
        //重新设置heightMeasureSpec
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
    }

}
