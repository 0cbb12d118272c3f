/*
 * Shows the virtual redeemed items in a RecyclerView, with pull-to-refresh and load-more driven by
 * the adapter, fed by RedeemedViewModel.virtualData. Each SUCCESS emission goes through
 * updateList. It merges the batch into virtualItems, gives the adapter a copy and sets canLoadMore
 * to decide whether more pages are requested. A refresh starts from initData, from the pull
 * gesture, from a click on the error view and from any RedeemedEvent posted on EventBus. The
 * EventBus registration made in initView is released in onDestroy. The copy buttons on a row put
 * the card number, or the card password after PhoneFormatter.decryptKa, on the clipboard.
 */
package com.soltetec.newstar.module.integral.redeemed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.ColorUtils
import delegate.Delegates
import eventbus.EventBusHelper
import util.ClipboardUtil
import app.util.StatusBarUtils
import app.util2.PhoneFormatter
import loadmore.LoadMoreView2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.LayoutRedeemedViewBinding
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.integral.DataVirtual
import com.sina.ggt.httpprovider.data.integral.RedeemedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 虚拟
 */
class RedeemedItemVirtualFragment : BaseMVVMFragment<RedeemedViewModel, LayoutRedeemedViewBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * Builds the fragment and writes the given position through the pos delegate before the
         * fragment is attached.
         */
        fun newInstance(pos: Int): RedeemedItemVirtualFragment {
            return RedeemedItemVirtualFragment().also {
                it.pos = pos
            }
        }
    }

    private var pos: Int by Delegates.argument()

    /**
     * Checked by onLoadMoreRequested; updateList sets it false when paging should stop and true
     * again when the accumulated list reaches 20 rows.
     */
    private var canLoadMore = true
    /**
     * Rows accumulated across load-more batches; the adapter only ever receives copies of this
     * list.
     */
    private var virtualItems = mutableListOf<DataVirtual>()
    private val adapter by lazy {
        RedeemedVirtualAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreView2())
            // Row child clicks arrive here only for the four copy views that
            // RedeemedVirtualAdapter registers; i is the adapter position.
            setOnItemChildClickListener { adapter, view, i ->
                val virtual = adapter.data[i] as DataVirtual
                when (view.id) {
                    // A null cardPassword is replaced before it reaches decryptKa, so that call
                    // never gets null.
                    R.id.item_copy,
                    R.id.item_copy_pic ->
                        ClipboardUtil.copyToClipboard(
                            requireActivity(),
                            PhoneFormatter.decryptKa(virtual.cardPassword ?: "")
                        )

                    // The card number is copied exactly as stored, with no decryptKa step.
                    R.id.item_copy_card_no,
                    R.id.item_copy_pic_card_no ->
                        ClipboardUtil.copyToClipboard(requireActivity(), virtual.cardNumber ?: "")
                }
            }
        }
    }

    private fun initStatusBar3() {
        // This registration pairs with the unregister in onDestroy; without it updateRedeemedEvent
        // would never receive events.
        EventBusHelper.register(this)
        setStatusBarColor(ColorUtils.getColor(requireContext(), android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false, requireActivity())
    }

    private fun updateList(list: List<DataVirtual>?) {
        binding.exchangedRefresh.finishRefresh()
        // For an empty result, when hasMoreVirtual() is false the footer ends and paging stops
        // while the existing rows stay; when it is true the whole page switches to the empty view.
        if (list.isNullOrEmpty()) {
            if (!viewModel.hasMoreVirtual()) {
                adapter.loadMoreEnd()
                canLoadMore = false
            } else {
                binding.exchangedProgress.showEmpty()
            }
        } else {
            // When hasMoreVirtual() is true the accumulated rows are dropped and this batch
            // replaces them; otherwise the batch is appended after the earlier ones.
            if (viewModel.hasMoreVirtual()) {
                virtualItems.clear()
            }
            binding.exchangedProgress.showContent()
            virtualItems.addAll(list)
            // A fresh copy is passed so that later clear or addAll calls on virtualItems do not
            // change the adapter's data under it.
            adapter.setNewData(virtualItems.toMutableList())
            // The check is on the total accumulated size, not on this batch. For example, 15 rows
            // end paging, while 20 rows followed by a batch of 5 give 25 and keep load-more open.
            if (virtualItems.size < 20) {
                adapter.loadMoreEnd()
                canLoadMore = false
            } else {
                adapter.loadMoreComplete()
                canLoadMore = true
            }
        }
    }

    override fun initView() {
        initStatusBar3()
        binding.exchangedProgress.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener{
            override fun onErrorClick() {
                // Clearing first means the next successful batch starts from an empty list even if
                // it is appended.
                virtualItems.clear()
                viewModel.refresh()
            }

            override fun onEmptyClick() {
            }

        })
        with(binding.exchangedRefresh) {
            setRefreshHeader(RefreshLottieHeader(requireContext(), "RedeemedActivity"))
            // Paging comes from the adapter's load-more footer, so the refresh layout only handles
            // the pull-down.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
        // The adapter calls onLoadMoreRequested when its load-more footer comes into view on this
        // RecyclerView.
        adapter.setOnLoadMoreListener(this, binding.exchangedList)
        binding.exchangedList.layoutManager = LinearLayoutManager(requireContext())
        binding.exchangedList.adapter = adapter
        // The progress view stays until the first SUCCESS or ERROR from virtualData replaces it.
        binding.exchangedProgress.showProgress()
    }

    override fun initData() {
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onLoadMoreRequested() {
        // Skips the request once updateList has stopped paging; loadMoreVirtual retries the
        // ViewModel's current virtual fetcher.
        if (canLoadMore) {
            viewModel.loadMoreVirtual()
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Observing with viewLifecycleOwner ties the subscription to the view, and this active
            // observer is what lets the switchMap in RedeemedViewModel fetch.
            virtualData.observe(viewLifecycleOwner, Observer {
                // A null resource and any status other than SUCCESS or ERROR leave the screen
                // unchanged.
                when (it?.status) {
                    Resource.Status.SUCCESS -> {
                        binding.exchangedRefresh.finishRefresh()
                        updateList(it.data)
                    }
                    Resource.Status.ERROR -> {
                        binding.exchangedRefresh.finishRefresh()
                        // An error replaces the whole list with the error view, and clicking that
                        // view starts a new refresh.
                        binding.exchangedProgress.showError()
                    }
                    else -> {}
                }
            })
        }
    }

    /**
     * Runs on the main thread; the event drops all accumulated rows and fetches again through a
     * new source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRedeemedEvent(event: RedeemedEvent) {
        virtualItems.clear()
        viewModel.refresh()
    }
}
