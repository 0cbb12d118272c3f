/*
 * Exposes the redeemed and virtual lists as LiveData, and a single dataTrigger drives both. Each
 * refresh() sets the trigger, and each observed switchMap then asks IntegralDataSources for a new
 * ResourceFetcher, stores it and switches to its data. As a result the hasMore and loadMore calls
 * act on the fetcher created by the latest refresh that reached an observer. The Boolean value
 * itself is ignored.
 */
package com.soltetec.newstar.module.integral.redeemed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.arch.ResourceFetcher
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.integral.DataVirtual
import com.sina.ggt.httpprovider.data.integral.RedeemedModel
import integral.source.IntegralDataSources

class RedeemedViewModel : LifecycleViewModel() {
    private val serviceDelegate by lazy {
        IntegralDataSources()
    }
    private val service get() = serviceDelegate

    /**
     * Stays null until a trigger reaches an observed switchMap; until then the hasMore methods
     * return false and the loadMore methods do nothing.
     */
    private var redeemedSource: ResourceFetcher<RedeemedModel>? = null
    private var virtualSource: ResourceFetcher<List<DataVirtual>>? = null
    private val dataTrigger = MutableLiveData<Boolean>()

    /**
     * switchMap only runs, and so only fetches, while this LiveData has an active observer.
     */
    val redeemedData: LiveData<Resource<RedeemedModel>> =
        Transformations.switchMap(dataTrigger) {
            fetchRedeemedLiveData(it)
        }

    val virtualData: LiveData<Resource<List<DataVirtual>>> =
        Transformations.switchMap(dataTrigger) {
            fetchVirtualLiveData(it)
        }

    /**
     * 生成RedeemedList和返回他的LiveData
     */
    private fun fetchRedeemedLiveData(trigger: Boolean): LiveData<Resource<RedeemedModel>>? {
        redeemedSource = service.getRedeemedSource()
        return redeemedSource?.data
    }

    /**
     * 生成VirtualList和返回他的LiveData
     */
    private fun fetchVirtualLiveData(trigger: Boolean): LiveData<Resource<List<DataVirtual>>>? {
        virtualSource = service.getVirtualSource()
        return virtualSource?.data
    }

    fun refresh() {
        // Must be called on the main thread; setting true again still emits, so every call creates
        // a new fetcher.
        dataTrigger.value = true
    }

    fun hasMoreRedeemed(): Boolean {
        return redeemedSource?.isRequestLatest() == true
    }

    fun hasMoreVirtual(): Boolean {
        // True only when a virtual fetcher exists and its isRequestLatest() returns true.
        return virtualSource?.isRequestLatest() == true
    }

    fun loadMoreRedeemed() {
        redeemedSource?.retry()
    }

    fun loadMoreVirtual() {
        // Calls retry() on the current fetcher; with no fetcher yet the call does nothing.
        virtualSource?.retry()
    }

}
