/*
 * Serves three paged lists of stare alerts and two live MQTT feeds. Each request method sets a
 * params LiveData, and switchMap turns the newest params into a fresh repository call, so
 * observers see only the latest request's Resource. The subscribe methods register listeners that
 * filter messages and post them to stockUpdates or individualUpdates; onDestroy cancels both. The
 * watchlist filter reads optionalSymbols, loaded at construction and reloadable through
 * loadOptionalSymbols.
 */
package com.dalvazo.staremarket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.router.AppServiceRouter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.stare.StareIndividualParamBody
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import com.sina.ggt.httpprovider.data.stare.StareParamBody
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription
import stare.StareRepository
import stare.ui.getSymbols

class StareViewModel : LifecycleViewModel() {
  private var hotParams = MutableLiveData<StareParamBody>()
  /**
   * Setting new params drops the previous repository source and observes the new one.
   */
  val hotStocks: LiveData<Resource<List<StareMarketModel>>> = Transformations.switchMap(hotParams) { repository.getWelmeVanAbnormal(it) }

  private var individualParams = MutableLiveData<StareIndividualParamBody>()
  val individualStocks: LiveData<Resource<List<StareMarketModel>>> = Transformations.switchMap(individualParams) { repository.getIndividualStockAbnormal(it) }

  private var optionalParams = MutableLiveData<StareParamBody>()
  val optionalStocks: LiveData<Resource<List<StareMarketModel>>> = Transformations.switchMap(optionalParams) { repository.getOptionalStockAbnormal(it) }

  val stockUpdates = MutableLiveData<StareMarketModel>()
  private var hotSubscription: StareSubscription? = null
  private var individualSubscription: StareSubscription? = null

  val individualUpdates = MutableLiveData<StareMarketModel>()

  private val repository by lazy { StareRepository() }

  /**
   * Read when each message arrives, so a reload takes effect without resubscribing.
   */
  private var optionalSymbols: List<String>? = listOf()

  init {
    loadOptionalSymbols()
  }

  // 订阅单个股票
  fun subscribeIndividualStock(stock: Stock?) {
    // Ends any earlier listener so only one per-stock feed runs at a time.
    unsubscribeIndividualStock()
    individualSubscription = StareConnectionApi.subscribeStareMarketInfo(object : StareMessageListener() {
      override fun onStareMqttMessage(model: StareMarketModel?) {
        // Both symbols must be non-null and equal; a null stock never matches.
        if (stock?.symbol != null && model?.symbol != null && stock.symbol == model.symbol) {
          // postValue works off the main thread; if several messages post before the main thread
          // runs, observers get only the last.
          individualUpdates.postValue(model)
        }
      }
    })
  }

  // 订阅mqtt，只推送热搜股或自选股的消息
  fun subscribeMarketFeed() {
    unsubscribeMarketFeed()
    hotSubscription = StareConnectionApi.subscribeStareMarketInfo(object : StareMessageListener() {
      override fun onStareMqttMessage(model: StareMarketModel?) {
        // Hot-search messages always pass; others pass only when their symbol is in
        // optionalSymbols. With symbols [A, B], a non-hot message for C is dropped, a hot one for
        // C is posted.
        if (model?.isHotSearch != true) {
          // An empty or null list drops every non-hot message, as happens when logged out.
          if (optionalSymbols.isNullOrEmpty()) {
            return
          }
          if (optionalSymbols?.contains(model?.symbol) != true) {
            return
          }
        }
        stockUpdates.postValue(model)
      }
    })
  }

  fun unsubscribeIndividualStock() {
    individualSubscription?.unSubscribe()
  }

  fun unsubscribeMarketFeed() {
    hotSubscription?.unSubscribe()
  }

  override fun onDestroy() {
    super.onDestroy()
    unsubscribeMarketFeed()
    unsubscribeIndividualStock()
  }

  fun requestHotStocks(lastAlertTime: Long?) {
    // setValue must run on the main thread; the fixed 20 goes with the lastAlertTime cursor.
    hotParams.value = StareParamBody(lastAlertTime, 20)
  }

  fun requestIndividualStocks(lastAlertTime: Long?, market: String, symbol: String) {
    individualParams.value = StareIndividualParamBody(lastAlertTime, 20, market, symbol)
  }

  fun requestOptionalStocks(lastAlertTime: Long?) {
    optionalParams.value = StareParamBody(lastAlertTime, 20)
  }

  fun loadOptionalSymbols() {
    // A logged-out user gets an empty list; call this again after login so the watchlist filter
    // sees the user's symbols.
    optionalSymbols = if (AppServiceRouter.getAppService().isLogin) {
      getSymbols()
    } else {
      emptyList()
    }
  }
}
