/*
 * Loads a stock list for StockListView and keeps live quote subscriptions for it. refreshStocks
 * asks for either the comex list of the current stock or the futures index list, replacing any
 * earlier request, and reports list, empty or error to the view. categorizeStocks splits stocks
 * into HK index, other index and remaining groups. Each group goes to an update method that
 * cancels its previous TaskGroup before subscribing through ProfitCalculator. onResume refreshes
 * the list, and onDestroy releases every handle.
 */
package stock.quote

import android.text.TextUtils
import app.futures.FuturesRepository
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.user.UserHelper
import app.util2.StockUtils
import com.lorneza.data.Stock
import com.lorneza.data.result.ComexListResult
import com.sina.ggt.httpprovider.data.FutureIndexData
import com.sina.ggt.httpprovider.data.ListDataResult
import presenter.BasePresenter2
import rx.Subscriber
import rx.Subscription

class StockListPresenter(model: FuturesRepository, view: StockListView) :
    BasePresenter2<FuturesRepository, StockListView>(model, view) {

    /**
     * Set by setCurrentStock; its symbol decides which list refreshStocks requests.
     */
    private var currentStock: Stock? = null
    /**
     * There is one handle per quote group, so each group can be cancelled and replaced on its own.
     */
    private var indexSubscription: TaskGroup? = null
    private var futuresSubscription: TaskGroup? = null
    private var hkSubscription: TaskGroup? = null
    private var aShareSubscription: TaskGroup? = null
    private var hkOverflowSubscription: TaskGroup? = null
    private var listSubscription: Subscription? = null

    /**
     * Both lists are rebuilt on every subscribeNormalStocks call.
     */
    private val aShareStocks = mutableListOf<Stock>()
    private val hkStocks = mutableListOf<Stock>()

    fun refreshStocks(silent: Boolean = false) {
        // A silent refresh skips showRetry, so the view keeps its current content until results
        // arrive.
        if (!silent) view.showRetry()
        val symbol = if (currentStock == null) "" else currentStock!!.symbol
        val exchange = if (currentStock == null) "" else currentStock!!.exchange

        // A current stock with a non-empty symbol requests the comex list by symbol and exchange.
        // With no stock or an empty symbol, the futures index list is requested instead, and each
        // FutureIndexData is turned into a Stock with getStock().
        val request = if (!TextUtils.isEmpty(symbol)) {
            model.fetchComexList(symbol, exchange)
                .map { result -> (result!!.data as ComexListResult).comexList }
        } else {
            model.fetchFutureIndexList()
                .map { result ->
                    val stocks = mutableListOf<Stock>()
                    val listResult = result!!.data as ListDataResult<*>
                    listResult.list.forEach { item ->
                        stocks.add((item as FutureIndexData).getStock())
                    }
                    stocks
                }
        }

        // Unsubscribing the earlier request stops a slower earlier response from replacing a newer
        // list.
        listSubscription?.unsubscribe()
        listSubscription = request.subscribe(object : Subscriber<List<Stock>>() {
            override fun onError(e: Throwable?) {
                view.showError()
            }

            override fun onNext(stocks: List<Stock>?) {
                // A null or empty list shows the empty state, not the error state.
                if (stocks.isNullOrEmpty()) {
                    view.showEmpty()
                } else {
                    view.showStocks(stocks)
                }
            }

            override fun onCompleted() {}
        })
    }

    fun setCurrentStock(stock: Stock?) {
        currentStock = stock
    }

    fun updateStockSubscriptions(stocks: List<Stock>?) {
        // A null or empty list returns early, so the current quote subscriptions stay running.
        if (stocks.isNullOrEmpty()) return
        cancelSubscription(hkSubscription)
        cancelSubscription(aShareSubscription)
        cancelSubscription(hkOverflowSubscription)

        // In test mode the whole list goes through one subscribeQuotes call into hkSubscription;
        // otherwise stocks are split by exchange.
        if (UserHelper.getInstance().isTestMode) {
            subscribeVipStocks(stocks)
        } else {
            subscribeNormalStocks(stocks)
        }
    }

    fun updateIndexSubscription(stocks: List<Stock>?) {
        if (stocks.isNullOrEmpty()) return
        cancelSubscription(indexSubscription)
        val fixedStocks = StockUtils.applyExchangeInfoAll(stocks)
        indexSubscription = ProfitCalculator.subscribeIndexQuotes(fixedStocks)
    }

    fun categorizeStocks(stocks: List<Stock>) {
        val indexStocks = mutableListOf<Stock>()
        val hkIndexStocks = mutableListOf<Stock>()
        val normalStocks = mutableListOf<Stock>()
        val exchanges = mutableListOf<String?>()

        // The HK index check runs first, so an HK index goes to updateIndexSubscription even if
        // isIndexStock would accept it. Other indexes go to updateFuturesSubscription, and the
        // rest go to the per-exchange groups.
        stocks.forEach { stock ->
            when {
                StockUtils.isHkIndexCode(stock.marketCode) -> hkIndexStocks.add(stock)
                StockUtils.isIndexStock(stock) -> indexStocks.add(stock)
                else -> normalStocks.add(stock)
            }
            exchanges.add(stock.exchange)
        }

        // Each update method skips an empty group, so a group missing from this list keeps its
        // earlier subscription.
        updateStockSubscriptions(normalStocks)
        updateIndexSubscription(hkIndexStocks)
        updateFuturesSubscription(indexStocks)
    }

    fun subscribeVipStocks(stocks: List<Stock>?) {
        stocks?.let { hkSubscription = ProfitCalculator.subscribeQuotes(it) }
    }

    fun subscribeNormalStocks(stocks: List<Stock>?) {
        // Both lists are cleared before the null check, so null input leaves them empty.
        aShareStocks.clear()
        hkStocks.clear()
        if (stocks == null) return

        stocks.forEach { stock ->
            if (stock.isHkExchange()) hkStocks.add(stock) else aShareStocks.add(stock)
        }

        // HK stocks past the first 20 get a separate overflow subscription. For example, with 25
        // HK stocks, items 0–19 go to subscribeHkQuotes and items 20–24 go to
        // subscribeHkExtraQuotes. The ArrayList copies keep each subscription off hkStocks, which
        // the next call clears.
        if (hkStocks.size > 20) {
            hkSubscription = ProfitCalculator.subscribeHkQuotes(ArrayList(hkStocks.subList(0, 20)))
            hkOverflowSubscription = ProfitCalculator.subscribeHkExtraQuotes(ArrayList(hkStocks.subList(20, hkStocks.size)))
        } else {
            hkSubscription = ProfitCalculator.subscribeHkQuotes(ArrayList(hkStocks))
        }

        aShareSubscription = ProfitCalculator.subscribeQuotes(aShareStocks)
    }

    fun updateFuturesSubscription(stocks: List<Stock>?) {
        if (stocks.isNullOrEmpty()) return
        cancelSubscription(futuresSubscription)
        futuresSubscription = ProfitCalculator.subscribeIndexQuotes(stocks)
    }

    fun cancelSubscription(subscription: TaskGroup?) {
        // A null or already-disposed group is left alone.
        if (subscription != null && !subscription.isDisposed) {
            subscription.cancelAll()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list request and all five quote groups are released.
        listSubscription?.unsubscribe()
        cancelSubscription(indexSubscription)
        cancelSubscription(futuresSubscription)
        cancelSubscription(hkSubscription)
        cancelSubscription(aShareSubscription)
        cancelSubscription(hkOverflowSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list with the retry state shown.
        refreshStocks()
    }
}
