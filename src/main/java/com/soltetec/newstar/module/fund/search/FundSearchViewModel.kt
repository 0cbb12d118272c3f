package com.soltetec.newstar.module.fund.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.fund.HotSellFundData
import com.sina.ggt.httpprovider.data.search.SearchResult
import app.fund.search.FundSearchRepository
import kotlinx.coroutines.launch

class FundSearchViewModel : LifecycleViewModel() {

    val hotSellLiveData = MutableLiveData<Resource<HotSellFundData>>()
    val searchResultLiveData = MutableLiveData<Resource<SearchResult>>()

    fun loadHotSellList() {
        viewModelScope.launch {
            val result = repository.getHotSellInfo()
            hotSellLiveData.postValue(result)
        }
    }

    /**
     * Calls are neither cancelled nor serialized. Each result is posted when its request
     * completes, whatever order the requests were made in.
     */
    fun searchFund(keyword: String, pageNum: Int) {
        viewModelScope.launch {
            val searchResultData = repository.getSearchResultData(keyword, pageNum)
            // postValue can be called off the main thread. If several values are posted before
            // dispatch, only the last one is delivered.
            searchResultLiveData.postValue(searchResultData)
        }
    }

    /**
     * Created on first use by either load method.
     */
    private val repository by lazy { FundSearchRepository() }
}
