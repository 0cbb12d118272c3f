/*
 * Shows one paged list of redemption records fed by RedeemedViewModel's redeemedData. initView
 * registers for events and sets up the progress states, pull-to-refresh and the adapter's
 * load-more, and initData issues the first refresh. Each SUCCESS result goes through bindModel,
 * which replaces or appends to the local items list and decides whether more pages exist, while
 * ERROR shows the error state. Retry, pull-to-refresh and a RedeemedEvent all call
 * viewModel.refresh(). Load-more calls loadMoreRedeemed only while hasMore is true.
 */
package com.soltetec.newstar.module.integral.redeemed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.LayoutRedeemedViewBinding
import com.soltetec.newstar.module.integral.shippingaddress.ShipAddressActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.integral.Data
import com.sina.ggt.httpprovider.data.integral.RedeemedEvent
import com.sina.ggt.httpprovider.data.integral.RedeemedModel
import app.ext.ColorUtils
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import delegate.argument
import app.util.StatusBarUtils
import app.util.ToastUtil

class RedeemedItemFragment : BaseMVVMFragment<RedeemedViewModel, LayoutRedeemedViewBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        fun newInstance(position: Int): RedeemedItemFragment {
            val fragment = RedeemedItemFragment()
            fragment.pos = position
            return fragment
        }
    }

    private var pos : Int by argument()

    /**
     * Holds every loaded row, and the adapter is handed this same list on each bind.
     */
    private var items = mutableListOf<Data>()
    private var hasMore: Boolean = true

    private val adapter: RedeemedAdapter by lazy {
        RedeemedAdapter().apply {
            this.setEnableLoadMore(true)
            this.setLoadMoreView(LoadMoreView2())
            // Handles taps on the child views that RedeemedAdapter registers, branching on the
            // row's progressStatus.
            this.setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data[position] as Data
                when (view.id) {
                    R.id.item_status, R.id.item_edit -> {
                        when(data.progressStatus) {
                            // Status 0 opens the shipping-address screen for this order, passing
                            // an empty string when orderNo is null.
                            0 -> ShipAddressActivity.start(requireContext(), data.orderNo ?: "")
                            1 -> ToastUtil.showToast(getString(R.string.redeemed_dealing))
                            2 -> ToastUtil.showToast(getString(R.string.redeemed_ship))
                        }
                    }
                    R.id.item_copy, R.id.item_copy_pic -> {
                        // Without a tracking number nothing is copied and no success toast
                        // appears.
                        if (!TextUtils.isEmpty(data.logistocsNo)) {
                            val cmb = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(ClipData.newPlainText("label", data.logistocsNo))
                            ToastUtil.showToast(getString(R.string.viewpoint_copy_success))
                        }
                    }
                }
            }
        }
    }

    private fun initEventAndStatusBar() {
        // Paired with the unregister in onDestroy so that updateRedeemedEvent receives
        // RedeemedEvent.
        EventBusHelper.register(this)
        setStatusBarColor(ColorUtils.getColor(requireContext(), android.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false, requireActivity())
    }


    override fun initView() {
        initEventAndStatusBar()
        val binding = viewBinding
        binding.exchangedProgress.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                // Clearing first means the next successful result starts from an empty list.
                items.clear()
                viewModel.refresh()
            }

            override fun onEmptyClick() {}
        })

        val smartRefreshLayout = binding.exchangedRefresh
        smartRefreshLayout.setRefreshHeader(RefreshLottieHeader(requireContext(), "RedeemedActivity"))
        // The refresh layout's own load-more is off, so paging comes only from the adapter's
        // load-more listener attached below.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        adapter.setOnLoadMoreListener(this, binding.exchangedList)
        binding.exchangedList.layoutManager = LinearLayoutManager(requireContext())
        binding.exchangedList.adapter = adapter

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
        if (hasMore) {
            viewModel.loadMoreRedeemed()
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Observed with viewLifecycleOwner so updates stop with the view; statuses other than
            // SUCCESS and ERROR, including null, are ignored.
            redeemedData.observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Resource.Status.SUCCESS -> {
                        viewBinding.exchangedRefresh.finishRefresh()
                        bindModel(it.data)
                    }
                    Resource.Status.ERROR -> {
                        viewBinding.exchangedRefresh.finishRefresh()
                        viewBinding.exchangedProgress.showError()
                    }
                    else -> {}
                }
            })
        }
    }

    private fun bindModel(model: RedeemedModel?) {
        viewBinding.exchangedRefresh.finishRefresh()
        // A null model or an empty data list falls to the else branch.
        if (model != null && !model.data.isNullOrEmpty()) {
            // When hasMoreRedeemed() is true, the previous rows are dropped before appending;
            // otherwise the new page is added to what is already loaded.
            if(viewModel.hasMoreRedeemed()) {
                items.clear()
            }
            viewBinding.exchangedProgress.showContent()
            items.addAll(model.data!!)
            adapter.setNewData(items)

            // The check compares the accumulated count with 20. A first page of 15 ends load-more
            // and sets hasMore false, while 20 rows keep it open, and appending 5 more to those 20
            // gives 25, so it stays open.
            if(items.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            hasMore = items.size >= 20
        } else {
            // An empty result shows the empty state when hasMoreRedeemed() is true; otherwise it
            // ends load-more and stops further requests.
            if(viewModel.hasMoreRedeemed()) {
                viewBinding.exchangedProgress.showEmpty()
            } else {
                adapter.loadMoreEnd()
                hasMore = false
            }
        }
    }

    /**
     * Runs on the main thread, empties the rows and redraws the list, then reloads through
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRedeemedEvent(event: RedeemedEvent) {
        items.clear()
        adapter.notifyDataSetChanged()
        viewModel.refresh()
    }
}
