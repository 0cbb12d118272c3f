/*
 * Hosts the stock ranking pages in a ViewPager under a tab strip and keeps tab and page in step
 * both ways. Each page selection writes that page's category into DtRankingViewModel. An EventBus
 * subscriber maps a TitleHolder category title back to a page index and switches to it. The
 * subscription runs from initView to onDestroyView, and showTab only decides whether the tab strip
 * is visible.
 */
package com.soltetec.newstar.module.quote.dragon

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentStockContainerBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import app.data.TitleHolder
import app.ext.setVisibleWhen
import delegate.argument
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import hp.StockRankPagerAdapter
import hp.WinnerTabItem
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.CustomTabEntity as TabEntity
import app.viewmodel.createViewModel

class StockContainerFragment() : BaseMVVMFragment<LifecycleViewModel, FragmentStockContainerBinding>() {
    private var rankingViewModel: DtRankingViewModel? = null

    /**
     * Set through newInstance before the fragment is shown and read in initView.
     */
    private var showTab: Boolean by argument()

    override fun initView() {
        super.initView()
        // Paired with the unregister in onDestroyView, so a recreated view does not register
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this)
        binding.run {
            tabLayout.setVisibleWhen(showTab)
            viewPager.adapter = StockRankPagerAdapter(childFragmentManager)
            // The limit equals the page count, so with four pages every page stays alive while the
            // user switches between them.
            viewPager.offscreenPageLimit = viewPager.adapter!!.count
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Page positions map to category names in the same order switchViewPager uses; an
                // unknown position falls back to "stock_rank_all".
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                    rankingViewModel?.run {
                        category = (
                            when (position) {
                                0 -> "stock_rank_all"
                                1 -> "stock_rank_famous_hot_money"
                                2 -> "stock_rank_front_line_hot_money"
                                3 -> "stock_rank_body_seat"
                                else -> "stock_rank_all"
                            }
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The tabs are built from the same title list as the pager adapter, so tab index and
            // page index match.
            val tabEntityList = StockRankPagerAdapter.getTabTitles().mapTo(ArrayList<TabEntity>()) { WinnerTabItem(it, 0, 0) }
            tabLayout.setTabData(tabEntityList)
            if (tabEntityList.isNotEmpty()) {
                tabLayout.currentTab = 0
            }
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    // Moving the pager runs onPageSelected, which also updates the category.
                    viewPager.currentItem = position
                }
            })
        }
    }

    override fun initViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before initView attaches the page listener; with no
        // context it stays null and category updates are skipped.
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun onHiddenTab() {
    }

    fun onShownTab() {
    }

    override fun onPause() {
        super.onPause()
        onHiddenTab()
    }

    override fun onResume() {
        super.onResume()
        onShownTab()
    }

    //切换到对应榜单页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchViewPager(titleHolder: TitleHolder?) {
        // A null event is ignored, and an unknown title goes to page 0; for example,
        // "stock_rank_body_seat" maps to 3.
        if (titleHolder == null) return
        val curPage = when (titleHolder.title) {
            "stock_rank_all" -> 0
            "stock_rank_famous_hot_money" -> 1
            "stock_rank_front_line_hot_money" -> 2
            "stock_rank_body_seat" -> 3
            else -> 0
        }
        // When the page actually changes, onPageSelected then updates the tab and the view model
        // category.
        binding.viewPager.setCurrentItem(curPage)
    }

    companion object {
        /**
         * Passing null is treated the same as true.
         */
        fun newInstance(showTab: Boolean? = true): StockContainerFragment {
            val fragment = StockContainerFragment()
            fragment.showTab = showTab ?: true
            return fragment
        }
    }
}
