/*
 * Drives the swipe stock-picking screen: requestData, started from init, publishes a loading state
 * to stockResult, then either an empty success when the same-day cache says everything was read,
 * or repository results with each stock flagged by optional-group membership. When the cache is
 * from today and holds plates, stocks whose generateId already appears there are dropped before
 * publishing. Otherwise a fresh entity is saved and the raw response is published. The cached
 * entity is read once, lazily, and reused for the whole ViewModel.
 */
package com.soltetec.newstar.module.select.onekey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorEntity
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorPlate
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import fund.select.clearReadFlag
import fund.select.isAllRead
import fund.select.isConditionsMarked
import fund.select.loadSelectorEntity
import fund.select.markAllRead
import fund.select.saveSelectorEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.DateUtil
import ou.TinderSelectorRepository

/**
 * desc   滑滑选股页面 ViewModel
 */
class TinderSelectorViewModel : LifecycleViewModel(){

    private val repository = TinderSelectorRepository()

    /**
     * 滑滑选股 的几页股票数据
     */
    val stockResult: MutableLiveData<Resource<List<TinderSelectorStockBean>>> = MutableLiveData()

    /**
     * 缓存的日期是否为当天
     */
    fun isCacheStale() = DateUtil.isSameDay(System.currentTimeMillis(), cachedEntity?.date ?: 0L)

    fun requestData() : Job {
        return viewModelScope.launch {
            stockResult.value = Resource.loading(emptyList())
            // Captured before the network call; isCacheStale returns true only when the cached
            // entity's date is today, and a missing entity falls back to time 0.
            var isStale = isCacheStale()
            if(isStale && cachedEntity?.list.isNullOrEmpty().not()){
                if (isAllRead()) {
                    stockResult.value = Resource.success(emptyList())
                    return@launch
                }
            }
            val api = repository.loadStocks()
            val list = api.data
            var resultDataList: List<TinderSelectorStockBean>
            if(list == null){
                stockResult.value = api
                return@launch
            }

            if(list.isNullOrEmpty()){
                stockResult.value = api
                return@launch
            }
            if (isCacheStale().not()) {
                clearReadFlag()
            }
            // The optional-group lookup key is market followed by symbol, with null parts treated
            // as empty, e.g. market "sh" and symbol "600000" give "sh600000".
            list.forEach {
                it.hasAddOptionalSelected = OptionalManager.hasCodeInGroups((it.market?:"") + (it.symbol?:""))
            }

            if(isStale && cachedEntity != null) {
                val plateList = cachedEntity?.list
                if (plateList?.isNotEmpty() == true) {
                    // 获取已缓存的板块数据
                    val plateHashMap = LinkedHashMap<Any, TinderSelectorPlate>()
                    plateList.forEach { plate ->
                        plateHashMap[plate.generateId()] = plate
                    }
                    // Keeps only stocks whose id matches no cached plate; an empty result means
                    // every plate was already seen, and the next same-day request stops early on
                    // that flag.
                    val filterList = list.filter { !plateHashMap.containsKey(it.generateId()) }
                    if (filterList.isEmpty()) {
                        // 所有板块都已经读取
                        markAllRead()
                    }

                    resultDataList = filterList
                    stockResult.value = Resource.success(resultDataList)
                    return@launch
                }
            }
            saveSelectorEntity(TinderSelectorEntity.create())

            stockResult.value = api

        }
    }

    /**
     * Declared above init so the lazy delegate exists before requestData first reads it.
     */
    private val cachedEntity by lazy { loadSelectorEntity() }

    init {
        requestData()
    }

    val firstEnterOneKeyFund: LiveData<Boolean> = liveData {
        emit(isConditionsMarked())
    }
}
