/*
 * Fetches one page of fund results from the repository in a coroutine on viewModelScope and
 * publishes the Resource through resultLiveData, which the list activity observes. Each call
 * launches its own coroutine, so overlapping requests publish in the order they finish.
 */
package com.soltetec.newstar.module.select.fund.result.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.select.fund.FunResultListResult
import brivono.FundResultListRepository
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 基金精选列表VM
 *
 */
class FundResultListViewModel : LifecycleViewModel() {

    val repository = FundResultListRepository()

    /**
     * 基金精选列表数据
     */
    val resultLiveData = MutableLiveData<Resource<FunResultListResult>>()

    /**
     *  基金列表筛选
     */
    @Suppress("LongParameterList")
    fun requestFundResultList(
        page: Int,
        pageSize: Int,
        symbol: String?,
        market: String?,
        key: String?,
        listType: Boolean
    ) {
        viewModelScope.launch {
            // Page is clamped to at least 1, so a page of 0 is sent as 1.
            val resultList = repository.fetchFundResultList(max(1, page), pageSize, symbol, market, key, listType)
            resultLiveData.value = resultList
        }
    }

}
