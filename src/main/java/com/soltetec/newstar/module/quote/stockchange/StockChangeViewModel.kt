/*
 * Drives the stock-change panel. Each request method writes a parameter object into a private
 * MutableLiveData trigger. A matching Transformations.switchMap turns each new value into a fresh
 * repository call and exposes the result as public LiveData. Results only flow while that public
 * LiveData is observed, and a newer request replaces the previous source. Live stock-change
 * messages arrive separately, through a subscription started by subscribeStockChanges and ended
 * through unsubscribe.
 */
package com.soltetec.newstar.module.quote.stockchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.httpprovider.data.stockchange.StockAbnormalRequest
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeRequest
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription
import app.ext.MainThreadUtils as QuoteEvent
import app.stockchange.StockChangeRepository
import java.util.Locale

/**
 * 功能描述：异动面板相关的ViewModel
 */
class StockChangeViewModel : LifecycleViewModel() {

    /**
     * The repository is built on first use, which happens only when one of the switchMap functions
     * runs.
     */
    private val repositoryLazy = lazy { StockChangeRepository() }
    private val repository: StockChangeRepository
        get() = repositoryLazy.value

    /**
     * Holds the latest pushed stock-change message; it is written only on the main thread.
     */
    val stockChangeLiveData = MutableLiveData<StockChangeInfo>()

    var stockChangeSubscription: StareSubscription? = null
    var abnormalSubscription: StareSubscription? = null

    /**
     * Each trigger below feeds one switchMap; setting a value starts the matching fetch, and the
     * fetch function receives that value as its only input.
     */
    private val hsRequest = MutableLiveData<StockChangeRequest>()
    private val optionalRequest = MutableLiveData<StockChangeRequest>()
    private val stockAbnormalRequest = MutableLiveData<StockAbnormalRequest>()
    private val relatedAbnormalRequest = MutableLiveData<StockAbnormalRequest>()
    private val abnormalTypeTrigger = MutableLiveData<Boolean>()
    private val relatedStockTrigger = MutableLiveData<Stock>()


    /**
     * toMutableList copies the categories into a new mutable list for the repository; a null
     * category list stays null.
     */
    private fun fetchHsStockChanges(request: StockChangeRequest) = repository.getHsStockChanges(
            request.endTime, request.limit, request.categories?.toMutableList())

    private fun fetchOptionalStockChanges(request: StockChangeRequest) =
            repository.getOptionalStockChanges(request.endTime, request.limit,
                    request.categories?.toMutableList(), request.stocks)

    private fun fetchRelatedStockChanges(request: StockAbnormalRequest) =
            repository.getRelatedStockChanges(request.endTime, request.market,
                    request.symbol, request.categories?.toMutableList())

    /**
     * switchMap drops the previous repository LiveData when a new trigger value arrives, so only
     * the newest request's result reaches observers.
     */
    val relatedStocks = Transformations.switchMap(relatedStockTrigger) { fetchRelatedStocks(it) }
    val hsStockChanges = Transformations.switchMap(hsRequest) { fetchHsStockChanges(it) }
    val optionalStockChanges = Transformations.switchMap(optionalRequest) { fetchOptionalStockChanges(it) }

    val stockAbnormalChanges = Transformations.switchMap(stockAbnormalRequest) { fetchStockAbnormal(it) }
    val relatedStockAbnormalChanges = Transformations.switchMap(relatedAbnormalRequest) { fetchRelatedStockChanges(it) }

    /**
     * The market code is lowercased with the default locale before the call, so "SH" becomes "sh".
     */
    private fun fetchRelatedStocks(stock: Stock) = repository.getRelatedStocks(stock.market.lowercase(Locale.getDefault()), stock.symbol)

    private fun fetchStockAbnormal(request: StockAbnormalRequest) =
            repository.getStockAbnormal(request.endTime, request.market, request.symbol, request.categories?.toMutableList())

    val abnormalTypes = Transformations.switchMap(abnormalTypeTrigger) { fetchAbnormalTypes(it) }

    /**
     * The Boolean is ignored; it exists only so abnormalTypeTrigger can fire, and each setValue
     * runs getAbnormalTypes again.
     */
    private fun fetchAbnormalTypes(trigger: Boolean) = repository.getAbnormalTypes()

    fun subscribeStockChanges() {
        // Ends any earlier subscription first, so repeated calls keep at most one listener alive.
        stockChangeSubscription?.unSubscribe()
        stockChangeSubscription = StareConnectionApi.subscribeStockChangeInfo(object : StareMessageListener() {
            override fun onStockChangeMessage(model: StockChangeInfo) {
                // LiveData.value may only be set on the main thread, so the message is handed to
                // QuoteEvent.runOnMainThread instead of being assigned directly in the callback.
                QuoteEvent.runOnMainThread {
                    stockChangeLiveData.value = model
                }
            }
        })
    }

    /**
     * Ends both subscriptions without clearing the fields; a later subscribeStockChanges call
     * unsubscribes the old one again before replacing it.
     */
    fun unsubscribe() {
        stockChangeSubscription?.unSubscribe()
        abnormalSubscription?.unSubscribe()
    }
    fun requestAbnormalTypes() {
        abnormalTypeTrigger.value = true
    }

    fun requestHsStockChanges(endTime: Long?, limit: Int, categories: List<CategoryInfo>?) {
        hsRequest.value = StockChangeRequest(endTime, limit, categories)
    }

    fun requestOptionalStockChanges(endTime: Long?, categories: List<CategoryInfo>?, stocks: List<Stock>?) {
        // The page size is fixed at 30 here, unlike requestHsStockChanges, where the caller passes
        // the limit.
        optionalRequest.value = StockChangeRequest(endTime, limit = 30, categories, stocks)
    }

    fun requestRelatedStocks(stock: Stock) {
        relatedStockTrigger.value = stock
    }

    /**
     * 请求个股的异动信息
     * @param related 是否请求的关联股
     */
    fun requestStockAbnormal(related: Boolean, endTime: Long?, market: String, symbol: String, categories: List<CategoryInfo>?) {
        // related selects which trigger is set, so related-stock results arrive on
        // relatedStockAbnormalChanges and the stock's own results on stockAbnormalChanges; both
        // use a limit of 30.
        if (related) {
            relatedAbnormalRequest.value = StockAbnormalRequest(endTime, 30, market, symbol, categories)
        } else {
            stockAbnormalRequest.value = StockAbnormalRequest(endTime, 30, market, symbol, categories)
        }
    }
}
