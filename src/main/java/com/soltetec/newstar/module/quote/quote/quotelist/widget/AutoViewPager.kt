/*
 * Sizes the pager to its current page: after the normal measure pass it measures the current
 * item's fragment view with an unspecified height, then keeps the width from the parent and uses
 * that view's height.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class AutoViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentItemPosition = currentItem
        val pagerAdapter: PagerAdapter = adapter!!
        // An adapter must be set and must return a Fragment here. A fragment without a view yet
        // leaves the height at 0.
        val view =  (pagerAdapter.instantiateItem(this, currentItemPosition) as Fragment).view
        val mode = View.MeasureSpec.UNSPECIFIED
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (view != null) {
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, mode))
            height = view.measuredHeight
        }
        setMeasuredDimension(width, height)
    }

}
