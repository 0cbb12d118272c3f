/*
 * Loads four kinds of hot-money data from a HotMoneyRepository and exposes each result through its
 * own LiveData. Every fetch method starts a coroutine with launchInScope, waits for one repository
 * call and posts the returned Resource. Observers on the main thread therefore see the result
 * later, and the four streams never depend on each other's order.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import androidx.lifecycle.MutableLiveData
import app.department.HotMoneyRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import com.sina.ggt.httpprovider.data.dragon.DtBusiDtBasicData
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import com.sina.ggt.httpprovider.data.quote.SecurityItem

/**
 * 热钱风向标 ViewModel
 */
class HotMoneyViewModel : LifecycleViewModel() {

    /**
     * The repository is created on the first fetch and then shared by all of them.
     */
    private val repository: HotMoneyRepository by lazy {
        HotMoneyRepository()
    }

    /**
     * postValue is used because results arrive inside launched coroutines; if two results are
     * posted before the main thread runs, observers receive only the later one.
     */
    var securityItemLiveData: MutableLiveData<Resource<SecurityItem>> = MutableLiveData()
    var operationDetailLiveData: MutableLiveData<Resource<List<DtDetailData>>> = MutableLiveData()
    var netBuyTrendLiveData: MutableLiveData<Resource<List<BuySellTrendData>>> = MutableLiveData()
    var basicInfoLiveData: MutableLiveData<Resource<DtBusiDtBasicData>> = MutableLiveData()

    /**
     * 基础信息查询
     */
    fun fetchBasicInfoData(code: String, category: String) {
        launchInScope {
            basicInfoLiveData.postValue(repository.fetchBasicInfoData(code, category))
        }
    }

    /**
     * 游资数据查询
     */
    fun fetchInstitutionListData(institutionId: Long? = null) {
        // When called with no argument, null is passed straight to the repository.
        launchInScope {
            securityItemLiveData.postValue(repository.fetchInstitutionListData(institutionId))
        }
    }

    /**
     * 净买额趋势
     */
    fun fetchNetBuyTrend(code: String, category: String) {
        launchInScope {
            netBuyTrendLiveData.postValue(repository.fetchNetTrendData(code, category))
        }
    }

    /**
     * 操作明细数据查询
     */
    fun fetchOperationDetailData(code: String, category: String, pageNo: Int, pageSize: Int) {
        launchInScope {
            operationDetailLiveData.postValue(
                repository.fetchOperationDetailData(
                    code,
                    category,
                    pageNo,
                    pageSize
                )
            )
        }
    }
}
