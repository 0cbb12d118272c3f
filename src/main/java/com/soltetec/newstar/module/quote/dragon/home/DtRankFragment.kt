/*
 * Hosts a ranking screen with two parts: a fund ranking child fragment placed in fundContainer,
 * and a tabbed ViewPager of ranking pages whose selection is kept in step with the tab layout. A
 * DtRankingViewModel, created in initArgs, holds a cache keyed by category. Whenever that cache
 * changes, the entry for the current category is pushed into the fund fragment. EventBus
 * TitleHolder events choose a page, and selecting page 2 or 3 sets the view model's category. On
 * resume, and whenever loading starts, the content container is resized to the scroll view's
 * height.
 */
package com.soltetec.newstar.module.quote.dragon.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.data.TitleHolder
import androidx.core.content.ContextCompat.getColor
import app.ext.setDebouncedClick
import app.util.DrawableFactory
import app.viewmodel.createViewModel
import android.view.View
import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentEvviTixRankBinding
import com.soltetec.newstar.module.quote.dragon.home.rank.DtRankingFundFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import delegate.argument
import androidx.core.view.ViewCompat
import hp.RankPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helper.FragmentHelper

class DtRankFragment : BaseMVVMFragment<DtRankingViewModel, FragmentEvviTixRankBinding>() {
    /**
     * Set once in initView and read by dispatchRankingBean, which hands every cache lookup to it.
     */
    private var rankingFragment: DtRankingFundFragment? = null

    /**
     * Starts true and is cleared the first time a non-null bean is dispatched; it never becomes
     * true again.
     */
    private var tradingDayPending: Boolean = true

    /**
     * 初始选中的页角标
     */
    private var mPagePosition: Int by argument()


    /**
     * Stays null until initArgs runs, so every use goes through safe calls.
     */
    private var rankingViewModel: DtRankingViewModel? = null


    fun clearPauseState() = Unit

    override fun onPause() {
        super.onPause()
        clearPauseState()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the container height each time the fragment resumes.
        refreshContainerHeight()
    }

    fun refreshContainerHeight() = syncContainerHeight()

    override fun initView() {
        // Registered here and unregistered in onDestroyView, so switchViewPager only receives
        // events while the view exists.
        EventBus.getDefault().register(this)
        setupBackgrounds()
        val fund = DtRankingFundFragment.create().also { rankingFragment = it }
        FragmentHelper.addFragment(childFragmentManager, binding.fundContainer.id, fund)
        setupViewPager()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchViewPager(holder: TitleHolder?) {
        holder ?: return
        // Maps a title to a page index. For example, "industry_list" gives 2, "concept_list" gives
        // 3, both sales department titles give 1, and the stock rank titles or any unknown title
        // give 0. Changing the page runs onPageSelected, which updates the tab and the category.
        binding.viewPager.currentItem = when (holder.title) {
            "sales_department_front_line_hot_money",
            "sales_department_famous_hot_money" -> 1

            "industry_list" -> 2
            "concept_list" -> 3
            "stock_rank_front_line_hot_money",
            "stock_rank_famous_hot_money",
            "stock_rank_all",
            "stock_rank_body_seat" -> 0

            else -> 0
        }
    }

    override fun initViewModel() {
        // If rankingViewModel is still null at this point, the safe calls skip both observers and
        // nothing is registered.
        rankingViewModel?.loading?.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                syncContainerHeight()
            }
        }
        // Every cache update re-dispatches, even if the entry for the current category did not
        // change.
        rankingViewModel?.rankingCacheLiveData?.observe(viewLifecycleOwner) {
            dispatchRankingBean()
        }
    }

    override fun initArgs() {
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
    }

    private fun setupBackgrounds() {
        binding.clRoot.background = DrawableFactory.createCodeAccountDrawable(
            requireContext(), 19, getColor(requireContext(), R.color.color_26C6C6C6)
        )
        binding.tvVirtualPlay.background = DrawableFactory.createOutlinedDrawable(
            requireContext(),
            11,
            getColor(requireContext(), com.hyphenate.im.R.color.white),
            0.5f,
            getColor(requireContext(), R.color.color_4DC6C6C6)
        )
        binding.tvVirtualPlay.setDebouncedClick {

        }
    }

    private fun setupViewPager() {
        val binding = this.binding
        val adapter = RankPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps every page in memory, so switching tabs does not rebuild pages.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.viewPager.setCanScroll(false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
                // Only pages 2 and 3 write the category. Going from page 3 back to page 0 leaves
                // it as "concept_list".
                when (position) {
                    2 -> {
                        rankingViewModel?.category = "industry_list"
                    }

                    3 -> {
                        rankingViewModel?.category = "concept_list"
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.tabLayout.setViewPager(binding.viewPager, RankPagerAdapter.getTabTitles())
        binding.tabLayout.setSnapOnTabClick(true)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) = Unit
        })
        // Runs after both listeners are attached, so the initial page from the arguments can reach
        // the tab and the category.
        binding.viewPager.currentItem = this.mPagePosition
    }

    fun dispatchRankingBean() {
        // The result is null when the view model, the cache or the entry for the category is
        // missing. That null is still passed to bindRanking.
        val rankingBean = rankingViewModel?.rankingCacheLiveData?.value?.get(rankingViewModel?.category)
        if (rankingBean != null && this.tradingDayPending) {
            rankingBean.tradingDay
            this.tradingDayPending = false
        }
        rankingFragment?.bindRanking(rankingBean)
    }

    /**
     * Writes the date straight to the view model, null included.
     */
    fun setFilterDate(date: Long?) {
        this.rankingViewModel?.tradeDate = date
    }

    /**
     * 布局完成后将 clContainer 的高度设为 nestedScrollView 的高度
     */
    private fun syncContainerHeight() {
        val binding = this.binding
        val container = binding.nestedScrollView
        // Resizes at once only when the scroll view has a finished layout with no pending request.
        // Otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            binding.clContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = container.height
            }
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it run only once, so the resize it
                    // triggers does not call it again.
                    v.removeOnLayoutChangeListener(this)
                    binding.clContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = v.height
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Stores the initial page through the argument delegate, so setupViewPager can read it
         * back as mPagePosition.
         */
        fun newInstance(initialPosition: Int): DtRankFragment {
            return DtRankFragment().also {
                it.mPagePosition = initialPosition
            }
        }
    }
}
