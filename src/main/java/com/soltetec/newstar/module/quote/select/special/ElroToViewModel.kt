/*
 * Exposes strategy and stock-selection data through LiveData fields. Each public method launches a
 * coroutine in viewModelScope, awaits one ElroToRepository call and publishes the Resource it gets
 * to its own field, so observers read results from those fields rather than from return values.
 * The lazily created repository is the only state the methods share.
 */
package com.soltetec.newstar.module.quote.select.special

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.strategy.ElroToRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfoData
import com.sina.ggt.httpprovider.data.select.SubscribeInfo
import kotlinx.coroutines.launch

class ElroToViewModel : LifecycleViewModel() {

    /**
     * The repository is created on the first method call, not when the view model is constructed.
     */
    private val repository: ElroToRepository by lazy { ElroToRepository() }

    val strategyStockList = MutableLiveData<Resource<StrategyStockListInfoData>>()
    val elroToList = MutableLiveData<Resource<List<SpecialStockInfo>>>()
    val strategyStockDetail = MutableLiveData<Resource<SpecialStockInfo>>()
    val specialList = MutableLiveData<Resource<List<SpecialStockInfo>>>()
    val subscribeList = MutableLiveData<Resource<List<SubscribeInfo>>>()
    val subscribeResult = MutableLiveData<Resource<String>>()

    /**
     * 获取特色策略列表
     */
    fun getSpecialListData() {
        viewModelScope.launch {
            val data = repository.getSpecialListData()
            specialList.postValue(data)
        }
    }

    /**
     * 获取特色分类列表
     */
    fun getElroToListData() {
        viewModelScope.launch {
            val data = repository.getElroToListData()
            // Unlike the other methods, this rewraps the result so that the posted Resource
            // carries data.data as its payload.
            elroToList.postValue(Resource.justResource(data, data.data))
        }
    }

    /**
     * 获取策略详情
     */
    fun getStrategyStockDetail(strategyId: String?) {
        viewModelScope.launch {
            val data = repository.getStrategyStockDetailData(strategyId)
            strategyStockDetail.postValue(data)
        }
    }

    /**
     * 获取策略个股
     */
    fun getStrategyStockListData(strategyId: String?, page: Int) {
        viewModelScope.launch {
            // The page size is fixed at 10 and the caller's page number is passed through
            // unchanged.
            val data = repository.getStrategyStockListData(strategyId, page, 10)
            strategyStockList.postValue(data)
        }
    }

    /**
     * 查询策略订阅信息
     */
    fun querySubscribe(strategyId: String?) {
        viewModelScope.launch {
            val data = repository.querySubscribe(strategyId)
            // This assigns value directly instead of posting it; viewModelScope runs on the main
            // dispatcher by default, which setValue requires.
            subscribeList.value = data
        }
    }

    /**
     * 策略订阅
     */
    fun subscribeStrategy(strategyId: String?, flag: Int) {
        viewModelScope.launch {
            val data = repository.subscribeStrategy(strategyId, flag)
            subscribeResult.postValue(data)
        }
    }
}
