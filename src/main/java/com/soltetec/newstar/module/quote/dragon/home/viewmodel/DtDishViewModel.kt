/*
 * Loads several dashboard rankings and a fund-flow chart through RxJava requests and exposes them
 * to the UI as LiveData. loadDishRanking picks a request by index, and both ranking loaders write
 * their result into the shared rankingMap under that index before posting the whole map, so
 * observers see every loaded slot together. A null slot marks a failed or empty response. Concept
 * and security rankings each go to one of two LiveData chosen by their type argument, and
 * onCleared disposes every held subscription.
 */
package com.soltetec.newstar.module.quote.dragon.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResultObserver
import app.dragon.detail.HotTopicFilters
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.ICRankingItemBean
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DtDishViewModel : LifecycleViewModel() {
    var fundChartDisposable: Disposable? = null
    var allRankDisposable: Disposable? = null
    var stockHotMoneyDisposable: Disposable? = null
    var spareDisposable: Disposable? = null

    /**
     * Shared by loadStockHotMoney and loadAllRank. The map itself is posted, so observers hold
     * this same instance, and later responses keep mutating it.
     */
    val rankingMap = mutableMapOf<Int, RankingBean<FloatingItem>?>()

    val allRankLiveData = MutableLiveData<Map<Int, RankingBean<FloatingItem>?>>()

    val primarySecurityRanking = MutableLiveData<RankingBean<SecurityItem>>()
    val secondarySecurityRanking = MutableLiveData<RankingBean<SecurityItem>>()
    val primaryConceptRanking = MutableLiveData<RankingBean<ICRankingItemBean>>()
    val secondaryConceptRanking = MutableLiveData<RankingBean<ICRankingItemBean>>()
    val fundChartData = MutableLiveData<List<DishFundChartBean>>()

    private var conceptRankingDisposable: Disposable? = null
    private var securityListDisposable: Disposable? = null
    private val stockHotMoneyDisposables = CompositeDisposable()

    fun loadDishRanking(index: Int) {
        // Any positive index, for example 3, fetches the hot-money ranking for that index. Zero or
        // a negative index falls through to the combined ranking.
        if (index > 0) {
            loadStockHotMoney(index)
        } else {
            loadAllRank(index)
        }
    }

    /**
     * 热门排行
     */
    fun loadStockHotMoney(index: Int) {
        // The earlier request is not disposed here, so requests for different indices can run at
        // once. The field keeps only the latest request, while the composite below tracks all of
        // them. The index is sent as the last argument and also used as the map key.
        stockHotMoneyDisposable = HttpApiFactory.getEvviTixApi().fetchDtDishStockHotMoney(null, null, 1, 5, index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<FloatingItem>>>() {
                    override fun onNext(result: Result<RankingBean<FloatingItem>>) {
                        // A response counts only when it has data and isNewSuccess is true.
                        // Anything else sets the slot to null, so stale data from an earlier load
                        // does not stay visible for this index.
                        if (result?.data != null && result.isNewSuccess) {
                            rankingMap[index] = result.data
                        } else {
                            rankingMap[index] = null
                        }
                        allRankLiveData.postValue(rankingMap)
                    }

                    // The slot is cleared after the base observer's error handling, so observers
                    // still get a fresh map post when the request fails.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        rankingMap[index] = null
                        allRankLiveData.postValue(rankingMap)
                    }
                })
        // Keeps this request in the composite so onCleared can dispose it even after the field has
        // been overwritten by a newer call.
        stockHotMoneyDisposable?.let { stockHotMoneyDisposables.add(it) }
    }

    /**
     * 综合排行
     */
    fun loadAllRank(index: Int, hotTopicId: Long? = null) {
        // The previous combined request is disposed first, so only the latest response writes its
        // slot. The index is used only as the map key and is not sent to the server. hotTopicId is
        // passed through as given and defaults to null.
        allRankDisposable?.dispose()
        allRankDisposable = HttpApiFactory.getEvviTixApi().fetchDtDishAllRankData(null, null, 1, 5, hotTopicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<FloatingItem>>>() {
                    override fun onNext(result: Result<RankingBean<FloatingItem>>) {
                        if (result?.data != null && result.isNewSuccess) {
                            rankingMap[index] = result.data
                        } else {
                            rankingMap[index] = null
                        }
                        allRankLiveData.postValue(rankingMap)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        rankingMap[index] = null
                        allRankLiveData.postValue(rankingMap)
                    }
                })
    }

    /**
     * 资金净流向分时图
     */
    fun loadFundChart() {
        // Disposing the earlier chart request keeps a slow older response from overwriting a newer
        // one.
        fundChartDisposable?.dispose()
        fundChartDisposable = HttpApiFactory.getEvviTixApi().fetchDtDishFundChart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<List<DishFundChartBean>>>() {
                    override fun onNext(result: Result<List<DishFundChartBean>>) {
                        if (result?.data != null && result.isNewSuccess) {
                            // The chart LiveData gets either the list or null. Null lets observers
                            // tell a failure apart from an empty list.
                            fundChartData.postValue(result.data)
                        } else {
                            fundChartData.postValue(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        fundChartData.postValue(null)
                    }
                })
    }

    override fun onCleared() {
        fundChartDisposable?.dispose()
        allRankDisposable?.dispose()
        stockHotMoneyDisposable?.dispose()
        // The composite is disposed as well as the single field, because the field only references
        // the most recent hot-money request.
        stockHotMoneyDisposables.dispose()
        spareDisposable?.dispose()
        conceptRankingDisposable?.dispose()
        securityListDisposable?.dispose()
        super.onCleared()
    }

    /**
     * 板块排行
     * @param conceptFirst 概念类型（2 或 3）
     */
    fun loadConceptRanking(conceptFirst: Int?) {
        // Maps the concept type to the request's rank type: 2 gives 1, 3 gives 2, and null or any
        // other value gives 1.
        val rankType = if (conceptFirst == 2) {
            1
        } else if (conceptFirst == 3) {
            2
        } else {
            1
        }
        // Assigning value directly needs the main thread, which the observeOn above guarantees. A
        // call for 2 and a call for 3 write to separate LiveData.
        conceptRankingDisposable = HttpApiFactory.getEvviTixApi().fetchIndustryConceptRankingData(null, null, 1, 5, null, rankType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<ICRankingItemBean>>>() {
                    override fun onNext(result: Result<RankingBean<ICRankingItemBean>>) {
                        if (result != null && result.isNewSuccess && result.data != null) {
                            selectConceptRankingLiveData(conceptFirst).value = result.data
                        } else {
                            selectConceptRankingLiveData(conceptFirst).value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        selectConceptRankingLiveData(conceptFirst).value = null
                    }
                })
    }

    /**
     * Only 3 selects the secondary LiveData. Null, 2 and any other value all share the primary
     * one, in line with the rank-type mapping above.
     */
    fun selectConceptRankingLiveData(conceptFirst: Int?) = when (conceptFirst) {
        2 -> {
            primaryConceptRanking
        }
        3 -> {
            secondaryConceptRanking
        }
        else -> {
            primaryConceptRanking
        }
    }

    /**
     * 个股榜
     * @param topicType 0 或 1
     */
    fun loadSecurityRanking(topicType: Int?) {
        // A null topic type returns without starting a request or changing any LiveData.
        topicType ?: return
        // topicType 0 uses the first year-rank option. Every other non-null value uses the second
        // one.
        val rankType = if (topicType == 0) {
            HotTopicFilters.getYearRankOptions()[0]
        } else {
            HotTopicFilters.getYearRankOptions()[1]
        }

        securityListDisposable = HttpApiFactory.getEvviTixApi().fetchSecurityList(null, null, 1, 5, rankType, null, -1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<SecurityItem>>>() {
                    override fun onNext(result: Result<RankingBean<SecurityItem>>) {
                        if (result != null && result.isNewSuccess && result.data != null) {
                            selectSecurityRankingLiveData(topicType).value = result.data
                        } else {
                            selectSecurityRankingLiveData(topicType).value = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        selectSecurityRankingLiveData(topicType).value = null
                    }
                })
    }

    /**
     * Only 1 selects the secondary LiveData. Null, 0 and every other value select the primary one.
     */
    fun selectSecurityRankingLiveData(topicType: Int?) = when (topicType) {
        0 -> {
            primarySecurityRanking
        }
        1 -> {
            secondarySecurityRanking
        }
        else -> {
            primarySecurityRanking
        }
    }
}
