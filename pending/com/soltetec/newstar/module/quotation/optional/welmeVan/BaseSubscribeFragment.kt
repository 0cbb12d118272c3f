/*
 * Keeps live quote subscriptions in step with the stock list a subclass shows, and refreshes that
 * list as quote events arrive. updateStocks splits the list. Stocks whose market code passes
 * isQuoteMarket go to the socket API by lower-cased symbol. All others are converted and
 * subscribed through QuoteProvider on the application's quoteHandler. Stock and US-index events,
 * delivered on the main thread, post at most one pending refresh. That refresh merges cached quote
 * data into getStocks() and then calls notifyDataChanged. Subclasses call unsubscribeAll when they
 * are torn down.
 */
package com.soltetec.newstar.module.quotation.optional.welmeVan

import android.os.Handler
import app.base.arch.BaseRxPresenter as MvpPresenter
import com.nortevio.ngt.quotation.socket.QuotationSubscription
import com.nortevio.ngt.quotation.socket.QuotationSocketApi
import com.lorneza.data.Stock
import com.lorneza.socketprovider.QuoteProvider
import com.lorneza.socketprovider.StockSubscription
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.marketIndex.StockConverter
import app.news2.StockEvent
import com.soltetec.newstar.provider.event.UsIndexEvent
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.utils.QuotationHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 本类维护证券列表的订阅
 * 子类只需要复写对应的抽象或者虚方法，完成自身数据的显示即可
 */
abstract class BaseSubscribeFragment<T : MvpPresenter<*, *>> : NBLazyFragment<T>() {
    /**
     * True from the moment refreshTask is posted until it runs, so a burst of events yields one
     * refresh.
     */
    private var refreshPending: Boolean = false
    private var quoteSubscription: QuotationSubscription? = null
    private var stockSubscription: StockSubscription? = null
    private val handler = Handler()
    /**
     * Merges the cache before notifying so the list redraws with fresh values. The flag is cleared
     * last so the next event can schedule again.
     */
    private val refreshTask: Runnable = Runnable {
        syncStocksWithCache(getStocks())
        notifyDataChanged()
        refreshPending = false
    }
    /**
     * Replaced by each updateStocks call; it starts empty.
     */
    private var stockList: List<Stock>? = ArrayList()

    abstract fun notifyDataChanged()

    abstract fun getStocks(): List<Stock>

    fun scheduleRefresh() {
        if (!refreshPending) {
            refreshPending = true
            handler.post(refreshTask)
        }
    }

    /**
     * Hooks that are empty by default and run after a refresh has been scheduled.
     */
    open fun handleStockEvent(event: StockEvent) {
    }

    open fun handleUsIndexEvent(event: UsIndexEvent) {
    }

    /**
     * Null or empty input does nothing. For a cache hit, the cached fields are copied into the
     * normalized stock, then isTop, isFromSina, market and name are restored. This keeps this
     * list's flags and name over the cached ones. Nothing is returned, so the effect lands on the
     * objects normalize returns.
     */
    fun syncStocksWithCache(list: List<Stock>?) {
        if (list != null && !list.isEmpty()) {
            for (stock in list) {
                val normalizeStock = StockConverter.normalize(stock)
                val isTop = normalizeStock.isTop
                val fromSina = normalizeStock.isFromSina
                val market = normalizeStock.market
                val name = normalizeStock.name
                val cachedStock = NBApplication.get().getCachedStock(normalizeStock)
                if (cachedStock != null) {
                    normalizeStock.copy(cachedStock)
                    normalizeStock.isFromSina = fromSina
                    normalizeStock.market = market
                    normalizeStock.isTop = isTop
                    normalizeStock.name = name
                }
            }
        }
    }

    /**
     * stocks must not be null, because the loop dereferences it with !!. Example: [A quote-market,
     * B other] gives nYseList=[A] for the socket and quoteList=[toQuoteStock(B)] for
     * QuoteProvider.
     */
    fun updateStocks(stocks: List<Stock>?) {
        stockList = stocks
        val quoteList = ArrayList<Stock>()
        val nYseList = ArrayList<Stock>()
        for (element in stockList!!) {
            if (QuotationHelper.isQuoteMarket(element.marketCode)) {
                nYseList.add(element)
            } else {
                val quoteStock = StockConverter.toQuoteStock(element)
                quoteList.add(quoteStock)
            }
        }

        saveStockListToCache(quoteList)
        subscribeQuotes(nYseList)
    }

    /**
     * The stock subscription is released and nulled on quoteHandler, in order with any pending
     * subscribeStocks post. The socket subscription is released right away on the calling thread.
     */
    fun unsubscribeAll() {
        NBApplication.get().quoteHandler.post {
            unsubscribeStock(stockSubscription)
            stockSubscription = null
        }
        unsubscribeQuote(quoteSubscription)
    }

    private fun saveStockListToCache(stocks: List<Stock>?) {
        if (stocks == null || stocks.isEmpty()) {
            return
        }
        // stockSubscription is swapped only on quoteHandler, here and in unsubscribeAll, so these
        // updates run one after another.
        NBApplication.get().quoteHandler.post {
            unsubscribeStock(stockSubscription)
            subscribeStocks(stocks)
        }
    }

    private fun subscribeStocks(list: List<Stock>) {
        if (list.isNotEmpty()) {
            // Unsubscribes again, so any old subscription is released before the field is
            // replaced.
            unsubscribeStock(stockSubscription)
            stockSubscription = QuoteProvider.subscribe(list)
        }
    }

    /**
     * 美股的订阅逻辑单独处理
     */
    private fun subscribeQuotes(list: List<Stock>) {
        // The old socket subscription is always dropped first, so an empty list leaves none
        // active.
        unsubscribeQuote(quoteSubscription)
        quoteSubscription = null
        if (list.isNotEmpty()) {
            quoteSubscription = QuotationSocketApi.subscribeSymbols(
                    *list.map { it.symbol.toLowerCase() }.toTypedArray())
        }
    }


    private fun unsubscribeQuote(subscription: QuotationSubscription?) {
        subscription?.unsubscribe()
    }

    private fun unsubscribeStock(subscription: StockSubscription?) {
        subscription?.unsubscribe()
    }

    /**
     * Delivered on the main thread, so refreshPending is only touched on the thread its posted
     * task runs on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        scheduleRefresh()
        handleStockEvent(stockEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsIndexEvent(event: UsIndexEvent) {
        scheduleRefresh()
        handleUsIndexEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
