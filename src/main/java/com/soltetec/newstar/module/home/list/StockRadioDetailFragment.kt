/*
 * Shows a two-tab pager with a MagicIndicator tab bar and reports a per-page offset through
 * EventBus under the DIANTAI headline key. Each time the fragment becomes visible it builds a new
 * RadioPagerAdapter, attaches it and then sets up the tab bar and page listener. Pages report
 * offsets through the adapter callback, which adds them up in pageOffsets and posts the total.
 * Selecting a page posts that page's stored total, so subscribers get the value for the page now
 * shown. The offset map lasts as long as the fragment, so totals outlive each rebuilt pager.
 */
package com.soltetec.newstar.module.home.list

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.data.LevelTypeItem
import app.ext.ColorUtils
import app.ext.orZero
import app.viewbinding.FragmentViewBindingDelegate
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.databinding.StockRadioDetailFragmentBinding
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.ElroToPool
import org.greenrobot.eventbus.EventBus
import stock.radio.pager.RadioPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

class StockRadioDetailFragment : BaseMVVMFragment<LifecycleViewModel, StockRadioDetailFragmentBinding>() {

    private val radioBinding by FragmentViewBindingDelegate(StockRadioDetailFragmentBinding::class.java, this)
    /**
     * Maps a page index to its running offset, and a missing entry counts as 0 through orZero.
     */
    private val pageOffsets = mutableMapOf<Int, Int>()
    /**
     * Holds the listener added last, so a later setupNavigator run can remove it and no page
     * selection gets posted twice.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Only each pool's title is read, so the list fixes the tab count at 2 and the two tab labels,
     * and it is rebuilt on every call.
     */
    private fun buildStockPools(): List<ElroToPool> {
        val stockPools = mutableListOf<ElroToPool>()
        stockPools.add(ElroToPool("", "电台", "", "", "", mutableListOf(), mutableListOf(), 0))
        stockPools.add(ElroToPool("", "专栏", "", "", "", mutableListOf(), mutableListOf(), 0))
        return stockPools
    }

    private fun setupNavigator() {
        val pivotX = 0.7F
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.scrollPivotX = pivotX
        // Adjust mode makes the titles share the bar's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.setTitlePadding(true, 80, 28, 8)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = buildStockPools().count()

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = StokePagerTitleView(context)
                pagerTitleView.text = buildStockPools()[index].renriNexName
                pagerTitleView.textSize = 14F
                pagerTitleView.normalColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.common_text_mid_black)
                pagerTitleView.selectedColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.white)
                // A tap jumps the pager to this tab, and the indicator follows through the
                // ViewPagerHelper binding.
                pagerTitleView.setOnClickListener {
                    radioBinding.viewPager.currentItem = index
                }

                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return AiStokePagerIndicator(context)
            }
        }

        radioBinding.magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // tracks swipes.
        ViewPagerHelper.bind(radioBinding.magicIndicator, radioBinding.viewPager)
        radioBinding.viewPager.currentItem = 0
        // Drops the listener from an earlier visible pass before adding the new one.
        pageChangeListener?.let { radioBinding.viewPager.removeOnPageChangeListener(it) }
        radioBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(index: Int) {
                // If page 1 has built up 120 and the user selects it, 120 is posted, and a page
                // that never reported anything posts 0.
                EventBus.getDefault().post(LevelTypeItem(pageOffsets[index].orZero(), HeadlineTab.DIANTAI.key))
            }
        }.also { pageChangeListener = it })
    }

    private fun setupPager() {
        val pagerAdapter = RadioPagerAdapter(requireContext(), childFragmentManager)
        // If page 0 reports 30 and then 50, it stores and posts 30 and then 80, and a report with
        // isLandscape true stores and posts 0 whatever the offset.
        pagerAdapter.callback = { offset, index, isLandscape ->
            // Accumulate the offset of each page unless the flag resets it, then broadcast it
            val finalOffset = if (isLandscape) 0 else offset + pageOffsets[index].orZero()
            pageOffsets[index] = finalOffset
            EventBus.getDefault().post(LevelTypeItem(finalOffset, HeadlineTab.DIANTAI.key))
        }
        viewBinding.viewPager.apply {
            adapter = pagerAdapter
            // A limit equal to the page count keeps every page alive while the user switches tabs.
            offscreenPageLimit = pagerAdapter.count
        }
        // Runs after the adapter is attached, so the reset to page 0 and the new listener act on a
        // filled pager.
        setupNavigator()
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        // Every time the fragment becomes visible it gets a new adapter and listener, while
        // pageOffsets is never cleared.
        if (visible) {
            setupPager()
        }
    }

    override fun initViewModel() {}
}
