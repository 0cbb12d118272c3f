/*
 * Shows one page of leading stocks and keeps their quotes current while the page is visible. On
 * becoming visible it registers for StockEvent and starts a refresh task group for the same
 * stocks. On becoming invisible it unregisters and cancels that group. Incoming events are copied
 * into the matching Stock objects in place, and then the list is redrawn.
 */
package com.soltetec.newstar.module.quote.detail.plate

import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentItemLeadingStocksSectorBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import eventbus.EventBusHelper
import delegate.argument
import app.news2.StockEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util2.StockUtils

class LeadingStocksItemFragment :
    BaseMVVMFragment<LifecycleViewModel, FragmentItemLeadingStocksSectorBinding>() {

    companion object {
        fun newInstance(stockList: List<Stock>) = LeadingStocksItemFragment().apply {
            this.stocks = stockList
        }
    }

    /**
     * Set through newInstance. The same list feeds the adapter, the refresh task and the detail
     * intent.
     */
    private var stocks: List<Stock> by argument()

    private val adapter by lazy {
        LeadingStocksSectorAdapter().apply {
            // Tapping a row opens the quotation detail screen with the tapped stock and this
            // page's full list.
            setOnItemClickListener { adapter, _, p ->
                requireContext().startActivity(
                    QuotationDetailActivity.buildStockListIntent(
                        context,
                        (adapter as LeadingStocksSectorAdapter).data[p],
                        stocks,
                        "platetab_stock_list",
                    )
                )
            }
        }
    }
    /**
     * Holds the group from the latest startRefresh call. It is replaced on each visible callback
     * and cancelled when the page is hidden.
     */
    private var refreshTimer: TaskGroup? = null

    override fun initView() {
        super.initView()
        binding.rvList.adapter = adapter.apply {
            setNewData(stocks)
        }
    }

    override fun initViewModel() {}

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        EventBusHelper.register(this)
        refreshTimer = ProfitCalculator.startRefresh(stocks)
    }

    override fun onFragmentInvisible(invisible: Boolean) {
        super.onFragmentInvisible(invisible)
        EventBusHelper.unregister(this)
        refreshTimer?.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stockEvent: StockEvent) {
        if (StockUtils.isValidItem(stockEvent)) {
            //给股票某个字段赋值 从而刷新item某个字段
            stocks.forEach { stock ->
                if (StockUtils.isSameValidItem(stockEvent, stock)) {
                    // Mutates the matching stock in place. The adapter is redrawn once per match,
                    // so a stock listed twice triggers two redraws.
                    stock.copy(stockEvent.stock)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
