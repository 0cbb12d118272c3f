/*
 * Shows the quote detail page's side list of stocks, turning HK and US index records into stock
 * entries. While the fragment is resumed, it listens for stock events, merges matching quotes into
 * rows in place and runs a refresh group; pause stops both. Tapping a row sends the position to
 * the host activity, and the activity's current index is marked checked on resume or when its
 * visibility data turns true.
 */
package com.soltetec.newstar.module.quote.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.databinding.FragmentQuoteDetailLeftListBinding
import com.soltetec.newstar.module.quote.detail.adapter.QuoteDetailLeftListAdapter
import app.news2.StockEvent
import app.stock.format.StockFormatter as ExchangeUtils
import eventbus.EventBusHelper
import kotlin.properties.Delegates.notNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter2
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util2.StockUtils
import app.viewbinding.FragmentViewBindingDelegate

/**
 *Description: 行情详情页面 左侧列表
 */
class QuoteDetailLeftListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Set only through newInstance; reading it before then throws IllegalStateException from
     * Delegates.notNull.
     */
    private var listParcelable: List<Parcelable> by notNull()

    private val mViewBind by FragmentViewBindingDelegate(FragmentQuoteDetailLeftListBinding::class.java, this)

    private var refreshTimer: TaskGroup? = null

    /**
     * Built once on first access; HKIndex and USIndex items become values from StockUtils, and
     * other items pass through unchanged.
     */
    private val mappedList: List<Parcelable> by lazy {
        listParcelable.map {
            when (it) {
                is HKIndex -> {
                    StockUtils.fromHkIndex(it)
                }
                is USIndex -> {
                    StockUtils.fromUsIndex(it)
                }
                else -> {
                    it
                }
            }
        }
    }

    /**
     * A tap first tells the activity the new position and then marks that row checked.
     */
    private val adapter: QuoteDetailLeftListAdapter by lazy {
        QuoteDetailLeftListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                onItemClicked(position)
                setCheckedPosition(position)
            }
        }
    }

    private fun releaseRefreshTimer() {
        refreshTimer?.cancelAll()
    }

    private fun scrollToCurrentStock() {
        val activity = requireActivity()
        val size = adapter.data.size
        // Selection is synced only when the list has more than one entry and the index does not
        // exceed its size.
        if (activity is QuotationDetailActivity && size > 1) {
            // 设置当前选中位置
            if (activity.currentIndex <= size) {
                adapter.setCheckedPosition(activity.currentIndex)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_quote_detail_left_list, container, false)
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
        releaseRefreshTimer()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
        startRefreshTimer()
        scrollToCurrentStock()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Arrives on the main thread, and only while the fragment is resumed, since registration
        // happens in onResume and is undone in onPause.
        updateStock(stockEvent, mappedList as List<Stock>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBind.rvQuoteDetailLeftList.run {
            // Inside run, the bare name adapter means the RecyclerView's own property, so the
            // fragment's adapter is qualified with this@ and given data before it is attached.
            this@QuoteDetailLeftListFragment.adapter.setNewData(mappedList)
            adapter = this@QuoteDetailLeftListFragment.adapter
        }
        observeTabChanges()
    }


    fun onItemClicked(position: Int) {
        (requireActivity() as? QuotationDetailActivity)?.setCurrentPosition(position)
    }

    private fun observeTabChanges() {
        (requireActivity() as QuotationDetailActivity).visibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                scrollToCurrentStock()
            }
        }
    }


    fun updateStock(stockEvent: StockEvent, stocks: List<Stock>) {
        if (stocks.isEmpty()) return
        val stock = stockEvent.stock
        when (stockEvent.type) {
            // Events of type 7 are dropped without touching the list.
            7 -> {
                return
            }
            else -> {
                // ignore
            }
        }
        stock ?: return
        // Matches on marketCode ignoring case, or for HK entries on an identical name; only the
        // first match is updated before returning.
        for ((index, adapterStock) in stocks.withIndex()) {
            if (stock.marketCode.equals(adapterStock.marketCode, true) ||
                ExchangeUtils.isHk(adapterStock.exchange) && stock.name == adapterStock.name
            ) {
                // The checked flag is saved before copy and restored after it, so copying quote
                // data cannot change it.
                val checked = adapterStock.checked
                adapterStock.copy(stock)
                adapterStock.checked = checked
                adapter.notifyPriceChanged(index)
                return
            }
        }
    }

    private fun startRefreshTimer() {
        // Only a list of two or more entries starts a refresh group, and any earlier group is
        // cancelled first so two never run at once.
        if (mappedList.isNotEmpty() && mappedList.size > 1) {
            refreshTimer?.cancelAll()
            refreshTimer = ProfitCalculator.startRefresh(mappedList as MutableList<Stock>)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(list: List<Parcelable>): QuoteDetailLeftListFragment {
            return QuoteDetailLeftListFragment().apply {
                listParcelable = list
            }
        }
    }
}
