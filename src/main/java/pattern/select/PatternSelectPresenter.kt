/*
 * Drives a paged shape-selection list and keeps the quotes of the listed stocks live.
 * requestShapeList resets or advances page, asks the repository for 20 rows and picks a view
 * callback from how many rows come back; failures go through handleLoadFinished, which undoes a
 * load-more page step. updateDataList rebuilds the shared stocks list and indexByCodeMap, then
 * hands the stocks to ProfitCalculator, and incoming StockEvents are routed back to a row through
 * that map. onResume registers with EventBus and resubscribes, onPause cancels the quote
 * subscription, and onDestroy unregisters.
 */
package pattern.select

import android.content.Context
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression
import app.pattern.select.PatternSelectApi2
import app.pattern.select.PatternSelectView
import app.news2.StockEvent
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import network.NetworkUtils
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import unnamed.fromNewSelectItems
import java.util.Locale

class PatternSelectPresenter(model: PatternSelectRepository, view: PatternSelectView) :
    BaseRxPresenter<PatternSelectApi2, PatternSelectView>(model, view) {
    /**
     * One-based page number, reset to 1 on refresh and stepped back by handleLoadFinished when a
     * load-more fails.
     */
    var page = 1
    /**
     * Live-quote group from ProfitCalculator; onPause cancels it but keeps the reference, so
     * updateStockList cancels it again before replacing it.
     */
    var subscription: TaskGroup? = null

    val stocks = arrayListOf<Stock>()
    /**
     * Maps a lowercased market code to the position of its first row in the list given to
     * updateDataList.
     */
    val indexByCodeMap: HashMap<String, Int?> = HashMap()

    /**
     * Only checks connectivity: with a network the loading view is hidden, otherwise the view is
     * told to offer a retry.
     */
    fun loadData(context: Context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            view.hideLoading()
        } else {
            view.onRetry()
        }
    }

    fun requestShapeList(update: Boolean, shapeCode: String) {
        updatePage(update)
        val request = model.getNewSelectInfo(shapeCode, page, 20)
        addDisposable(request.subscribeWith(object : ResultObserver<Result<NewSelectInfoItem>>() {
            override fun onNext(t: Result<NewSelectInfoItem>) {
                if (t.isNewSuccess) {
                    if (update) {
                        if (t.data.results == null || t.data.results.isEmpty()) { //无数据
                            view?.showError()
                            return
                        }
                        // A refresh with fewer than 20 rows is a complete list, so the view gets
                        // it with the flag true; a full page of 20 goes to onItemRemoved.
                        if (t.data.results.size < 20) {
                            view?.updateSelectInfo(t.data, true)
                        } else {
                            view?.onItemRemoved(t.data)
                        }
                    } else {
                        // On load-more, an empty or short page is passed with the flag false, and
                        // only a full page of 20 goes to onItemAdded.
                        if (t.data.results == null || t.data.results.isEmpty() || t.data.results.size < 20) { //无数据
                            view?.updateSelectInfo(t.data, false)
                        } else {
                            view?.onItemAdded(t.data)
                        }
                    }
                } else {
                    // A non-success response is handled the same way as a network error.
                    handleLoadFinished(update)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                handleLoadFinished(update)
            }
        }))
    }

    fun requestOneYearExpression(shapeCode: String) {
        val request = model.getOneYearExpression2(shapeCode)
        addDisposable(request.subscribeWith(object : ResultObserver<Result<OneYearExpression>>() {
            override fun onNext(t: Result<OneYearExpression>) {
                if (t.isNewSuccess) {
                    // A successful response without data only ends the refresh; unsuccessful
                    // responses and errors show the empty state instead.
                    if (t.data == null) {
                        view.showRefreshComplete()
                    } else {
                        view.showOneYearExpression(t.data)
                    }
                } else {
                    view.showEmpty()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showEmpty()
            }
        }))
    }

    fun clearCache() {
        stocks.clear()
        indexByCodeMap.clear()
    }

    /**
     * Example: for rows with codes "SH600000", "sz000001", "sh600000", stocks holds the first two
     * quotes and the map holds sh600000 to 0 and sz000001 to 1; the third row still gets its Stock
     * through setStock but adds no entry.
     */
    fun updateDataList(dataList: MutableList<NewSelectItem>) {
        clearCache()

        // Returning here skips updateStockList, so an earlier quote subscription is not cancelled
        // by this call.
        if (dataList.isEmpty()) {
            return
        }

        var index = 0
        val merges = fromNewSelectItems(dataList.toMutableList())
        // Each merged quote is paired with the dataList row at the same position, so merges must
        // not be longer than dataList.
        for (quote in merges) {
            val dynaStock = dataList[index]
            dynaStock.setStock(quote)
            // Keys are lowercased with Locale.ROOT so lookups in onStockEvent match regardless of
            // letter case and device locale.
            if (indexByCodeMap[quote.marketCode.lowercase(Locale.ROOT)] == null) {
                stocks.add(quote)
                indexByCodeMap[quote.marketCode.lowercase(Locale.ROOT)] = index
            }
            index++
        }
        updateStockList(stocks)
    }

    fun updatePage(update: Boolean) {
        if (update) {
            page = 1
        } else {
            page++
        }
    }

    /**
     * Example: at page 3 a load-more sets page to 4; if that request fails, page drops back to 3
     * so the next load-more asks for page 4 again. A failed refresh only shows the error.
     */
    fun handleLoadFinished(isRefresh: Boolean) {
        if (isRefresh) {
            view.showError()
        } else {
            --page
            view.showNoMore()
        }
    }

    fun registerEventBus() {
        // The isRegistered check keeps repeated onResume calls from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The previous group is cancelled first so at most one subscription is live; with an empty
     * list the field keeps pointing at the cancelled group.
     */
    fun updateStockList(fdList: List<Stock>) {
        disposeSubscription(subscription)
        if (fdList.isNotEmpty()) {
            subscription = ProfitCalculator.subscribeStocks(fdList)
        }
    }

    /**
     * The parameter shadows the field; only cancelAll is called, and the field itself is not
     * cleared.
     */
    fun disposeSubscription(subscription: TaskGroup?) {
        if (null != subscription) {
            subscription.cancelAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        if (stockEvent.type == 7) {
            return
        }
        val tempStock = stockEvent.stock
        val code: String = tempStock.marketCode.lowercase(Locale.ROOT)
        // Events for codes outside the current list are dropped; a row is updated only when its
        // code was stored with a non-null index.
        if (indexByCodeMap.containsKey(code)) {
            val index = indexByCodeMap[code]
            index?.let {
                view.updateStockItem(it, tempStock)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        // ThreadMode.MAIN delivers this on the UI thread; events without text are ignored.
        val message = event.text
        if (message != null) {
            view.showMessage(message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onPause() {
        super.onPause()
        disposeSubscription(subscription)
    }

    override fun onResume() {
        super.onResume()
        // Resubscribes the cached stocks so quotes resume after onPause cancelled them.
        registerEventBus()
        updateStockList(stocks)
    }

    companion object
}
