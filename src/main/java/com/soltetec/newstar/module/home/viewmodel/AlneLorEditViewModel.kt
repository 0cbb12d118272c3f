/*
 * Loads the full AlneLor list and sends the ids of a given item list back to the server, exposing
 * each result as a Resource in its own LiveData. fetchAllLists and iconSync each launch a
 * coroutine in viewModelScope, run the call through BaseRepository().request and store the
 * outcome, sharing only the lazily created NewHomeApi.
 */
package com.soltetec.newstar.module.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.NewHomeApi
import com.sina.ggt.httpprovider.data.home.AlneLorData
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.data.home.AlneLorIconSyncRequest
import app.ext.orZero
import kotlinx.coroutines.launch
import app.base.mvvm.BaseRepository

class AlneLorEditViewModel : LifecycleViewModel() {

    /**
     * Built on first access to api, so creating the view model makes no factory call.
     */
    private val apiHolder = lazy { HttpApiFactory.getNewHomeApi() }
    private val api: NewHomeApi
        get() = apiHolder.value

    private val _alneLorLiveData = MutableLiveData<Resource<AlneLorData>>()
    val alneLorLiveData: MutableLiveData<Resource<AlneLorData>>
        get() = _alneLorLiveData

    private val _iconSyncLiveData = MutableLiveData<Resource<Any>>()
    val iconSyncLiveData: MutableLiveData<Resource<Any>>
        get() = _iconSyncLiveData

    fun fetchAllLists() {
        viewModelScope.launch {
            // Assigned with value, which needs the main thread; viewModelScope runs on the main
            // dispatcher.
            _alneLorLiveData.value = BaseRepository().request { api.fetchKKAllList() }
        }
    }

    fun iconSync(dataList: List<AlneLorDataItem>) {
        // Ids are collected in list order with orZero applied, duplicates kept; an empty list
        // sends an empty id list.
        val selectId: MutableList<Int> = mutableListOf()
        dataList.forEach { item ->
            selectId.add(item.id.orZero())
        }
        // The id list is built before launching, so the request sees the list as it was at call
        // time.
        viewModelScope.launch {
            _iconSyncLiveData.value =
                BaseRepository().request { api.kongKongIconSync(AlneLorIconSyncRequest(selectId)) }
        }
    }
}
