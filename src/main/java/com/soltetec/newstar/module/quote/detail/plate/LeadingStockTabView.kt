/*
 * A three-button tab strip tied to a ViewPager. setTitles labels up to three buttons from a title
 * list, hides the unused ones and wires each click to its page index. updateSelectedTab restyles
 * the buttons for the chosen index and resizes every child of the first child group by its
 * selected state. LeadingStocksSectorView calls setTitles first and then updateSelectedTab on each
 * page change.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewLeadingStockTabBinding
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setInvisible
import app.ext.setPaddingBottom
import app.viewbinding.ViewGroupViewBindingDelegate

class LeadingStockTabView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val mViewBind by ViewGroupViewBindingDelegate(ViewLeadingStockTabBinding::class.java)


    /**
     * A position other than 0, 1 or 2 leaves the button styles unchanged, but the resize loop
     * below still runs.
     */
    fun updateSelectedTab(position: Int) {
        when (position) {
            0 -> {
                mViewBind.btLeft.applySelectedStyle(R.drawable.plate_leader_sector_bg)
                mViewBind.btMiddle.applyUnselectedStyle()
                mViewBind.btRight.applyUnselectedStyle()
            }

            1 -> {
                mViewBind.btLeft.applyUnselectedStyle()
                mViewBind.btMiddle.applySelectedStyle(R.drawable.plate_leader_sector_bg)
                mViewBind.btRight.applyUnselectedStyle()
            }

            2 -> {
                mViewBind.btLeft.applyUnselectedStyle()
                mViewBind.btMiddle.applyUnselectedStyle()
                mViewBind.btRight.applySelectedStyle(R.drawable.plate_leader_sector_bg)
            }
        }

        (getChildAt(0) as? ViewGroup)?.let {
            for (i in 0 until it.childCount) {
                it.getChildAt(i)?.let { tab ->

                    if (tab.isSelected) {
                        tab.setPaddingBottom(DensityUtils.dp(4))

                        // This cast requires LinearLayout params on each child. Reassigning them
                        // makes the new height take effect.
                        val lp = tab.layoutParams as LayoutParams
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        tab.layoutParams = lp
                    } else {
                        tab.setPaddingBottom(0)

                        val lp = tab.layoutParams as LayoutParams
                        lp.height = DensityUtils.dp(28)
                        tab.layoutParams = lp
                    }
                }
            }
        }
    }

    /**
     * An empty list returns before any button is touched. With one title only the left button
     * stays visible, and with two only the right one is hidden. Titles beyond the third are
     * ignored. Each click sets vp.currentItem to that button's index.
     */
    fun setTitles(titles: List<String>, vp: ViewPager) {

        removeAllViews()

        if (titles.isEmpty()) return

        mViewBind.btLeft.apply {
            text = titles[0]

            val lp = layoutParams as LinearLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
            setDebouncedClick {
                vp.currentItem = 0
            }
        }

        if (titles.size == 1) {
            mViewBind.btMiddle.setInvisible()
            mViewBind.btRight.setInvisible()
            return
        }

        mViewBind.btMiddle.apply {
            text = titles[1]
            setDebouncedClick {
                vp.currentItem = 1
            }
        }

        if (titles.size == 2) {
            mViewBind.btRight.setInvisible()
            return
        }

        mViewBind.btRight.apply {
            text = titles[2]
            setDebouncedClick {
                vp.currentItem = 2
            }
        }
    }
}
