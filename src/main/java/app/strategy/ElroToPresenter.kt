/*
 * Loads the ElroTo pool for one type, sorts its entries descending by inTime, and feeds them to
 * the view in pages of 20 sliced from memory. requestSpecialStocks fetches the whole list and
 * shows the page at pageIndex. loadNextPage slices the later pages, and refresh resets to page
 * zero before fetching. onDestroy cancels both the fetch and the quote subscription.
 */
package app.strategy

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import app.base.arch.ApiResultException
import presenter.BasePresenter2
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import rx.Subscription
import subscriber.ApiSubscriber

class ElroToPresenter(val type: String, view: ElroToView) : BasePresenter2<ElroToModel, ElroToView>(ElroToModel(), view) {
    private var subscription: Subscription? = null
    private var quoteSubscription: TaskGroup? = null
    /**
     * Index of the next page that loadNextPage will show. The first page and later pages use
     * different view calls, both on load and on failure.
     */
    private var pageIndex = FIRST_PAGE_INDEX
    val stocks = mutableListOf<Stock>()
    private var specialStocks = arrayListOf<ElroTo>()

    /**
     * Copies only the upper-cased market and exchange, plus inst as the symbol, into new Stock
     * objects, keeping the input order.
     */
    fun convertToStocks(specialStocks: List<ElroTo>): ArrayList<Stock> {
        val stocks = arrayListOf<Stock>()
        specialStocks.forEach {
            val stock = Stock()
            stock.market = it.market?.toUpperCase()
            stock.exchange = it.exchange?.toUpperCase()
            stock.symbol = it.inst
            stocks.add(stock)
        }
        return stocks
    }

    fun requestSpecialStocks() {
        // Cancels any fetch still pending, so an older response cannot overwrite this one.
        unsubscribe(subscription)
        if (pageIndex == FIRST_PAGE_INDEX) {
            view.showLoading()
        }
        subscription = model.fetchElroToPool(type)
                .subscribe(object : ApiSubscriber<Result<ElroToPool>>() {
                    override fun onApiError(apiException: ApiResultException?) {
                        super.onApiError(apiException)
                        // A failure on the first page shows the empty state, while a failure on a
                        // later page keeps what is already shown.
                        if (pageIndex == FIRST_PAGE_INDEX) {
                            view.showEmpty()
                        } else {
                            view.setHasMore(true)
                        }
                    }

                    override fun onNext(result: Result<ElroToPool>) {
                        if (result.isSuccess && result.data != null && !result.data.stocks.isNullOrEmpty()) {
                            // Sorts descending by inTime because the arguments are swapped, and
                            // any null inTime sorts last. The !! relies on the isNullOrEmpty check
                            // above.
                            specialStocks = ArrayList(result.data.stocks!!.sortedWith { s1, s2 -> compareValues(s2.inTime, s1.inTime) })
                            view.showContent()
                            view.showPoolInfo(result.data)
                            loadNextPage()
                            stocks.clear()
                        } else {
                            if (pageIndex == FIRST_PAGE_INDEX) {
                                view.showError()
                            } else {
                                view.setHasMore(true)
                            }
                        }
                    }
                })
    }

    fun loadNextPage() {
        // For 45 entries, page 0 takes 0..19 and page 1 takes 20..39. Page 2 has an end of 60,
        // past the size, so it takes the remaining 40..44.
        val end = (pageIndex + 1) * PAGE_SIZE
        val curPageStocks = when {
            specialStocks.size > end -> ArrayList<ElroTo>(specialStocks.subList(pageIndex * PAGE_SIZE, end))
            else -> ArrayList<ElroTo>(specialStocks.subList(pageIndex * PAGE_SIZE, specialStocks.size))
        }
        when {
            pageIndex == FIRST_PAGE_INDEX -> {
                view.showFirstPage(curPageStocks)
            }
            else -> view.appendPage(curPageStocks)
        }
        pageIndex++
        view.setHasMore(curPageStocks.size < PAGE_SIZE)
    }

    fun refresh() {
        pageIndex = FIRST_PAGE_INDEX
        requestSpecialStocks()
    }

    /**
     * An empty list leaves any earlier quote group running. Otherwise the old group is cancelled
     * before a new one is subscribed.
     */
    fun subscribeQuotes() {
        if (stocks.isEmpty()) {
            return
        }
        unsubscribeQuotes()
        quoteSubscription = ProfitCalculator.subscribeStocks(stocks)
    }

    private fun unsubscribe(subs: Subscription?) {
        if (subs != null && !subs.isUnsubscribed) {
            subs.unsubscribe()
        }
    }

    fun unsubscribeQuotes() {
        quoteSubscription?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribeQuotes()
    }

    companion object {
        private const val FIRST_PAGE_INDEX = 0
        private const val PAGE_SIZE = 20
    }
}
