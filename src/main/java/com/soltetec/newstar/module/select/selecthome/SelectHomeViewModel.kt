/*
 * Supplies data to the select home screen. Each public fetch method starts a coroutine in
 * viewModelScope and calls one of two lazily created repositories. It then publishes the result to
 * that method's own LiveData, which the screen observes. The methods share no state, so they can
 * be called in any order. Results arrive asynchronously, and a call is dropped if the ViewModel is
 * cleared before it finishes.
 */
package com.soltetec.newstar.module.select.selecthome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.repository.RecommendRepository
import app.select.home.SelectHomeRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.httpprovider.data.nordebex.BlacklistData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstitutionData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.ReportDateInfo
import kotlinx.coroutines.launch

/**
 * 选股主页vm
 *
 */
class SelectHomeViewModel : LifecycleViewModel() {
    /**
     * Built on first access, so neither repository exists until a fetch method first needs it.
     */
    val selectRepository by lazy { SelectHomeRepository() }
    val hotIndustryRepository by lazy { RecommendRepository() }

    /**
     * These LiveData fields hold the repository's Resource wrapper as it was returned. Only
     * windGapLiveData holds plain data.
     */
    val blacklistLiveData = MutableLiveData<Resource<MutableList<BlacklistData>>>()
    //北向资金
    val northCapitalLiveData = MutableLiveData<Resource<NorthCapitalData>>()

    val instTypeLiveData = MutableLiveData<Resource<InstTypeData>>()

    val institutionLiveData = MutableLiveData<Resource<InstitutionData>>()

    val reportDateLiveData = MutableLiveData<Resource<MutableList<ReportDateInfo>>>()



    var windGapLiveData = MutableLiveData<List<WindGapBean>>()
    /**
     * 获取风口数据
     */
    fun fetchHotIndustryData() {
        viewModelScope.launch {
            // Only the data part of the result is kept. Assigning value directly is allowed
            // because viewModelScope runs on the main thread.
            hotIndustryRepository.fetchHotFocus().data.let {
                windGapLiveData.value = it
            }
        }
    }
    /**
     * 获取上榜答题数据
     */
    fun getNordeBexNewestData() {
        viewModelScope.launch {
            val reponse = selectRepository.getBlacklistData()
            // postValue hands the value to the main thread. If two calls finish before it runs,
            // observers see only the later result.
            blacklistLiveData.postValue(reponse)
        }
    }

    /**
     * 获取机构持仓类型数据
     */
    fun getInstTypeData() {
        viewModelScope.launch {
            val response = selectRepository.getInstTypeInfo()
            instTypeLiveData.postValue(response)
        }
    }

    /**
     * 获取机构持仓数据
     */
    fun getInstitutionData(reportId:Long,kindCode:String) {
        viewModelScope.launch {
            // Each call starts its own request, so overlapping calls post in the order they
            // finish, not the order they were made.
            val response = selectRepository.getInstitutionData(reportId,kindCode)
            institutionLiveData.postValue(response)
        }
    }

    /**
     * 获取北向资金数据
     */
    fun getNorthwardCapitalList(reportId:Long,sortField:String,sortType:String,page:Int,pageSize:Int){
        viewModelScope.launch {
            // The caller's report, sort and paging arguments are passed through unchanged, and the
            // last argument is always 0.
            val response = selectRepository.getNorthwardCapitalList(reportId,sortField,sortType,page,pageSize,0)
            northCapitalLiveData.postValue(response)
        }
    }

    /**
     * 获取机构报告年份数据
     */
    fun getReportDate(kindCode:String,type:Int){
        viewModelScope.launch {
            val response = selectRepository.getReportDate(kindCode,type)
            reportDateLiveData.postValue(response)
        }
    }
}
