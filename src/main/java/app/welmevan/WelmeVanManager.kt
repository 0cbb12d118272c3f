/*
 * Keeps an app-wide buffer of recommended stocks and feeds it to the UI through WelmeVanHolder
 * events. localStockMap mirrors the buffer by lowercase marketCode so no stock is added twice.
 * requestStocks republishes the buffer when it holds more than half of maxCount; otherwise it
 * fetches up to maxCount suggestions for the user's saved stock codes, and WelmeVanSubscriber
 * appends the unseen ones. Adding a stock, dropping the top three or removing already-saved ones
 * shrinks the buffer and leads to a new request. The flags loading and requesting guard against
 * overlapping edits and fetches, and getHotStocks is a separate mapping of the hot-stock list.
 */
package app.welmevan

import android.content.Context
import app.base.arch.ApiResultException
import app.news2.WelmeVanHolder
import app.optional.OptionalPlaceholder
import subscriber.ApiSubscriber
import app.util.ToastUtil
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.sina.ggt.httpprovider.data.HotOptionalStockNew
import com.sina.ggt.httpprovider.data.StockNewType
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockBean
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockResult
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockData
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

object WelmeVanManager {

    private var hotSubscription: Subscription? = null
    /**
     * Outside code can read the list but not replace it. Its order is insertion order, so the
     * oldest suggestions come first.
     */
    var currentLocalStockList = ArrayList<Stock>()
        private set
    /**
     * Keyed by lowercase marketCode. Every add or remove on the buffer must also update this map,
     * or later duplicates slip through or valid stocks are skipped.
     */
    private var localStockMap = HashMap<String, Stock>()
    /**
     * Half of this, 25, is the buffer size above which requestStocks skips the network.
     */
    private const val maxCount: Int = 50
    /**
     * Set when the last fetch returned an empty list, and cleared when one returns stocks.
     */
    private var needRefresh = false
    private var loading = false
    private var requesting = false

    fun addStock(context: Context, stock: Stock) {
        // This guard blocks re-entry while another method is editing the buffer.
        if(loading) {
            return
        }
        // When no more stocks can be added, only a failure toast is shown and the buffer is left
        // as it is.
        if (OptionalManager.canAddMoreStocks()) {
            OptionalManager.addStock(context, stock)
            ToastUtil.showToast(NBApplication.getInstance().resources.getString(R.string.text_added))
            loading = true
            // The added stock leaves both the buffer and the map, so it is no longer suggested.
            currentLocalStockList.remove(stock)
            localStockMap.remove(stock.marketCode.lowercase())
            // This call either republishes the remaining buffer or starts a fetch. The refresh
            // check below uses needRefresh from the last completed fetch, not from this one.
            requestStocks(false)
            notifyIfRefreshNeeded(currentLocalStockList)
            loading = false
            //占位消失
            EventBus.getDefault().post(OptionalPlaceholder())
        } else {
            ToastUtil.showToast(NBApplication.getInstance().resources.getString(R.string.add_stock_failed))
        }
    }

    fun requestStocks(alsoRemoveLocal: Boolean) {
        if(alsoRemoveLocal) {
            removeExistingStocks()
        }
        // For example, 26 buffered stocks are republished with no request, while 25 lead to a
        // fetch.
        if(currentLocalStockList.isNotEmpty() && currentLocalStockList.size > maxCount / 2) {
            EventBus.getDefault().post(WelmeVanHolder(currentLocalStockList))
            return
        }
        // Only WelmeVanSubscriber clears this flag, in onNext or onError, so one request runs at a
        // time.
        if(requesting) {
            return
        }
        requesting = true
        // Any earlier stream is dropped before the new one starts.
        unsubscribeQuietly(hotSubscription)
        val stocks = buildStockCodes()
        // The list arrives wrapped in one result. flatMap emits each HotStockBean, map turns it
        // into a Stock, and toList gathers them into a single list that is delivered on the main
        // thread.
        hotSubscription = HttpApiFactory.getNewStockApi()
            .getWelmeVan(stocks, maxCount)
            .flatMap { result ->
                extractStockList(result)
            }
            .map {
                toStock(it)
            }
            .toList().observeOn(AndroidSchedulers.mainThread())
            .subscribe(WelmeVanSubscriber())
    }

    private fun unsubscribeQuietly(s: Subscription?) {
        if(s != null && !s.isUnsubscribed) {
            s.unsubscribe()
        }
    }

    private fun buildStockCodes(): String {
        val localStocks = OptionalManager.readStocks(OptionalManager.md5Hex(OptionalManager.MarketType.ALL.label), OptionalManager.getStockStorageKey())
        var stocks = ""
        localStocks.indices.forEach { index ->
            val stock = localStocks[index]
            // For example, saved stocks with market A and symbol 1, then market B and symbol 2,
            // give "A-1,B-2". No saved stocks give an empty string.
            stocks += (if (index == 0) "" else ",") + stock.market + "-" + stock.symbol
        }
        return stocks
    }

    private fun buildStockMap(): HashMap<String, Stock> {
        val localStockMap = HashMap<String, Stock>()
        // This is built fresh from saved storage on each call. It is separate from the buffer's
        // localStockMap field.
        val stockAllList = OptionalManager.readStocks(OptionalManager.md5Hex(OptionalManager.MarketType.ALL.label), OptionalManager.getStockStorageKey())
        stockAllList.indices.forEach { index ->
            localStockMap[stockAllList[index].marketCode.lowercase()] = stockAllList[index]
        }
        return localStockMap
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        WelmeVanManager.needRefresh = needRefresh
    }

    fun notifyIfRefreshNeeded(localStocks: ArrayList<Stock>?) {
        // The event fires only when the buffer is non-empty and the last fetch found nothing new.
        if (!localStocks.isNullOrEmpty() && needRefresh) {
            EventBus.getDefault().post(WelmeVanRefreshEvent())
        }
    }

    fun removeTopStocks() {
        if(loading) {
            return
        }
        loading = true
        var i = 0
        val removed = ArrayList<Stock>()
        while (i < currentLocalStockList.size) {
            val stock = currentLocalStockList[i]
            removed.add(stock)
            localStockMap.remove(stock.marketCode.lowercase())
            // Breaking at index 2 removes at most the first three. A buffer of five loses three,
            // and a buffer of two loses both.
            if(i == 2) {
                break
            }
            i++
        }
        currentLocalStockList.removeAll(removed)
        requestStocks(false)
        loading = false
    }

    private fun addNewStocks(localStocks: ArrayList<Stock>, stocks: List<Stock>) {
        loading = true
        stocks.indices.forEach { i ->
            val stock = stocks[i]
            val key = stock.marketCode.lowercase()
            // The map is updated inside the loop, so duplicates within one response are filtered
            // as well.
            if(localStockMap[key] == null) {
                localStocks.add(stocks[i])
                localStockMap[key] = stock
            }
        }
        // The whole buffer is posted, even when nothing new was added.
        EventBus.getDefault().post(WelmeVanHolder(localStocks))
        loading = false
    }

    fun removeExistingStocks() {
        loading = true
        // This local map shadows the field. Because of that, the field has to be written through
        // the WelmeVanManager qualifier below.
        val localStockMap = buildStockMap()
        var i = 0
        val removed = ArrayList<Stock>()
        while (i < currentLocalStockList.size) {
            val stock = currentLocalStockList[i]
            val key = stock.marketCode.lowercase()
            // A buffered stock that the user has already saved is dropped from both the buffer and
            // the map.
            if (localStockMap[key] != null) {
                removed.add(stock)
                WelmeVanManager.localStockMap.remove(key)
            }
            i++
        }
        currentLocalStockList.removeAll(removed)
        loading = false
    }

    fun setRequesting(requesting: Boolean) {
        WelmeVanManager.requesting = requesting
    }

    class WelmeVanSubscriber : ApiSubscriber<List<Stock>>() {
        /**
         * A null result changes nothing except the requesting flag. An empty list marks a refresh
         * as needed, and a non-empty one appends unseen stocks.
         */
        override fun onNext(result: List<Stock>?) {
            if(result != null) {
                if(result.isNotEmpty()) {
                    setNeedRefresh(false)
                    addNewStocks(currentLocalStockList, result)
                } else {
                    setNeedRefresh(true)
                }
            }
            // Clearing the flag on every outcome lets the next requestStocks start a fetch.
            setRequesting(false)
        }

        override fun onError(error: ApiResultException?) {
            super.onError(error)
            setRequesting(false)
        }
    }

    /**
     * 从热门股票结果中截取stock列表
     */
    private fun extractStockList(r: HotStockResult<HotStockData>): rx.Observable<HotStockBean> {
        // The response must carry non-null data, because the !! dereferences it.
        return rx.Observable.from(r.data!!.stockList)
    }

    /**
     * 把 HotStockBean 转换成 Stock
     */
    private fun toStock(s: HotStockBean): Stock {
        // Only these five fields are filled from the bean. Every other Stock field keeps its
        // default.
        val stock = Stock()
        stock.ei = s.eicode
        stock.name = s.securityName
        stock.market = s.securityMarket
        stock.symbol = s.securityNo
        stock.exchange = s.exchange
        return stock
    }

    fun getHotStocks(): Observable<List<HotOptionalStock>> {
        return HttpApiFactory.getHQNewApi2().getHotStocks().flatMap {data->
            val list = data.data?.list?.let { it.filterNotNull() }
            // Null entries are dropped, and a missing list becomes an empty one, so the stream
            // always emits a list.
            val trueList: List<HotOptionalStockNew> = if (list.isNullOrEmpty()) ArrayList() else list
            Observable.just<List<HotOptionalStock>>(trueList.map {
                HotOptionalStock().also { item ->
                    item.copy(it)
                    item.checked = true
                    // Every item starts out checked. A missing rankType is treated as 0 when the
                    // type description is looked up.
                    item.type = StockNewType.getType(it.rankType ?: 0).desc
                }
            })
        }
    }
}
