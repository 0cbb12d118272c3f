/*
 * Builds the fund search home page: it shows the saved search history and a ViewPager of
 * hot-selling lists with a MagicIndicator tab strip above it. initView fills the history, sets up
 * the pager from FundHotSellPagerAdapter and then calls initNavigator. That method creates two tab
 * titles from the titles list and binds the indicator to the pager, so that swipes and tab taps
 * stay in step. The view model is not used by this page.
 */
package com.soltetec.newstar.module.fund.search

import android.content.Context
import app.ext.ColorUtils
import app.fund.search.FundHotSellPagerAdapter
import app.fund.search.FundSearchHistory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.databinding.FragmentFundSearchHomeBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * 搜索页面首页
 */
class FundSearchHomeFragment : BaseMVVMFragment<FundSearchViewModel, FragmentFundSearchHomeBinding>() {
    /**
     * Read by tab index in getTitleView; getCount is fixed at 2, so this list must hold at least
     * two entries.
     */
    private val titles = arrayListOf("近一周热销", "近一月热销")

    companion object {
        fun newInstance(): FundSearchHomeFragment {
            return FundSearchHomeFragment()
        }
    }

    override fun initViewModel() {

    }

    override fun initView() {
        with(binding) {
            // History is read once, when the view is built, so entries added later appear only
            // after the view is built again.
            historySearchView.setData(FundSearchHistory.loadHistory())
            val hotSellPagerAdapter = FundHotSellPagerAdapter(childFragmentManager)
            with(hotSellPager) {
                adapter = hotSellPagerAdapter
                // Setting the limit to the page count keeps every hot-sell page alive while the
                // user switches between them.
                offscreenPageLimit = hotSellPagerAdapter.count
                onPageChangeListener {
                    // The page-selected callback is empty, so the pager has no side effects here
                    // when the page changes.
                    onPageSelected { }
                }
            }
        }
        initNavigator()
    }

    /**初始化导航器
     */
    private fun initNavigator() {
        val navigator = CommonNavigator(requireActivity())
        navigator.scrollPivotX = 0.7F
        // Adjust mode makes the two titles share the bar's width rather than scroll.
        navigator.isAdjustMode = true
        navigator.setTitlePadding(true, 102, 28, 8)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Hard-coded to match the two titles; if the count grows without new titles,
            // getTitleView will index past the list.
            override fun getCount() = 2

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = StokePagerTitleView(context)
                titleView.text = titles[index]
                titleView.textSize = 14f
                titleView.normalColor = ColorUtils.getColor(context, R.color.common_text_mid_black)
                titleView.selectedColor = ColorUtils.getColor(context, R.color.white)

                // A tab tap only moves the pager, and the binding below then updates the indicator
                // to match.
                titleView.setOnClickListener {
                    binding.hotSellPager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return AiStokePagerIndicator(context)
            }

        }
        binding.magicIndicator.navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.hotSellPager)
        // Starts on the first tab, the weekly list.
        binding.hotSellPager.currentItem = 0
    }

}
