package com.soltetec.newstar.support.widget.grideViewPager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import n.a0.f.h.i.m0.b
import n.a0.f.h.i.m0.c

/**
 * Two-argument constructor lets layout XML inflate this view.
 */
class GrideViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Overloads ViewPager.setAdapter; chosen only for b<T> arguments, which are set wrapped in a c.
     */
    fun <T> setAdapter(adapter: b<T>) {
        super.setAdapter(c(adapter))
    }

}
