/*
 * Loads one page of stock rankings for a sector and publishes the outcome through two LiveData
 * fields: the list itself and a network state. Each load disposes of the previous request, so a
 * slower, older response cannot overwrite a newer one. onCleared disposes of the last request as
 * well.
 */
package com.soltetec.newstar.module.quote.dragon.detail

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResultObserver
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockItem
import app.ext.orDefault
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DtICViewModel : LifecycleViewModel() {

    val rankingData = MutableLiveData<RankingBean<StockItem>?>()
    val netState = MutableLiveData<NetState>()

    private var disposable: Disposable? = null

    /**
     * index is passed through unchanged, together with a fixed count of 30.
     */
    fun loadIndustryConceptDetail(direction: String?, sortField: String?, index: Int, sectorCode: String?, tradeDate: Long?) {
        // An empty sector only clears the list. netState is left as it was, and any request still
        // in flight is not cancelled.
        if (sectorCode.isNullOrEmpty()) {
            rankingData.postValue(null)
            return
        }
        // When the caller gives none, the sort defaults to "down" on "netSum".
        val direction = direction.orDefault { "down" }
        val sortField = sortField.orDefault { "netSum" }
        disposable?.dispose()
        disposable = HttpApiFactory.getEvviTixApi()
            .fetchDtIndustryConceptDetailData(direction, sortField, index, 30, sectorCode, tradeDate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<RankingBean<StockItem>>>() {
                override fun onNext(t: Result<RankingBean<StockItem>>) {
                    if (t != null && t.isNewSuccess()) {
                        // netState is set synchronously on the main thread, while rankingData is
                        // posted. Observers therefore see the state change before the new list
                        // arrives.
                        netState.value = NetState.SUCCESS
                        rankingData.postValue(t.data)
                    } else {
                        netState.value = NetState.REFRESH_ERROR
                        rankingData.postValue(null)
                    }
                }

                // On error rankingData is left untouched, so the last list shown stays visible.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    netState.value = NetState.REFRESH_ERROR
                }
            })
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
