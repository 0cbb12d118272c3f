/*
 * Loads three kinds of dragon data over HTTP and publishes each result through its own LiveData
 * for observers. Each loader wraps one API call in request and publishes result.data only when the
 * response reports success and carries data. Otherwise it publishes a fallback, both from its else
 * branch and from the second block passed to request. That fallback is an empty list for the
 * symbol ids and null for the K-line quotes and the on-list info, so observers of those two
 * streams must handle null.
 */
package com.soltetec.newstar.module.quote.dragon.individual.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.quote.DragonQuote
import com.sina.ggt.httpprovider.data.quote.IndividualDragonDataList

class IndividualDragonViewModel : LifecycleViewModel() {
    /**
     * The mutable holders stay private, and the getters expose them as read-only LiveData.
     */
    private val symbolIdsLiveData = MutableLiveData<List<Long>>()
    private val individualDataLiveData = MutableLiveData<IndividualDragonDataList>()
    private val dragonQuotesLiveData = MutableLiveData<List<DragonQuote>>()

    fun getSymbolIdList(): LiveData<List<Long>> = symbolIdsLiveData

    fun getIndividualDragonList(symbol: String, marker: String) {
        request({
            val result = HttpApiFactory.getEvviTixApi().queryDragonHistoryList(symbol, marker)
            if (result.isNewSuccess() && result.data != null) {
                // Assigning value rather than calling postValue means these blocks must run on the
                // main thread, as LiveData.setValue requires.
                symbolIdsLiveData.value = result.data
            } else {
                symbolIdsLiveData.value = emptyList()
            }
        }, {
            symbolIdsLiveData.value = emptyList()
        })
    }

    /**
     * 获取k线数据
     * @param symbol
     * @param marker
     * @param num
     * @param startTimestamp
     * @param endTimestamp
     */
    fun getKlineHistoryList(
        symbol: String,
        marker: String,
        num: Int?,
        startTimestamp: Long,
        endTimestamp: Long
    ) {
        // num may be null and is passed to the API unchanged, together with both timestamps.
        request({
            val result = HttpApiFactory.getEvviTixApi().getKlineHistoryList(
                symbol, marker, num, startTimestamp, endTimestamp
            )
            if (result.isNewSuccess() && result.data != null) {
                dragonQuotesLiveData.value = result.data
            } else {
                // Null rather than an empty list marks a failed or empty K-line load.
                dragonQuotesLiveData.value = null
            }
        }, {
            dragonQuotesLiveData.value = null
        })
    }

    fun getOnListInfo(symbol: String, marker: String, date: Long) {
        request({
            val result = HttpApiFactory.getEvviTixApi().queryOnTheListInfo(symbol, marker, date)
            if (result.isNewSuccess() && result.data != null) {
                individualDataLiveData.value = result.data
            } else {
                individualDataLiveData.value = null
            }
        }, {
            individualDataLiveData.value = null
        })
    }

    fun getIndividualDataList(): LiveData<IndividualDragonDataList> = individualDataLiveData
    fun getDragonQuotes(): LiveData<List<DragonQuote>> = dragonQuotesLiveData
}
