/*
 * Shows a paged list of fund-selected stocks from a FundMainViewModel shared with the host
 * activity, plus a button that opens the condition selector. onViewCreated wires pull-to-refresh,
 * the list, the retry handlers and the button, then starts the first load. initViewModel observes
 * the list items, the has-more flag and the empty flag. A refresh replaces the list; other loads
 * append to it.
 */
package com.soltetec.newstar.module.select.fund.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.fund.select.FundStockItemDelegate
import app.util.DrawableFactory
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentConditionSelectorBinding
import com.soltetec.newstar.module.select.fund.condition.FundConditionSelectorActivity
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import fund.select.trackStartBrivoNo
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ConditionSelectorFragment : BaseMVVMFragment<FundMainViewModel, FragmentConditionSelectorBinding>() {


    companion object {
        fun newInstance(): ConditionSelectorFragment = ConditionSelectorFragment()
    }

    /**
     * The view model is taken at activity scope, so it is shared with the host activity.
     */
    override fun usesActivityViewModel(): Boolean = true

    private val adapter = FundStockItemDelegate()

    private fun setupProgressRetry() {
        // Retry and reload both run the same reloadData path.
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                reloadData()
            }
            override fun onReloadClick() {
                reloadData()
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull refresh calls refresh, while load-more calls onRefresh.
                viewModel.refresh(refreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.onRefresh(refreshLayout)
            }
        })
        binding.refreshLayout.setEnableFooterFollowWhenLoadFinished(true)
    }

    private fun reloadData() {
        // The loading state stays up until stockItems emits (showContent) or emptyLiveData emits
        // true (showError).
        binding.progressContent.showLoading()
        viewModel.refresh(binding.refreshLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        setupRecyclerView()
        setupProgressRetry()
        binding.selectedLayout.background =
            DrawableFactory.createBrandGradient(requireContext(), 22F)

        binding.selectedLayout.setDebouncedClick{
            trackStartBrivoNo()
            FundConditionSelectorActivity.start(requireContext())
        }
        // The first load runs only after the refresh, list and retry listeners are in place.
        reloadData()
    }

    override fun initViewModel() {
        viewModel.stockItems.observe(this) {
            binding.progressContent.showContent()
            binding.myFundList.setVisible()
            binding.selectedLayout.setVisible()
            // During a refresh, the list jumps back to the top and its items are replaced; any
            // other load appends the new page.
            if (viewModel.isRefreshing()) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstVisibleItemPosition() != 0)
                    layoutManager.scrollToPosition(0)
                adapter.setItems(it)
            } else {
                adapter.addItems(it)
            }
        }

        viewModel.hasMoreLiveData.observe(this) {
            // Only a true value calls finishLoadMore, with a 300 ms delay; false does nothing
            // here.
            if (it) binding.refreshLayout.finishLoadMore(300, true, true)
        }

        viewModel.emptyLiveData.observe(this) {
            // Only a true value hides the list and the entry button; false leaves them as they are.
            if (!it) return@observe
            // The error view keeps the retry and reload handlers from setupProgressRetry.
            binding.progressContent.showError()
            binding.myFundList.setGone()
            binding.selectedLayout.setGone()
        }
    }
}
