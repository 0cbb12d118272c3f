package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import app.util.DensityUtils
import app.util.ScreenUtils

/**
 * Describe：行情列表专用TabLayout
 */
class QuoteSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SlidingTabLayout(context, attrs, defStyleAttr) {
    init {
        setTabSpaceEqual(true)
        tabPadding = 5f
    }

    override fun setViewPager(vp: ViewPager?, titles: Array<out String>?) {
        // More than six tabs: give each tab a fixed width of screen width / 6.5 instead of equal spacing
        if (titles != null && titles.size > 6) {
            setTabSpaceEqual(false)
            // Screen pixels divided by 6.5, then converted to dp: a 1080 px screen gives about 166
            // px per tab, so six and a half tabs fit on screen.
            setTabWidth(DensityUtils.px2dp(context, ScreenUtils.getScreenWidth(context) / 6.5f))
        }
        super.setViewPager(vp, titles)
    }
}
