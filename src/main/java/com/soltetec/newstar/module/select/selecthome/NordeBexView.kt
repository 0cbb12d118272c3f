/*
 * Shows a horizontally scrolling card list of BlacklistData entries, starting with three
 * placeholder entries until setBlacklists supplies real data. setBlacklists replaces the adapter
 * data, rebuilds a parallel list of Stock objects and shows the newest update time. onVisible and
 * onHidden subscribe and unsubscribe this view on the event bus and start or cancel a
 * ProfitCalculator task group built from that Stock list. Stock events then reach the adapter on
 * the main thread. Taps on a card open either the quote page for the whole list or the NordeBex
 * detail page.
 */
package com.soltetec.newstar.module.select.selecthome

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.hyphenate.im.R as HyphenateR
import com.soltetec.newstar.databinding.NordeBexViewBinding
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity
import com.sina.ggt.httpprovider.data.nordebex.BlacklistData
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult
import com.sina.ggt.httpprovider.data.nordebex.Stock as NordeBexStock
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import eventbus.EventBusHelper
import app.news2.StockEvent
import app.ext.setDebouncedClick
import ext.toLongSafely
import ext.visible
import app.quote.openStockDetail as navigateOpenStockDetail
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import tracker.EventTracker
import app.util.DateFormatter
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * 选股首页-上帝之眼
 */
class NordeBexView
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val viewBinding by ViewGroupViewBindingDelegate(NordeBexViewBinding::class.java)

    private var source: String? = null
    // Holds one Stock per entry passed to setBlacklists, in the same order; startTimer builds the
    // task group from it.
    private val stockList = ArrayList<Stock>()
    private var refreshTimer: TaskGroup? = null
    private var fromMainPage = false

    private val adapter by lazy {
        NordeBexAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                val blackListDataItem = adapter.data[position] as BlacklistData
                blackListDataItem.stock ?: return@setOnItemChildClickListener
                // Entries whose stock has an empty code and a riskCount of zero do nothing when
                // tapped.
                if (blackListDataItem.stock?.code?.isEmpty() == true && blackListDataItem.stock?.riskCount == 0) return@setOnItemChildClickListener
                val stockHot = NordeBexHomeResult.StockHot().apply {
                    blackListDataItem.stock?.let {
                        code = it.code
                        ei = it.ei
                        exchange = it.exchange
                        market = it.market
                        name = it.name
                    }
                }
                // The tapped child decides the target: the company area opens the quote page with
                // the whole list, and the risk views open the NordeBex detail page.
                when (view.id) {
                    R.id.ll_company_container -> {
                        val listStock = adapter.data.mapNotNull {
                            val stockBean = (it as BlacklistData).stock ?: return@mapNotNull null
                            Stock().apply {
                                name = stockBean.name
                                symbol = stockBean.code
                                market = stockBean.market
                                exchange = stockBean.exchange
                            }
                        }
                        // listStock leaves out entries without a stock, so the adapter position is
                        // turned into a listStock index by counting the earlier entries that do
                        // have one. For example, with data [A, no stock, B], tapping position 2
                        // counts one stocked entry before it and opens listStock[1], which is B.
                        navigateOpenStockDetail(listStock[adapter.data.subList(0, position).count { (it as BlacklistData).stock != null }], listStock, context, source.orEmpty())
                    }
                    R.id.risk_view,
                    R.id.tv_type -> openStockDetail(stockHot)
                    HyphenateR.id.tv_content -> {
                        SensorsBaseEvent.onEvent("click_xuangu_lornetec_card")
                        openStockDetail(stockHot)
                    }
                }
            }
        }
    }

    init {
        initViews()
    }

    // A null stock still adds a Stock whose fields are all null, so stockList always has one entry
    // per blacklist item.
    private fun fillStockList(list: List<BlacklistData>) {
        stockList.clear()
        list.forEach { blacklistData ->
            blacklistData.stock.let {
                val stock = Stock()
                stock.ei = it?.ei
                stock.symbol = it?.code
                stock.exchange = it?.exchange
                stock.market = it?.market
                stock.name = it?.name
                stockList.add(stock)
            }
        }
    }

    private fun openStockDetail(stockHot: NordeBexHomeResult.StockHot) {
        context.startActivity(NordeBexDetailActivity.createIntent(context, stockHot))
        EventTracker.trackEvent("xuangu", stockHot.name)
    }

    private fun initViews() {
        viewBinding.apply {
            titleView.setDebouncedClick {
                context.startActivity<NordeBexActivity>()
                SensorsBaseEvent.onEvent("click_more_enter_lornetec")
                // The source value depends on whether setFromMainPage was called before the tap.
                SensorsBaseEvent.onEvent("enter_riskresult", "source", if (fromMainPage) "main_information" else "xuangu_risk")
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@NordeBexView.adapter
            }
            // Placeholder cards are shown until setBlacklists or showSampleData replaces them.
            adapter.setNewData(getMockBlacklist()) // 先设置样本数据
        }
    }

    // Returns the bound layout's root instead of the default root view.
    override fun getRootView(): View {
        return viewBinding.root
    }

    fun onVisible() {
        EventBusHelper.register(this)
        startTimer()
    }

    fun onHidden() {
        EventBusHelper.unregister(this)
        stopTimer()
    }

    fun setBlacklists(blacklists: List<BlacklistData>, source: String) {
        fillStockList(blacklists)
        this.source = source
        adapter.setNewData(blacklists)
        // Uses the largest parsed updateTime. For example, "100" and "250" give 250. An empty list
        // gives null, so the label keeps its previous text.
        blacklists.maxOfOrNull {
            it.updateTime.toLongSafely()
        }?.also {
            viewBinding.funCardDismissLayout.setUpdateTime(
                DateFormatter.formatDateOrEmpty(it)
            )
        }
        // This restarts the task group for the new stockList. If the list is empty, startTimer
        // returns without creating one.
        startTimer()
    }

    /**
     * 显示样本数据
     */
    fun showSampleData() {
        adapter.setNewData(getMockBlacklist())
    }

    fun showFunctionCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) {
        viewBinding.funCardDismissLayout.visible()
        viewBinding.funCardDismissLayout.showFunCard(activity, viewBinding.root, label, onFunCloseEvent)
    }

    // Each entry wraps a default-constructed NordeBexStock, so these cards carry no real stock
    // data.
    private fun getMockBlacklist(): List<BlacklistData> {
        return listOf(
            BlacklistData(stock = NordeBexStock()),
            BlacklistData(stock = NordeBexStock()),
            BlacklistData(stock = NordeBexStock())
        )
    }

    // Only sets the flag to true. Nothing resets it, so once called, the flag stays set for this
    // view.
    fun setFromMainPage() {
        fromMainPage = true
    }

    private fun startTimer() {
        // Without stocks there is nothing to build a task group from, and any existing group is
        // left as it is.
        if (stockList.isEmpty()) return
        // The previous group is cancelled first, so repeated calls from onVisible and
        // setBlacklists do not leave two groups running.
        stopTimer()
        refreshTimer = ProfitCalculator.createTaskGroup(stockList)
    }

    private fun stopTimer() {
        // The group is cancelled but the reference is kept; the next startTimer cancels it again
        // and then replaces it.
        refreshTimer?.cancelAll()
    }

    // The MAIN thread mode delivers events on the UI thread, so the adapter can update its views
    // directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        adapter.onStockUpdate(event.stock)
    }
}
