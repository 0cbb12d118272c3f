/*
 * Shows up to three hot stocks for one tab in a grid whose column count matches the number of
 * items. The tab index comes from the arguments. Tab 0 fetches and observes the stock ranking.
 * Every other tab fetches the floating ranking and keeps only results and net states tagged with
 * its own currentTab. Data is refetched when the fragment's visibility changes and on
 * network-reconnect events. The ranking view model is obtained in initArgs, which must run before
 * initViewModel and refreshData can do anything.
 */
package com.soltetec.newstar.module.quote.dragon

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodel.createViewModel
import event.NetworkConnectEvent
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentDragonEntranceBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.NetStateBean
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockItem
import loadstate.LoadState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import launcher.ActivityLauncher
import eventbus.EventBusHelper

/**
 * Description: 龙虎榜入口
 */
class DtEntranceFragment :
    BaseMVVMFragment<LifecycleViewModel, FragmentDragonEntranceBinding>() {

    companion object {
        /**
         * The position is stored under "tab_index" and read back in initArgs.
         */
        fun newInstance(position: Int): Fragment {
            return DtEntranceFragment().apply {
                arguments = ActivityLauncher.createBundle("tab_index" to position)
            }
        }
    }

    private var adapter: DtEntranceAdapter? = null
    private var tabIndex = 0
    private var rankingViewModel: DtRankingViewModel? = null

    override fun initView() {
        adapter = DtEntranceAdapter()
        binding.recyclerView.adapter = adapter
        // Registration here is paired with unregistering in onDestroyView, so reconnect events
        // stop once the view is gone.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent?) {
        refreshData()
    }

    /**
     * refreshData runs on every visibility change, not only when the fragment becomes visible.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        refreshData()
    }

    override fun initViewModel() {
        // Safe calls mean that if rankingViewModel is still null, no observer is attached and the
        // fragment never updates.
        rankingViewModel?.stockRanking?.observe(viewLifecycleOwner, Observer {
            // Only tab 0 uses the stock ranking; a null list is ignored rather than treated as
            // empty.
            if (tabIndex == 0 && it != null && it.list != null) {
                // The elvis operator binds tighter than >=, so this reads as (size ?: 0) >= 3. For
                // example, 5 items give a 3-column grid showing the first 3, 2 items give 2
                // columns, and an empty list shows the empty state.
                if (it.list?.size ?: 0 >= 3) {
                    binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
                    adapter?.setNewData(it.list?.take(3))
                } else if (it.list?.size ?: 0 >= 2) {
                    binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                    adapter?.setNewData(it.list?.take(2))
                } else if (it.list?.size ?: 0 >= 1) {
                    binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
                    adapter?.setNewData(it.list?.take(1))
                } else {
                    binding.progressContent.showEmpty()
                }
            }
        })

        // Each emitted item is routed through dispatchFloating, which filters out results
        // belonging to other tabs.
        rankingViewModel?.floatingRankingByTab(tabIndex)?.observe(viewLifecycleOwner, Observer<RankingBean<FloatingItem>?> { dispatchFloating(it) })
        rankingViewModel?.stockState?.observe(viewLifecycleOwner, Observer<LoadState> { if (tabIndex == 0) dispatchLoadState(it) })
        rankingViewModel?.floatingNetState?.observe(viewLifecycleOwner, Observer<NetStateBean> {
            // The net state is shared across tabs, so a null or different currentTab is ignored to
            // keep other tabs' loads from changing this one's view.
            if (it.currentTab != null && it.currentTab == tabIndex) {
                when (it.netState) {
                    NetState.SUCCESS -> {
                        binding.progressContent.showContent()
                    }
                    NetState.EMPTY -> {
                        binding.progressContent.showEmpty()
                    }
                    NetState.REFRESH_ERROR -> {
                        binding.progressContent.showError()
                    }
                    else -> {
                        binding.progressContent.showEmpty()
                    }
                }
            }
        })
    }

    private fun dispatchFloating(it: RankingBean<FloatingItem>?) {
        val rankingBean = it ?: return
        // An empty or null list returns before the tab check, leaving the current content
        // unchanged.
        if (!rankingBean.list.isNullOrEmpty()) {
            if (rankingBean.currentTab == null) return
            if (rankingBean.currentTab != tabIndex) return
            val stockItemList = mutableListOf<StockItem>()
            // Each FloatingItem maps its boNetSum into netSum. Null elements still become a
            // StockItem with all fields null, which the adapter renders as "--".
            rankingBean.list?.forEach {
                stockItemList.add(
                        StockItem(
                                name = it?.name,
                                pxChangeRate = it?.pxChangeRate,
                                netSum = it?.boNetSum,
                                market = it?.market,
                                symbol = it?.symbol
                        )
                )
            }
            if (stockItemList.size >= 3) {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
                adapter?.setNewData(stockItemList.take(3))
            } else if (stockItemList.size >= 2) {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                adapter?.setNewData(stockItemList.take(2))
            } else if (stockItemList.size >= 1) {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
                adapter?.setNewData(stockItemList.take(1))
            } else {
                binding.progressContent.showEmpty()
            }
        }
    }

    /**
     * Drives the progress container for tab 0. Only NORMAL shows content, and any other or null
     * state shows the empty view.
     */
    private fun dispatchLoadState(it: LoadState?) {
        when (it) {
            LoadState.NORMAL -> {
                binding.progressContent.showContent()
            }
            LoadState.EMPTY -> {
                binding.progressContent.showEmpty()
            }
            LoadState.REFRESH_ERROR -> {
                binding.progressContent.showError()
            }
            else -> {
                binding.progressContent.showEmpty()
            }
        }
    }

    override fun initArgs() {
        // A missing argument or a null bundle both give tab 0.
        tabIndex = arguments?.getInt("tab_index") ?: 0
        // If the fragment is not yet attached, context is null and the view model stays null, so
        // nothing is fetched or observed.
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
    }

    private fun refreshData() {
        if (tabIndex == 0) {
            rankingViewModel?.fetchStockRanking("", "", 1, 3, null, 1)
        } else {
            rankingViewModel?.fetchFloatingRanking("", "", 1, 3, tabIndex, null, 1)
        }
    }
}
