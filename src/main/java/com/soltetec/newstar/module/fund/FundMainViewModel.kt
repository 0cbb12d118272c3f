/*
 * Exposes the fund home screen's data as LiveData, each stream driven by its own private trigger
 * through Transformations.switchMap. A request method sets a trigger value, and switchMap then
 * calls the matching FundRepository fetch and switches the public LiveData over to the returned
 * source. Nothing is fetched until a request method is called and the public LiveData is observed.
 * Calling a request again starts a fresh fetch whose source replaces the earlier one.
 */
package com.soltetec.newstar.module.fund

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.banner3.BannerPosition
import app.banner3.ContentType2 as BannerType
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import com.sina.ggt.httpprovider.data.fund.FundAssetsModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionParamsBody
import fund.FundRepository

open class FundMainViewModel : LifecycleViewModel() {

    /**
     * Created on first use, which happens inside a switchMap lambda once a stream is triggered and
     * observed.
     */
    private val repository: FundRepository by lazy { FundRepository() }

    // 基金宝图标
    private val fundBoxTrigger = MutableLiveData<Boolean>()
    val fundBoxList: LiveData<Resource<List<IconListInfo>>> =
        Transformations.switchMap(fundBoxTrigger) {
            repository.fetchIconList()
        }

    // 基金我的资产
    private val fundAssetsTrigger = MutableLiveData<Boolean>()
    val fundAssetsData: LiveData<Resource<FundAssetsModel>> =
        Transformations.switchMap(fundAssetsTrigger) {
            repository.fetchFundAssets()
        }

    // banner轮播图
    private val dorvaDexTrigger = MutableLiveData<Boolean>()
    val bannerData: LiveData<Resource<List<BannerData>>> =
        Transformations.switchMap(dorvaDexTrigger) {
            repository.fetchBanners(
                BannerType.ACTIVITY_TYPE.value,
                BannerPosition.BANNER_FUND_AD.value,
            )
        }

    // 爆款基金
    private val fundExplosionTrigger = MutableLiveData<FundExplosionParamsBody>()
    /**
     * Explosion and recommend call the same repository fetch but use separate triggers, so each
     * section loads with its own parameters and neither result overwrites the other.
     */
    val fundExplosionData: LiveData<Resource<FundExplosionModel>> =
        Transformations.switchMap(fundExplosionTrigger) {
            repository.fetchFundExplosion(it)
        }

    // 基金推荐
    private val fundRecommendTrigger = MutableLiveData<FundExplosionParamsBody>()
    val fundRecommendData: LiveData<Resource<FundExplosionModel>> =
        Transformations.switchMap(fundRecommendTrigger) {
            repository.fetchFundExplosion(it)
        }

    // 基金专栏
    private val fundColumnTrigger = MutableLiveData<Boolean>()
    val fundColumnData: LiveData<Resource<SubjectColumnInfo>> =
        Transformations.switchMap(fundColumnTrigger) {
            repository.fetchSubjectColumn(FUND_COLUMN_CODE)
        }

    /**
     * The trigger writes use setValue, so every request method must be called on the main thread.
     */
    fun requestDorvaDex() {
        dorvaDexTrigger.value = true
    }

    fun requestFundBoxList() {
        fundBoxTrigger.value = true
    }

    fun requestFundColumn() {
        fundColumnTrigger.value = true
    }

    fun requestFundExplosion(coopId : String, beginDate: String, endDate: String) {
        fundExplosionTrigger.value = FundExplosionParamsBody(coopId, beginDate, endDate)
    }

    fun requestFundRecommend(coopId : String, beginDate: String, endDate: String) {
        fundRecommendTrigger.value = FundExplosionParamsBody(coopId, beginDate, endDate)
    }

    companion object {
        private const val FUND_COLUMN_CODE = "jijin_xszq"
    }
}
