/*
 * Loads a stock pool for one rate type and market in a single request, sorts its entries newest
 * first, and hands them to the view in in-memory pages of 20. pageIndex holds the next page to
 * show, and stocks collects every shown entry as a Stock, so subscribeVisible can subscribe quotes
 * for a window around the scroll position. Two handles are held, the pool request and the quote
 * TaskGroup, and onDestroy releases both.
 */
package melranex

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import app.base.arch.ApiResultException
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.select.strategy.ElroToPoolApi
import rx.Subscription
import presenter.BasePresenter2
import subscriber.ApiSubscriber

class ElroToPresenter(val rateType: String, val marketType: Int, view: ElroToView)
    : BasePresenter2<ElroToPoolApi, ElroToView>(ElroToPoolApi(), view) {

    companion object {
        const val pageSize = 20
    }

    var pageIndex = 0
    var subscription: Subscription? = null
    var quoteSubscription: TaskGroup? = null

    var stocks = ArrayList<Stock>()

    var specialStocks = ArrayList<ElroTo>()

    /**
     * Converts pool entries to Stock for quote subscription, upper-casing market and exchange and
     * using inst as the symbol.
     */
    private fun toStocks(list: List<ElroTo>): ArrayList<Stock> {
        val result = ArrayList<Stock>()

        list.forEach {
            val newStock = Stock().apply {
                market = it.market?.toUpperCase()
                exchange = it.exchange?.toUpperCase()
                symbol = it.inst
            }

            result.add(newStock)
        }

        return result
    }


    /**
     * Cancels any pending pool request before starting a new one, and shows the loading state only
     * for the first page.
     */
    fun loadSpecialStocks(){
        unsubscribe(subscription)

        if (pageIndex == 0){
            view.showLoading()
        }

        subscription = model.fetchElroToPool(rateType, marketType)
                .subscribe(object : ApiSubscriber<Result<ElroToPool>>(){
                    override fun onApiError(exception: ApiResultException?) {
                        super.onApiError(exception)
                        if (pageIndex == 0){
                            view.showError()
                        } else {
                            view.setNoMoreData(true)
                        }
                    }

                    override fun onNext(t: Result<ElroToPool>) {
                        val data = t.data
                        // A failed result, or a missing or empty stock list, counts as empty on
                        // the first page and as the end of data on later pages.
                        if (!t.isSuccess || data == null || data.stocks.isNullOrEmpty()){
                            if (pageIndex == 0){
                                view.showEmpty()
                            } else {
                                view.setNoMoreData(true)
                            }
                            return
                        }

                        // Keeps the whole pool sorted newest first, so later pages are cut from
                        // this list without another request.
                        specialStocks = ArrayList(data.stocks!!.sortedWith(InTimeComparator()))

                        view.hideLoading()
                        view.showPoolInfo(data)

                        // Shows the first page before subscribing, so stocks is filled when the
                        // first quote window is computed.
                        loadNextPage()

                        // 默认订阅第一页的行情
                        subscribeVisible(pageSize)
                    }

                })
    }

    fun loadNextPage(){

        // Cuts page pageIndex from specialStocks: with 45 entries the pages are 0–20, 20–40 and
        // 40–45, and the short last page sets noMoreData. With exactly 40 entries, the second page
        // is full, so a third call returns an empty page.
        val result = if (specialStocks.size > pageIndex * pageSize + pageSize){
            ArrayList<ElroTo>(specialStocks.subList(pageIndex * pageSize, pageIndex * pageSize + pageSize))
        } else {
            ArrayList<ElroTo>(specialStocks.subList(pageIndex * pageSize, specialStocks.size))
        }

        if (pageIndex == 0){
            view.showFirstPage(result)
        } else {
            view.appendPage(result)
        }

        pageIndex++

        view.setNoMoreData(result.size < pageSize)

        stocks.addAll(toStocks(result))
    }

    /**
     * Restarts paging at the first page, reloads the pool and empties the collected stocks.
     */
    fun refresh(){
        pageIndex = 0
        loadSpecialStocks()

        stocks.clear()
    }

    fun subscribeVisible(pos: Int){
        //订阅
        if (stocks.isEmpty()){
            return
        }

        // Starts the window a page and a half (30) before pos, clamped at 0. With pos 50 and 45
        // stocks, quotes cover 20 to 45. The first call, with pos 20, covers 0 to 20.
        val start = pos - pageSize * 1 - (pageSize / 2)
        val startPos = if (start < 0){
            0
        } else {
            start
        }

        val endPos = if (pos > stocks.size){
            stocks.size
        } else {
            pos
        }

        val sub = stocks.subList(startPos, endPos)

        // Cancels the previous quote group so only the current window stays subscribed.
        unsubscribeQuotes()
        quoteSubscription = ProfitCalculator.subscribe(sub)
    }

    private fun unsubscribe(target: Subscription?){
        if (target != null && !target.isUnsubscribed){
            target.unsubscribe()
        }
    }

    fun unsubscribeQuotes(){
        quoteSubscription?.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)

        unsubscribeQuotes()
    }


}
