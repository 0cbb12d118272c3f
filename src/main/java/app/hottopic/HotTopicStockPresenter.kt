/*
 * Pages through a topic's stocks 20 at a time, shows each page, and keeps every loaded stock in
 * one list for live quote subscriptions. After each successful page the whole accumulated list is
 * handed to ProfitCalculator.subscribeStocks, replacing the previous quote group. The page request
 * and the quote group are held separately; reload resets the page index, and onDestroy cancels
 * both.
 */
package app.hottopic

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import app.base.arch.ApiResultException
import app.quote.hottopic.HotTopicStockView
import hottopic2.HotTopicRepository
import rx.Subscription
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import presenter.BasePresenter2
import subscriber.ApiSubscriber

class HotTopicStockPresenter constructor(
    private val topicId: String,
    view: HotTopicStockView
) : BasePresenter2<HotTopicRepository, HotTopicStockView>(HotTopicRepository(), view) {
    companion object {
        private const val DEFAULT_PAGE = 0
    }

    private var subscription: Subscription? = null

    private var pageIndex = DEFAULT_PAGE

    private var stockSubscription: TaskGroup? = null

    /**
     * Grows with each loaded page and is emptied only when page 0 arrives, so it holds everything
     * loaded since the last reload.
     */
    private var stocks: ArrayList<Stock> = ArrayList()

    fun loadPage() {
        unsubscribeQuietly(subscription)
        if (pageIndex == DEFAULT_PAGE) {
            view.showLoading()
        }
        subscription = model.fetchThemeStockList(topicId, pageIndex, 20)
            .subscribe(object : ApiSubscriber<Result<List<HotTopicStock>>>() {
                override fun onNext(t: Result<List<HotTopicStock>>) {
                    if (!t.isSuccess || t.data.isNullOrEmpty()) {
                        if (pageIndex == DEFAULT_PAGE) {
                            view.showEmpty()
                        } else {
                            view.setRefreshing(true)
                        }

                    } else {
                        view.hideLoading()
                        if (pageIndex == DEFAULT_PAGE) {
                            view.addStocks(t.data)
                            // Clearing comes before the addAll below so a reload's first page
                            // replaces the old stocks instead of adding to them; a failed or empty
                            // reload leaves the old list in place.
                            stocks.clear()
                        } else {
                            view.setStocks(t.data)
                        }
                        stocks.addAll(t.data)
                        // Re-subscribes with all stocks so far: after pages of 20 and 7, the new
                        // group covers 27 stocks.
                        subscribeQuotes()
                        // As in the other presenters, the index advances and setRefreshing gets
                        // true for a page under 20 items.
                        pageIndex++
                        view.setRefreshing(t.data.size < 20)
                    }
                }

                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    // getDefaultPage() returns 0, matching this class's DEFAULT_PAGE.
                    if (pageIndex == HotTopicListPresenter.getDefaultPage()) {
                        view.showEmpty()
                    } else {
                        view.setRefreshing(true)
                    }
                }
            })
    }

    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    fun reload() {
        pageIndex = DEFAULT_PAGE
        loadPage()
    }

    private fun unsubscribeQuotes() {
        stockSubscription?.cancelAll()
    }

    fun subscribeQuotes() {
        // With no stocks it returns before cancelling, so any earlier quote group keeps running.
        if (stocks.isEmpty()) {
            return
        }
        unsubscribeQuotes()
        // The returned TaskGroup is kept so the next call and onDestroy can stop it with
        // cancelAll.
        stockSubscription = ProfitCalculator.subscribeStocks(stocks)
    }

    override fun onDestroy() {
        super.onDestroy()

        unsubscribeQuietly(subscription)
        unsubscribeQuotes()
    }
}
