/*
 * Loads form detail data through three trigger LiveData fields and keeps a live radar feed in
 * radarInfo. Setting a trigger makes switchMap run the matching repository request and publish its
 * Resource stream. Setting a new value replaces the previous source, so observers see only the
 * latest request. Separately, subscribe registers a TechnicalFormListener on the stare connection.
 * That listener moves each radar message to the main thread and stores it only if its shapeCode
 * equals the subscribed code. One subscription is held at a time, and unsubscribe ends it.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.viewmodel

import quatalia.FormDataRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ext.MainThreadUtils
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaBean
import com.sina.ggt.httpprovider.data.aisignal.FormSignalBean
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription

/**
 * 形态详情的model
 */
class FormDetailModel : LifecycleViewModel() {

    /**
     * Created on first access through DetailRepositoryInitializer, so no repository exists until a
     * load is triggered.
     */
    private val repository: FormDataRepository by lazy(DetailRepositoryInitializer)

    //雷达数据
    val radarInfo = MutableLiveData<SignalRadarInfo>()

    private fun loadPriraLia(code: String): LiveData<Resource<FormPriraLiaBean>> =
        repository.getPriraLiaData(code).doFetchData()

    private fun loadSignal(code: String): LiveData<Resource<FormSignalBean>> =
        repository.getSignalData(code).doFetchData()

    private fun loadTradeDay(tradeDay: Long): LiveData<Resource<List<Long>>> =
        repository.getTradingDayList(tradeDay).doFetchData()

    /**
     * Holds the current radar subscription so that a later subscribe or unsubscribe can cancel it.
     */
    private var subscription: StareSubscription? = null

    private val signalCodeTrigger = MutableLiveData<String>()
    private val priraLiaTrigger = MutableLiveData<String>()

    private val tradeDayTrigger = MutableLiveData<Long>()
    /**
     * Each new code calls loadSignal, and switchMap stops forwarding the previous code's source,
     * so a late reply for an old code is not delivered.
     */
    val signalResult: LiveData<Resource<FormSignalBean>> =
        Transformations.switchMap(signalCodeTrigger) { loadSignal(it) }

    val priraLiaResult: LiveData<Resource<FormPriraLiaBean>> =
        Transformations.switchMap(priraLiaTrigger) { loadPriraLia(it) }

    val tradeDayResult: LiveData<Resource<List<Long>>> =
        Transformations.switchMap(tradeDayTrigger) { loadTradeDay(it) }

    fun unsubscribe() {
        subscription?.unSubscribe()
    }

    fun setPriraLiaTrigger(code: String?) {
        // A null code becomes an empty string and still fires a load. Setting value must happen on
        // the main thread.
        priraLiaTrigger.value = code ?: ""
    }

    fun setSignalCodeTrigger(code: String?) {
        signalCodeTrigger.value = code ?: ""
    }

    /**
     * The request is keyed by the current time in milliseconds rather than by code, so each call
     * yields a new value and a fresh trading-day request.
     */
    fun triggerTradeDay(code: String?) {
        tradeDayTrigger.value = System.currentTimeMillis()
    }

    fun subscribe(code: String) {
        // The old subscription is cancelled first, so only one listener writes to radarInfo.
        subscription?.unSubscribe()
        subscription = StareConnectionApi.subscribeTechnicalInfo(TechnicalFormListener(code,this))
    }

    private object DetailRepositoryInitializer : () -> FormDataRepository {
        override fun invoke(): FormDataRepository {
            return FormDataRepository()
        }
    }

    class TechnicalFormListener(private val code: String, private val model: FormDetailModel) :
        StareMessageListener() {
        override fun onTechnicalFormMessage(radarInfo: SignalRadarInfo) {
            // Messages arrive off the main thread, while setting LiveData.value requires the main
            // thread.
            MainThreadUtils.threadMain {
                // This drops radar messages for other shapes that share the connection.
                if (code == radarInfo.shapeCode) {
                    model.radarInfo.value = radarInfo
                }
            }
        }
    }
}
