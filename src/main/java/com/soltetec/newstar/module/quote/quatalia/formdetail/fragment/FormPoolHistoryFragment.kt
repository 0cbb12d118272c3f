package com.soltetec.newstar.module.quote.quatalia.formdetail.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setVisibleWhen
import app.listener.ItemEventListener
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentFormPoolOrHistoryBinding
import com.soltetec.newstar.module.quote.quatalia.formdetail.adapter.FormHistoryAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.adapter.FormInvalidPoolAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.adapter.FormObservePoolAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.adapter.FormSignalPoolAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.viewmodel.FormPoolOrHistoryModel
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.aisignal.FormObservePoolBean
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean

/**
 * 形态详情页的一个标签页：观察池(0)、信号池(1)、失效池(2)或历史明细(3)
 */
class FormPoolHistoryFragment :
    BaseMVVMFragment<FormPoolOrHistoryModel, FragmentFormPoolOrHistoryBinding>(), ItemEventListener {

    companion object {
        const val TYPE_OBSERVE = 0
        const val TYPE_SIGNAL = 1
        const val TYPE_INVALID = 2
        const val TYPE_HISTORY = 3
        private const val KEY_CODE = "form_code"
        private const val KEY_TYPE = "pool_type"
        private const val PAGE_SIZE = 20

        fun newInstance(formCode: String, type: Int): FormPoolHistoryFragment {
            return FormPoolHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CODE, formCode)
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }

    private val formCode: String
        get() = arguments?.getString(KEY_CODE).orEmpty()

    private val poolType: Int
        get() = arguments?.getInt(KEY_TYPE, TYPE_OBSERVE) ?: TYPE_OBSERVE

    private var retryCallback: (() -> Unit)? = null

    /** Date range (from the host's trade days) for the signal, invalid and history pools. */
    private var startTime: Long? = null
    private var endTime: Long? = null

    /** A load asked for before the view (and view model) existed runs in initData. */
    private var pendingLoad = false

    /** The observe pool pages by time: the signal time of the last row loaded. */
    private var observeEndTime: Long? = null

    private val poolAdapter: LoadMoreBaseAdapter<FormStockBean, BaseViewHolder> by lazy {
        when (poolType) {
            TYPE_SIGNAL -> FormSignalPoolAdapter(this)
            TYPE_INVALID -> FormInvalidPoolAdapter(this)
            TYPE_HISTORY -> FormHistoryAdapter(this)
            else -> FormObservePoolAdapter(this)
        }
    }

    /** Called when a failed first page is to be retried; the host reloads the whole page. */
    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }

    override fun initView() {
        binding.viewObserve.root.setVisibleWhen(poolType == TYPE_OBSERVE)
        binding.viewSignal.root.setVisibleWhen(poolType == TYPE_SIGNAL)
        binding.viewInvalid.root.setVisibleWhen(poolType == TYPE_INVALID)
        binding.viewHistory.root.setVisibleWhen(poolType == TYPE_HISTORY)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        poolAdapter.bindToRecyclerView(binding.recyclerView)
    }

    override fun initViewModel() {
        bindViewModel {
            val owner = viewLifecycleOwner
            when (poolType) {
                TYPE_OBSERVE -> observePoolResult.observe(owner) { showPool(it) }
                TYPE_SIGNAL -> signalPoolResult.observe(owner) { showPool(it) }
                TYPE_HISTORY -> historyResult.observe(owner) { showPool(it) }
                else -> invalidPoolResult.observe(owner) {
                    poolAdapter.observeResource(it)
                    if (it.status == Resource.Status.SUCCESS) loadStocks(it.data)
                }
            }
        }
    }

    override fun initData() {
        // The observe pool loads at once; the other pools load when the host passes the date
        // range (setDateRange) or asks for a reload (refreshData).
        if (poolType == TYPE_OBSERVE || pendingLoad) {
            pendingLoad = false
            refresh()
        }
    }

    fun setDateRange(minTradeDay: Long, maxTradeDay: Long) {
        startTime = minTradeDay
        endTime = maxTradeDay
        refreshData()
    }

    fun refreshData() {
        if (view == null) {
            pendingLoad = true
            return
        }
        refresh()
    }

    /** Shows the pool as empty without a request. */
    fun showEmpty() {
        if (view == null) return
        poolAdapter.setNewData(null)
        onPause2()
    }

    private fun refresh() {
        observeEndTime = null
        poolAdapter.resetCurrentPage()
        poolAdapter.setRefreshing(true)
        request()
    }

    private fun request() {
        val page = poolAdapter.getCurrentPage() + 1
        when (poolType) {
            TYPE_OBSERVE -> viewModel.triggerObservePool(formCode, observeEndTime, PAGE_SIZE)
            TYPE_SIGNAL -> viewModel.triggerSignalPool(formCode, startTime, endTime, page, PAGE_SIZE)
            TYPE_INVALID -> viewModel.triggerInvalidPool(formCode, startTime, endTime, page, PAGE_SIZE)
            else -> viewModel.triggerHistory(formCode, startTime, endTime, page, PAGE_SIZE)
        }
    }

    private fun showPool(resource: Resource<FormObservePoolBean>) {
        val list = resource.data?.list
        poolAdapter.observeResource(Resource.justResource(resource, list))
        if (resource.status == Resource.Status.SUCCESS) {
            list?.lastOrNull()?.signalTime?.let { observeEndTime = it }
            viewModel.loadStocks(list)
        }
    }

    // ItemEventListener: the adapter reports its states here.

    override fun onSelect() {
        // Load more: the next page of the same pool.
        poolAdapter.setRefreshing(false)
        request()
    }

    override fun onStart2() {
        // A first page failed: the list shows a retry text; a tap reloads the host page and this pool.
        poolAdapter.setEmptyView(createStateText("加载失败，点击重试").apply {
            setOnClickListener {
                retryCallback?.invoke()
                refresh()
            }
        })
    }

    override fun onError2() {
    }

    override fun onRetry() {
    }

    override fun onPause2() {
        // The pool has no rows.
        poolAdapter.setEmptyView(createStateText("暂无数据"))
    }

    private fun createStateText(message: String): TextView = TextView(requireContext()).apply {
        text = message
        gravity = Gravity.CENTER
        setPadding(0, 120, 0, 120)
    }

    override fun onResume2() {
    }

    override fun onCancel() {
    }

    override fun onComplete() {
        poolAdapter.setRefreshing(false)
    }
}
