/*
 * Holds three LiveData streams of Resource<NorthStarMap>: map, paged list and search results. Each
 * stream is filled by one method that launches a coroutine in viewModelScope, awaits the
 * repository call and posts whatever Resource it returns. Pending requests are cancelled when the
 * ViewModel is cleared.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.northstar.NorthStarRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.northstar.NorthStarMap
import kotlinx.coroutines.launch

class NorthStarMapViewModel : LifecycleViewModel() {

    /**
     * The repository is created on the first request.
     */
    private val service by lazy {
        NorthStarRepository()
    }

    val northStarMapLiveData = MutableLiveData<Resource<NorthStarMap>>()
    val northStarListLiveData = MutableLiveData<Resource<NorthStarMap>>()
    val searchLiveData = MutableLiveData<Resource<NorthStarMap>>()

    /**
     * Only delegates to the base class.
     */
    override fun onResumed(resumed: Boolean) {
        super.onResumed(resumed)
    }

    fun getNorthStarList(
        type: Int?,
        page: Int?,
        pageSize: Int?,
        keyword: String?,
        isRefresh: Boolean
    ) {
        viewModelScope.launch {
            // postValue delivers on the main thread. If two results are posted before delivery,
            // only the later one reaches observers.
            northStarListLiveData.postValue(
                service.getNorthStarList(
                    type,
                    page,
                    pageSize,
                    keyword,
                    isRefresh
                )
            )
        }
    }

    /**
     * 北极星地图
     */
    fun getNorthStarMap(type: Int? = 0, page: Int? = 15, pageSize: Int? = 15) {
        viewModelScope.launch {
            northStarMapLiveData.postValue(service.getNorthStar(type, page, pageSize))
        }
    }

    /**
     * 搜索列表
     */
    fun searchNorthStarList(type: Int?, page: Int?, pageSize: Int?) {
        viewModelScope.launch {
            searchLiveData.postValue(service.getSearchNorthStarList(type, page,pageSize))
        }
    }

}
