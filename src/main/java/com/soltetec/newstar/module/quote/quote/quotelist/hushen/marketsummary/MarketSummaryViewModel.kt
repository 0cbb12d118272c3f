/*
 * Holds two LiveData streams of capital-flow lists, one for north-bound flow and one for main
 * flow, for the summary screen to observe. Each stream is fed both by a live quotation
 * subscription and by a one-shot repository load, and both sources post to the same LiveData.
 * Observers therefore see whichever result arrived last. Subscriptions are renewed on each resume
 * and released when the ViewModel is cleared.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.MainFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.quotation.QuotationConnectionApi
import kotlinx.coroutines.launch
import app.chart3.NorthwardCapitalRepository

class MarketSummaryViewModel : LifecycleViewModel() {

    /**
     * Created only when a load method first runs, so a screen that only subscribes never builds
     * the repository.
     */
    private val flowRepositoryLazy = lazy { NorthwardCapitalRepository() }
    private val flowRepository by flowRepositoryLazy

    private var northSubscription: CommonSubscription? = null
    private var mainSubscription: CommonSubscription? = null
    val northFlowLiveData = MutableLiveData<Resource<List<NorthFlowInfo>>>()
    val mainFlowLiveData = MutableLiveData<Resource<List<MainFlowInfo>>>()

    /**
     * Subscribes whatever the value of resumed, and every call replaces the previous
     * subscriptions.
     */
    override fun onResumed(resumed: Boolean) {
        super.onResumed(resumed)
        subscribeNorthCapital()
        subscribeMainInflow()
    }

    override fun onCleared() {
        super.onCleared()
        QuotationConnectionApi.unSub(northSubscription)
        QuotationConnectionApi.unSub(mainSubscription)
    }

    /**
     * Drops the old subscription before making a new one, so repeated resumes do not leave two
     * listeners posting the same data. postValue lets the listener hand results over from any
     * thread.
     */
    fun subscribeNorthCapital() {
        QuotationConnectionApi.unSub(northSubscription)
        northSubscription = QuotationConnectionApi.northHSCapital(object: IMessageListener<MqResult<List<NorthFlowInfo>>>() {
            override fun onMessage(mqResult: MqResult<List<NorthFlowInfo>>) {
                northFlowLiveData.postValue(Resource.success(mqResult.data))
            }
        })
    }

    fun subscribeMainInflow() {
        QuotationConnectionApi.unSub(mainSubscription)
        mainSubscription = QuotationConnectionApi.mainInflow(object: IMessageListener<MqResult<List<MainFlowInfo>>>() {
            override fun onMessage(mqResult: MqResult<List<MainFlowInfo>>) {
                mainFlowLiveData.postValue(Resource.success(mqResult.data))
            }
        })
    }

    /**
     * Posts whatever Resource the repository returns, with no status check, through the same
     * LiveData the subscription uses.
     */
    fun loadMainFlowInfo() {
        viewModelScope.launch {
            val resource = flowRepository.getMainFlowInfoList()
            mainFlowLiveData.postValue(resource as Resource<List<MainFlowInfo>>)
        }
    }

    fun loadNorthFlowInfo() {
        viewModelScope.launch {
            val resource = flowRepository.getNorthFlowInfoList()
            northFlowLiveData.postValue(resource as Resource<List<NorthFlowInfo>>)
        }
    }

}
