/*
 * Supplies data for the trade screen. It builds the tab list from a remote-config JSON string and
 * falls back to TradeTabType defaults when parsing fails. It loads the first banner for each of
 * two positions into LiveData. It also serves a fund-manager list that reloads whenever a new
 * request is pushed into its trigger.
 */
package com.soltetec.newstar.module.trade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.module.fund.FundMainViewModel
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.fund.FundManagerInfo
import com.sina.ggt.httpprovider.data.fund.FundManagerRequest
import com.sina.ggt.httpprovider.data.fund.TradeTabBean
import com.sina.ggt.httpprovider.data.fund.TradeTabResult
import app.util2.RemoteConfig
import loadmore.LoadMoreRepository

class TradeMainModel : FundMainViewModel() {

    private val loadMoreRepository by lazy { LoadMoreRepository() }

    fun loadDorvaDex() {
        // Only the first banner is used. An empty list or a failed load still emits an empty
        // BannerData, so the fragment's observer runs either way.
        BannerRepository.loadBannerList(ContentType2.ACTIVITY_TYPE.value,
                BannerPosition.HXG_JJJYYM_AD.value,
                onSuccess = {
                    if (it.isNotEmpty()) {
                        dorvaDexData.value = it[0]
                    } else {
                        dorvaDexData.value = BannerData()
                    }
                },
                fail = {
                    dorvaDexData.value = BannerData()
                })
    }

    fun loadTradeBanner() {
        // Same flow as loadDorvaDex, but for the trade banner position.
        BannerRepository.loadBannerList(ContentType2.ACTIVITY_TYPE.value,
                BannerPosition.HXG_AGMNJY_AD.value,
                onSuccess = {
                    if (it.isNotEmpty()) {
                        tradeBannerData.value = it[0]
                    } else {
                        tradeBannerData.value = BannerData()
                    }
                },
                fail = {
                    tradeBannerData.value = BannerData()
                })
    }

    //基金经理列表
    private val managerInfoTrigger = MutableLiveData<FundManagerRequest>()
    private val activity = MutableLiveData<Any>()
    /**
     * switchMap starts one repository load for each new trigger value, and the result follows only
     * the latest request.
     */
    private val managerInfoResult: LiveData<Resource<List<FundManagerInfo>>> = Transformations.switchMap(managerInfoTrigger) {
        loadMoreRepository.loadFundManagerList(it.pageNo, it.order, it.orderField)
    }

    private var dorvaDexData = MutableLiveData<BannerData>()
    private var tradeBannerData = MutableLiveData<BannerData>()

    fun getDorvaDexLiveData(): MutableLiveData<BannerData> {
        return dorvaDexData
    }

    fun getTradeBannerLiveData(): MutableLiveData<BannerData> {
        return tradeBannerData
    }

    private fun loadTabResult(): TradeTabResult? {
        val remoteData = RemoteConfig.getTradeFundTab(getActivityContext())
        // Any parse exception yields null, which getTradeTabs replaces with the default tabs.
        return try {
            Gson().fromJson(remoteData, object : TypeToken<TradeTabResult>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getTradeTabs(): MutableList<TradeTabBean> {
        val tabResult = loadTabResult()
        if (tabResult == null) {
            return TradeTabType.toTradeTabs()
        }
        // A copy of the parsed data is returned as a mutable list.
        return tabResult.data.toMutableList()
    }

    fun managerInfo(): LiveData<Resource<List<FundManagerInfo>>> = managerInfoResult

    /**
     * 基金经理
     */
    fun requestManagerInfo(pageNo:Int,order:String,orderField:String) {
        // Setting the trigger starts a manager-list load through switchMap once managerInfo() has
        // an observer.
        managerInfoTrigger.value = FundManagerRequest(pageNo, order = order, orderField = orderField)
    }

}
