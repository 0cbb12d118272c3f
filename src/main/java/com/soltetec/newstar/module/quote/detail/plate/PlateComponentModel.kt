/*
 * Loads the member stocks of one industry and exposes the result as LiveData. selectIndustry
 * stores the id and fires refreshTrigger. The switchMap then calls loadStocks, which asks the
 * pager for that id, registers each subscription through addDisposable and returns the fetcher's
 * data. The pager also carries an industry code set by requestMembers, and that call does not
 * start a load by itself.
 */
package com.soltetec.newstar.module.quote.detail.plate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.arch.ResourceFetcher
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.RxViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.IndustryMemberInfo
import plate.IndustryMemberPager

class PlateComponentModel : RxViewModel() {

    private val plateFundsApi: IndustryMemberPager by lazy {
        IndustryMemberPager(HttpApiFactory.getPlateFundsApi())
    }
    /**
     * Stays 0 until selectIndustry is called.
     */
    private var industryId: Int = 0

    /**
     * 刷新触发器
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * Replaced on every trigger, so it always refers to the latest fetcher.
     */
    private var currentRequest: ResourceFetcher<IndustryMemberInfo>? = null

    val memberResult: LiveData<Resource<IndustryMemberInfo>> = Transformations.switchMap(refreshTrigger) { loadStocks(it) }

    fun selectIndustry(industryId : Int){
        this.industryId = industryId
        // setValue dispatches even when the value is unchanged, so every call reloads. It has to
        // run on the main thread.
        refreshTrigger.value = true
    }

    fun isRequesting(): Boolean {
        // True only when a fetcher exists and it reports isRequestLatest.
        return currentRequest != null && currentRequest!!.isRequestLatest()
    }

    fun cancelRequest() {
        if (currentRequest != null) {
            currentRequest!!.retry()
        }
    }

    fun requestMembers(industryCode: String) {
        plateFundsApi.setIndustryCode(industryCode)
    }

    private fun loadStocks(trigger: Boolean?): LiveData<Resource<IndustryMemberInfo>>? {
        currentRequest = plateFundsApi.pageIndustryMembers(this.industryId)
        currentRequest?.updateSubscribeHook {
            it.addDisposable()
        }
        return currentRequest?.data
    }


}
