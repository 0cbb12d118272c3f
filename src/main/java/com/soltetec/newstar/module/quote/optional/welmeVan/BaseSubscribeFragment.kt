/*
 * Keeps a quote subscription matching the list assigned to stocks, and turns bursts of stock
 * events into a single delayed refresh. Assigning stocks maps each entry through
 * StockMapper.applyIndexInfo and passes the copies to scheduleUpdate. On the application's
 * pendingTask, scheduleUpdate cancels the current TaskGroup and stores a new one from
 * ProfitCalculator.subscribe. Each StockEvent posts at most one delayed refresh; refreshFragment
 * then merges newer data into the provideStocks list, calls refreshAdapter and clears
 * refreshPending. Subclasses supply provideStocks and refreshAdapter, and may override
 * handleStockEvent.
 */
package com.soltetec.newstar.module.quote.optional.welmeVan

import android.os.Handler
import app.market.index.StockMapper
import presenter.BasePresenter2
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.NBApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base fragment that keeps a quote subscription for its stocks and refreshes them
 * at most every two seconds while stock events arrive.
 */
abstract class BaseSubscribeFragment<T : BasePresenter2<*, *>> : NBLazyFragment<T>() {

    private var subscription: TaskGroup? = null
    private val handler = Handler()
    /**
     * Set while a refresh is posted and cleared only when refreshFragment finishes, so events
     * arriving in between add no extra posts.
     */
    private var refreshPending = false

    private val refreshRunnable = object : Runnable {
        override fun run() = refreshFragment(this@BaseSubscribeFragment)
    }

    private fun scheduleUpdate(stocks: List<Stock>?) {
        if (stocks != null && stocks.isNotEmpty()) {
            NBApplication.getInstance().pendingTask.execute {
                cancelSubscription(subscription)
                resubscribe(stocks)
            }
        }
    }

    private fun resubscribe(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            cancelSubscription(subscription)
            subscription = ProfitCalculator.subscribe(stocks)
        }
    }

    private fun cancelSubscription(taskGroup: TaskGroup?) {
        taskGroup?.cancelAll()
    }

    protected abstract fun provideStocks(): List<Stock>

    protected fun scheduleRefresh() {
        if (!refreshPending) {
            refreshPending = true
            handler.postDelayed(refreshRunnable, 2000L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        scheduleRefresh()
        handleStockEvent(stockEvent)
    }

    protected open fun handleStockEvent(event: StockEvent) {
    }

    var stocks: List<Stock>? = ArrayList()
        set(value) {
            field = value
            val stocks = ArrayList<Stock>()
            // The loop reads the property, which already holds the new value, so the mapped copies
            // go to the subscription while the field keeps the unmapped list.
            for (i in this.stocks!!.indices) {
                stocks.add(StockMapper.applyIndexInfo(this.stocks!![i]))
            }
            scheduleUpdate(stocks)
        }

    fun unsubscribe() {
        NBApplication.getInstance().pendingTask.execute {
            cancelSubscription(subscription)
            subscription = null
        }
    }

    protected abstract fun refreshAdapter()

    protected fun refreshQuotes(stocks: List<Stock>?) {
        if (stocks == null || stocks.isEmpty()) {
            return
        }

        val size = stocks.size
        for (i in 0 until size) {
            val stock = StockMapper.applyPlateInfo(stocks[i])
            val isTop = stock.isTop
            val isFromSina = stock.isFromSina
            val market = stock.market
            val name = stock.name
            // When completeStock returns null the stock keeps its data; otherwise copy overwrites
            // it, and the four values saved above are written back so they survive the copy.
            val refStock = NBApplication.getInstance().completeStock(stock)
            if (refStock != null) {
                stock.copy(refStock)
                stock.isFromSina = isFromSina
                stock.market = market
                stock.isTop = isTop
                stock.name = name
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private fun refreshFragment(fragment: BaseSubscribeFragment<*>) {
            fragment.refreshQuotes(fragment.provideStocks())
            fragment.refreshAdapter()
            fragment.refreshPending = false
        }
    }
}
