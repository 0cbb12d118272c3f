/*
 * Hosts the Hong Kong and US stock news and notices tab: a tab strip over a ViewPager of three
 * child fragments, each built for the Stock passed in arguments. onViewCreated reads the stock
 * before it builds the pager, because TabPagerAdapter captures the stock when it is constructed.
 * After that, the tab strip and the pager keep each other's selection in step through their
 * listeners. Tab labels come from the tab_individual_news string array, while the page count comes
 * from the adapter's own three titles, so the two lists are only kept in line by hand.
 */
package com.soltetec.newstar.module.quote.detail.hkus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.headline.ushk.USHKFragment
import kotlinx.android.synthetic.main.fragment_individual_news.*
import presenter.BasePresenter2

/**
 * 港美股 公告新闻 tab fragment
 */
class HkUsQuoteNewsAndReportFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    companion object {
        /**
         * Argument key read in onViewCreated; if it is missing, stock stays null and null is
         * passed to every child fragment.
         */
        private const val KEY_STOCK_DATA = "stock_data"
    }

    /**
     * Lazy, so resources are read on first use in setupTabLayout, after the fragment is attached.
     */
    private val titles by lazy {
        resources.getStringArray(R.array.tab_individual_news)
    }
    private var stock: Stock? = null
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * 数据初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments?.getParcelable(KEY_STOCK_DATA)
        setupViewPager()
        setupTabLayout()
    }


    override fun getLayoutResource(): Int {
        return R.layout.fragment_individual_news
    }

    /**
     * tabLayout 和 viewPager 联动
     */
    private fun setupTabLayout() {
        val list = ArrayList<CustomTabEntity>()
        for (index in titles.indices) {
            list.add(USHKFragment.TabEntity(titles[index], 0, 0))
        }
        common_tab.setTabData(list)

        // Selecting a tab moves the pager; reselecting the current tab does nothing.
        common_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_pager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * 初始化ViewPager
     */
    private fun setupViewPager() {
        pagerAdapter = TabPagerAdapter(childFragmentManager, stock)
        view_pager.adapter = pagerAdapter
        // Keeps two pages alive on each side, so with three pages every page stays loaded from any
        // position.
        view_pager.offscreenPageLimit = 2 //预加载左右所有tab

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Mirrors swipes back onto the tab strip, which completes the two-way link with
            // setupTabLayout.
            override fun onPageSelected(position: Int) {
                common_tab.currentTab = position
            }
        })
    }

    /**
     * As a state pager adapter it may destroy and recreate pages, so getItem builds a new fragment
     * on every call.
     */
    class TabPagerAdapter(fm: FragmentManager, private val stock: Stock?) : FragmentStatePagerAdapter(fm) {

        private var titles = arrayOf("全部", "新闻", "公告")

        /**
         * Position 0 is all items, 1 is news and any other position is notices, in the same order
         * as the local titles array.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    HkUsQuoteAllFragment.newInstance(stock)
                }
                1 -> {
                    HkUsQuoteNewsFragment.newInstance(stock)
                }
                else -> {
                    HkUsQuoteReportFragment.newInstance(stock)
                }
            }
        }

        override fun getCount() = titles.size

        override fun getPageTitle(position: Int) = titles[position]
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
