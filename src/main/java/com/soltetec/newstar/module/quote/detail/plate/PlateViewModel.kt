/*
 * Loads a sector's component stocks on request: getDiagnoseHotStocks starts a coroutine in
 * viewModelScope, calls the repository, and posts the returned Resource to stocksLiveData for
 * observers.
 */
package com.soltetec.newstar.module.quote.detail.plate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.SectorComponentStocks
import kotlinx.coroutines.launch
import plate.PlateRepository

class PlateViewModel : LifecycleViewModel() {

    /**
     * The repository is created on the first call through service, not when the view model is
     * built.
     */
    private val serviceLazy: Lazy<PlateRepository> = lazy { PlateRepository() }

    private val service: PlateRepository
        get() = serviceLazy.value

    val stocksLiveData: MutableLiveData<Resource<SectorComponentStocks>> = MutableLiveData()

    fun getDiagnoseHotStocks(code: String?) {
        viewModelScope.launch {
            stocksLiveData.postValue(service.fetchSectorComponentStocks(code))
        }
    }
}
