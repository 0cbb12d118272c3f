/*
 * Fragment that hosts a ViewPager of StockTabAdapter pages kept in step with a custom tab layout,
 * and shows a stock count on that tab layout from DtRankingViewModel data. The view model is
 * created in initArgs from the context, and every later use goes through safe calls, so nothing is
 * observed when it could not be created. Page changes move the tab selection for pages 0 and 1 and
 * set the view model's category for pages 2 and 3, which logTradingDay then uses as its cache key.
 * EventBus TitleHolder events can also switch the page; registration lasts from initView to
 * onDestroyView.
 */
package com.soltetec.newstar.module.quote.dragonnew

import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentEvviTixListBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import loadstate.LoadState
import app.ranking.fund.StockTabAdapter
import app.viewmodel.createViewModel
import app.util.DrawableFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ext.getColorCompat
import app.ext.setDebouncedClick
import delegate.argument
import app.data.TitleHolder

/**
 * 龙虎榜-总榜单
 */
class DtListFragment : BaseMVVMFragment<DtRankingViewModel, FragmentEvviTixListBinding>() {

    /**
     * The position is written through the argument delegate before the fragment is returned.
     */
    companion object {
        fun newInstance(position: Int) = DtListFragment().apply {
            setPagePosition(position)
        }
    }

    /**
     * Stays null when there is no context at initArgs time, which turns every observer and
     * category update below into a no-op.
     */
    private var rankingViewModel: DtRankingViewModel? = null

    /**
     * Set to false after the first read, so the trading day is read only on the first cache update
     * that has an entry for the current category.
     */
    private var tradeDayed = true

    private var mPagePosition: Int by argument()

    override fun initArgs() {
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView, so events that touch binding arrive only
        // while the view exists.
        EventBus.getDefault().register(this)
        initStyles()
        setupViewPager()
    }

    private fun initStyles() {
        binding.clRoot.background = DrawableFactory.createCodeAccountDrawable(
            requireContext(),
            19,
            getColorCompat(requireContext(), R.color.color_26C6C6C6)
        )

        binding.tvVirtualPlay.background = DrawableFactory.createOutlinedDrawable(
            requireContext(),
            11,
            getColorCompat(requireContext(), com.hyphenate.im.R.color.white),
            0.5f,
            getColorCompat(requireContext(), R.color.color_4DC6C6C6)
        )

        binding.tvVirtualPlay.setDebouncedClick {
            // TODO 虚拟盘
        }
    }

    override fun initViewModel() {
        // Every cache emission re-runs logTradingDay, but it acts only until tradeDayed is
        // cleared.
        rankingViewModel?.rankingCacheLiveData?.observe(viewLifecycleOwner) {
            logTradingDay()
        }

        rankingViewModel?.stockRanking?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tabLayout.setCountStock(it.onNum)
            }
        }
        rankingViewModel?.stockState?.observe(viewLifecycleOwner) {
            // An EMPTY load state clears the count by passing null, while a non-null ranking sets
            // it from onNum.
            if (it == LoadState.EMPTY) {
                binding.tabLayout.setCountStock(null)
            }
        }

    }

    private fun logTradingDay() {
        val category = rankingViewModel?.category

        // The cache is keyed by category, which is "industry_list" or "concept_list" once page 2
        // or 3 has been selected.
        val rankingBean = rankingViewModel?.rankingCacheLiveData?.value?.get(category)
        if (rankingBean != null && tradeDayed) {
            rankingBean.tradingDay
            tradeDayed = false
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    private fun setupViewPager() {
        val tabTitles = StockTabAdapter.tabTitles
        val adapter = StockTabAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCanMeasure(false)
        // The limit equals the page count, so every page stays alive once created.
        binding.viewPager.offscreenPageLimit = adapter.count

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Pages 0 and 1 only move the tab selection, pages 2 and 3 only set the category, and
            // other positions do nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {

                        binding.tabLayout.selectLeft()
                    }
                    1 -> {

                        binding.tabLayout.selectRight()
                    }
                    2 -> {

                        rankingViewModel?.category = "industry_list"
                    }
                    3 -> {

                        rankingViewModel?.category = "concept_list"
                    }
                }
            }

        })
        // Tab clicks drive the pager, while the listener above drives the tab layout.
        binding.tabLayout.l = { position ->
            binding.viewPager.currentItem = position
        }
        // ViewPager does not dispatch onPageSelected when the item is unchanged, so the left tab
        // is selected explicitly below.
        binding.viewPager.currentItem = 0

        binding.tabLayout.selectLeft()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchViewPager(title: TitleHolder?) {
        // A null event is ignored and leaves the current page as it is.
        if (title == null) return
        // For example, "stock_rank_body_seat" maps to page 0 and "concept_list" maps to page 3,
        // while any unknown title falls back to page 0.
        val item = when (title.title) {
            "stock_rank_all", "stock_rank_body_seat", "stock_rank_front_line_hot_money", "stock_rank_famous_hot_money" -> 0
            "sales_department_front_line_hot_money", "sales_department_famous_hot_money" -> 1
            "industry_list" -> 2
            "concept_list" -> 3
            else -> 0
        }
        binding.viewPager.currentItem = item
    }

    /**
     * Called only from newInstance.
     */
    private fun setPagePosition(pagePosition: Int) {
        this.mPagePosition = pagePosition
    }

}
