/*
 * Draws nothing itself but keeps a ViewPager in step for subclasses. setupWithViewPager stores the
 * pager and calls refresh, which rebinds the listener, reads the page count, and asks for layout
 * and a redraw. Each page selection then updates mCurrentPosition and redraws.
 */
package com.soltetec.newstar.base.support.widget.indicator.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

open class BaseIndicatorView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle), ViewPager.OnPageChangeListener {

    var viewPager: ViewPager? = null
    /**
     * Keeps its previous value when the pager has no adapter.
     */
    var mPageSize: Int = 0

    //当前页
    var mCurrentPosition: Int = 0

    fun refresh() {
        bindViewPager()
        requestLayout()
        invalidate()
    }

    fun bindViewPager() {
        viewPager?.let {
            // Removing the listener before adding it stops repeated refresh calls from registering
            // this listener twice.
            it.removeOnPageChangeListener(this)
            it.addOnPageChangeListener(this)
            if (it.adapter != null) {
                mPageSize = it.adapter!!.count
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        mCurrentPosition = position
        invalidate()
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        refresh()
    }
}
