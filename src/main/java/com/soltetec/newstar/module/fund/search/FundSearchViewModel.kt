package com.soltetec.newstar.module.fund.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.fund.HotSellFundData
import com.sina.ggt.httpprovider.data.search.SearchResult
import app.fund.search.FundSearchRepository
import kotlinx.coroutines.isActive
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
     * A new call cancels the one still in flight, so only the latest request's result is posted.
     */
    fun searchFund(keyword: String, pageNum: Int) {
        requestExclusive({
            val searchResultData = repository.getSearchResultData(keyword, pageNum)
            // postValue can be called off the main thread. If several values are posted before
            // dispatch, only the last one is delivered. A cancelled request comes back as an error
            // Resource, which is not posted.
            if (isActive) searchResultLiveData.postValue(searchResultData)
        })
    }

    /**
     * Created on first use by either load method.
     */
    private val repository by lazy { FundSearchRepository() }
}
