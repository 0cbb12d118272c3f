/*
 * Shows one stock's stare-market alerts as a paged list, with live alerts held back until the user
 * taps a tips banner. initView sets up the progress view, dialog icons, banner and list,
 * subscribes the view model to the stock, then requests the first page. initViewModel observes the
 * live updates and the page results. lastAlarmTime is the paging cursor: when it is null the page
 * replaces the adapter data, and otherwise the page is appended. Live models gather in
 * pendingModels and are inserted at the top only while the list is at the top, sometimes after a
 * smooth scroll finishes.
 */
package com.soltetec.newstar.module.quote.detail.hs.stare

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.onCallback
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.dalvazo.staremarket.ShareFragmentAdapter
import com.dalvazo.staremarket.StareViewModel
import com.dalvazo.staremarket.view.StareDialogFragment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.LayoutIndividualStareFragmentBinding
import com.soltetec.newstar.databinding.LayoutStareIndividualItemHeaderViewBinding
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import common.OptionalGroupsUpdatedEvent
import app.ext.MainThreadUtils.runOnMainThread
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import loadmore.CustomLoadMoreView
import org.greenrobot.eventbus.Subscribe
import recycler.isAtTop
import delegate.Delegates
import eventbus.EventBusHelper

class IndividualStareFragment : BaseMVVMFragment<StareViewModel, LayoutIndividualStareFragmentBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read through Delegates.argument; requests use its market and symbol, and the live-update
     * filter uses its symbol.
     */
    private var mStock by Delegates.argument<Stock>()
    /**
     * Paging cursor: null asks for a first page, onLoadMoreRequested sets it from the last item,
     * and reload clears it.
     */
    private var lastAlarmTime: Long? = null

    /**
     * Inflated without a parent and added to the adapter as a header, so data items sit one
     * adapter position after their data index.
     */
    private val headerBinding: LayoutStareIndividualItemHeaderViewBinding by lazy {
        LayoutStareIndividualItemHeaderViewBinding.inflate(LayoutInflater.from(context), null, false)
    }

    private val adapter by lazy {
        ShareFragmentAdapter(true).apply {
            setLoadMoreView(CustomLoadMoreView())
            setEnableLoadMore(true)
            addHeaderView(headerBinding.root)
        }
    }

    /**
     * Live models received but not yet shown; every loadData call discards them.
     */
    private var pendingModels: MutableList<StareMarketModel> = mutableListOf()
    /**
     * Set when a banner tap had to scroll up first; the scroll listener clears it once it has
     * flushed.
     */
    private var scrollToTopPending = false

    override fun initArgs() {
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this)
        pendingModels.clear()
    }

    override fun initView() {
        setupProgressListener()
        setupQuestionIcons()
        setupTipsView()
        setupRecyclerView()
        bindStock()
        loadData()
    }

    private fun setupProgressListener() {
        viewBinding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() = reload()
            override fun onEmptyClick() = Unit
        })
    }

    private fun setupQuestionIcons() {
        headerBinding.individualStareQuestion.setDebouncedClick {
            StareDialogFragment.showDialog(childFragmentManager)
        }
        viewBinding.individualHeaderView.individualStareQuestion.setDebouncedClick {
            StareDialogFragment.showDialog(childFragmentManager)
        }
    }

    private fun setupTipsView() {
        viewBinding.individualStareTipsView.setDebouncedClick {
            it.setGone()
            val data = adapter.data
            // With no list yet, the pending models become the whole list, and the progress view
            // switches to content from its empty or error state.
            if (data.isNullOrEmpty()) {
                if (pendingModels.isNotEmpty()) {
                    it.setGone()
                    viewBinding.progressContent.showContent()
                    adapter.setNewData(ArrayList<StareMarketModel>().apply {
                        addAll(pendingModels)
                    })
                    pendingModels.clear()
                }
            } else {
                if (viewBinding.individualStareList.isAtTop()) {
                    flushPendingModels()
                } else {
                    // pending items are inserted once the list has scrolled back to the top
                    scrollToTopPending = true
                    // The flush waits for the scroll listener, since the list is not at the top
                    // until the scroll ends.
                    viewBinding.individualStareList.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.individualStareList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@IndividualStareFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Scroll-state changes include the settle after smoothScrollToPosition, so a
                    // pending flush runs when that scroll reaches the top.
                    if (scrollToTopPending && viewBinding.individualStareList.isAtTop()) {
                        flushPendingModels()
                        scrollToTopPending = false
                    }
                }
            })
        }
    }

    private fun bindStock() {
        viewModel.subscribeIndividualStock(mStock)
    }

    private fun loadData() {
        bindViewModel {
            // Each request discards pending live models and hides the banner before fetching with
            // the current cursor.
            pendingModels.clear()
            viewBinding.individualStareTipsView.setGone()
            requestIndividualStocks(lastAlarmTime, mStock.market, mStock.symbol)
        }
    }

    override fun initViewModel() {
        bindViewModel {
            individualUpdates.observe(this@IndividualStareFragment) { model ->
                runOnMainThread {
                    // Updates for other symbols are ignored.
                    if (model?.symbol == mStock.symbol) {
                        model!!.addPendingModel()
                    }
                }
            }
            individualStocks.observe(this@IndividualStareFragment) {
                it.onCallback {
                    onLoading {
                        viewBinding.progressContent.showProgress()
                    }
                    onSuccess {
                        val data = it.data
                        // The empty state and its header appear only for an empty first page; an
                        // empty later page keeps the current list.
                        if (data.isNullOrEmpty() && lastAlarmTime == null) {
                            viewBinding.progressContent.showEmpty()
                            viewBinding.individualHeaderView.individualStareHeaderContainer.setVisible()
                        } else {
                            viewBinding.progressContent.showContent()
                            viewBinding.individualHeaderView.individualStareHeaderContainer.setGone()
                        }
                        // The load-more listener is attached only once a page has at least 4
                        // items, so a first page of 3 never triggers paging.
                        if (data.size >= 4) {
                            adapter.setOnLoadMoreListener(
                                this@IndividualStareFragment,
                                viewBinding.individualStareList
                            )
                        }
                        if (lastAlarmTime == null) {
                            adapter.setNewData(data)
                        } else {
                            adapter.addData(data)
                        }

                        // fewer than 20 items means there is nothing more to load
                        if (data.size < 20) {
                            adapter.loadMoreEnd()
                        } else {
                            // A page of exactly 20 items keeps paging open, so the next scroll to
                            // the end asks again with the new cursor.
                            adapter.loadMoreComplete()
                        }
                    }
                    onError {
                        // A failed later page keeps the list and shows the load-more failure
                        // footer. A failed first page shows the error view, and tapping it calls
                        // reload.
                        if (lastAlarmTime != null) {
                            viewBinding.progressContent.showContent()
                            adapter.loadMoreFail()
                        } else {
                            viewBinding.individualHeaderView.individualStareHeaderContainer.setVisible()
                            viewBinding.progressContent.showError()
                        }
                    }
                }
            }
        }
    }

    private fun StareMarketModel.addPendingModel() {
        pendingModels.add(this)
        if (pendingModels.isNotEmpty()) {
            viewBinding.individualStareTipsView.setVisible()
            // The count is capped for display, so 120 pending shows "99+".
            val count = if (pendingModels.size > 99) "99+" else pendingModels.size.toString()
            viewBinding.individualStareTipsView.text =
                String.format(getString(R.string.stare_information_count), count)
        } else {
            viewBinding.individualStareTipsView.setGone()
        }
    }

    private fun flushPendingModels() {
        // Both callers pass through this guard, so nothing is inserted unless the list is at the
        // top.
        if (viewBinding.individualStareList.isAtTop() && pendingModels.isNotEmpty()) {
            // Inserted at data index 0, which places the models right after the header.
            adapter.addData(0, pendingModels)
            // refresh the first previously shown item, placed after the header and the inserted items
            adapter.notifyItemChanged(pendingModels.size + 1, "pay_loads_one_dash")
            pendingModels.clear()
            viewBinding.individualStareTipsView.setGone()
            // Jumps back to the top so the newly inserted items are in view.
            viewBinding.individualStareList.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onLoadMoreRequested() {
        // Null when the list is empty, in which case the request is treated as a first page and
        // replaces the data.
        lastAlarmTime = adapter.data.lastOrNull()?.alarmTime
        loadData()
    }

    private fun reload() {
        // Clearing the cursor makes the next result replace the list instead of being appended.
        lastAlarmTime = null
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onOptionalServerChanged(event: OptionalGroupsUpdatedEvent) {
        viewModel.loadOptionalSymbols()
    }

    companion object

}
