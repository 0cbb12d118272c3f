/*
 * Loads the three pattern-selection sections, hands them to PatternView, and keeps live quotes
 * flowing into the stock rows. After the classical and history lists arrive, each is indexed by
 * lowercased market code, unseen stocks are appended to stockList, and a quote task group is built
 * for that list. StockEvents arriving on the main thread are matched through those indexes to the
 * rows to redraw. onStart registers on the event bus and resubscribes quotes; onStop cancels the
 * task group and unregisters, so quote updates reach the view only between the two.
 */
package app.pattern

import android.content.Context
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import eventbus.EventBusHelper
import network.NetworkUtils
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.fromHistoryItems
import unnamed.fromSelectStacks
import java.util.Locale

class PatternPresenter(model: PatternModel, view: PatternView) :
    BaseRxPresenter<PatternDataSource, PatternView>(model, view) {

    /**
     * The single active quote task group, cancelled before each replacement.
     */
    private var stockSubscription: TaskGroup? = null
    private var stockList: ArrayList<Stock> = arrayListOf()
    /**
     * Market code to every classical row position that shows that stock.
     */
    private var classicalIndexByMarket: HashMap<String, MutableList<Int>> = hashMapOf()
    /**
     * Market code to the single history row showing that stock; the first matching row wins.
     */
    private var historyIndexByMarket: HashMap<String, Int> = hashMapOf()
    fun loadClassicalPattern() {
        addDisposable(model.getClassicalPattern()
            .subscribeWith(object : ResultObserver<Result<List<ClassicalPatternItem>>>() {
                override fun onNext(t: Result<List<ClassicalPatternItem>>) {
                    if (t.data != null && t.isNewSuccess) {
                        view.showClassicalPattern(t.data)
                        indexClassicalStocks(t.data)
                    } else {
                        view.showClassicalError()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showClassicalError()
                }
            })
        )
    }

    fun loadHistoryStock() {
        addDisposable(model.getHistoryStock().subscribeWith(object : ResultObserver<Result<List<HistoryStockItem>>>() {
            override fun onNext(t: Result<List<HistoryStockItem>>) {
                if (t.data != null && t.isNewSuccess && !t.data.isNullOrEmpty()) {
                    // Only the first six history items are shown and indexed, so quote updates
                    // never address a later row.
                    val take = t.data.take(6)
                    view.showHistoryStock(take)
                    indexHistoryStocks(take)
                } else {
                    view.showHistoryEmpty()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showHistoryEmpty()
            }
        }))
    }

    fun checkNetwork(context: Context) {
        if (NetworkUtils.isNetworkAvailable(context)) view.onNetworkAvailable() else view.onNetworkUnavailable()
    }

    fun loadPatternIntroduce() {
        addDisposable(model.getPatternIntroduce()
            .subscribeWith(object : ResultObserver<Result<List<PatternIntroduceItem>>>() {
                override fun onNext(t: Result<List<PatternIntroduceItem>>) {
                    if (t.isSuccess && !t.data.isNullOrEmpty()) {
                        view.showPatternIntroduce(t.data)
                    } else {
                        view.showIntroduceError()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showIntroduceError()
                }
            })
        )
    }


    /**
     * 建立历史选股里每只股票和页面View的索引，用于刷新行情时
     * 刷新对应view
     */
    fun indexHistoryStocks(data: List<HistoryStockItem>?) {
        historyIndexByMarket.clear()
        if (data.isNullOrEmpty()) return
        var index = 0
        // Stocks are paired with items by position, so fromHistoryItems must return one stock per
        // item, in order. index is already incremented when stored, hence index - 1: items for A,
        // B, A map A to 0 and B to 1, and the second A is left unindexed.
        fromHistoryItems(data.toMutableList()).forEach { stock ->
            val item = data[index++]
            item.stock = stock
            val key = stock.marketCode.lowercase(Locale.ROOT)
            historyIndexByMarket[key] ?: run {
                stockList.add(stock)
                historyIndexByMarket[key] = index - 1
            }
        }
        if (stockList.isNotEmpty()) subscribeQuotes(stockList)
    }

    /**
     * 建立经典形态里每只股票和页面View的索引，用于刷新行情时
     * 刷新对应view，因为股票存在重复关系，所以索引value是list
     */
    fun indexClassicalStocks(data: List<ClassicalPatternItem>?) {
        classicalIndexByMarket.clear()
        if (data.isNullOrEmpty()) return
        var index = 0
        // index counts only patterns with a non-empty selectStack, the same filter
        // filterWithStocks applies. For example, patterns with stocks [], [X, Y], [X] give X the
        // positions [0, 1] and Y the position [0].
        data.filter {
            it.selectStack.isNullOrEmpty().not()
        }.forEach {
            it.selectStack.apply {
                val stocks = fromSelectStacks(it.selectStack)
                if (stocks.isNotEmpty()) {
                    it.stockListFd.clear()
                    it.stockListFd.addAll(stocks)
                }
                for (stock in stocks) {
                    val key = stock.marketCode.lowercase(Locale.ROOT)
                    classicalIndexByMarket[key]?.apply {
                        // The contains check stops a stock listed twice in one pattern from adding
                        // that pattern's position twice.
                        if (!contains(index)) add(index)
                    } ?: run {
                        stockList.add(stock)
                        classicalIndexByMarket[key] = mutableListOf(index)
                    }
                }
            }
            index++
        }
        if (stockList.isNotEmpty()) subscribeQuotes(stockList)
    }

    fun subscribeStocks() {
        if (stockList.isNotEmpty()) subscribeQuotes(stockList)
    }

    /**
     * An empty list leaves the current task group running; otherwise the old group is cancelled
     * before a new one is built, so only one group stays active.
     */
    fun subscribeQuotes(quoteList: List<Stock>) {
        if (quoteList.isNotEmpty()) {
            unsubscribeQuotes(stockSubscription)
            stockSubscription = ProfitCalculator.buildTaskGroup(quoteList)
        }
    }

    fun unsubscribeQuotes(stockTaskGroup: TaskGroup?) {
        stockTaskGroup?.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Events of type 7 are ignored; all others are routed by lowercased market code, the same
        // key form the index methods build.
        if (stockEvent.type == 7) return
        val tempStock = stockEvent.stock
        val key = tempStock.marketCode.lowercase(Locale.ROOT)
        // A stock present in both sections updates its classical rows and its history row.
        if (classicalIndexByMarket.containsKey(key)) {
            classicalIndexByMarket[key]?.apply {
                view.updateStockRows(this, tempStock)
            }
        }
        if (historyIndexByMarket.containsKey(key)) {
            val index = historyIndexByMarket[key]
            index?.let {
                view.updateStockAt(index, tempStock)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        unsubscribeQuotes(stockSubscription)
        EventBusHelper.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
        subscribeQuotes(stockList)
    }

}
