/*
 * Loads the screen's ranking lists (stock, three hot-money tabs, two sales-department categories,
 * industry and concept), a VIP news item and a hot-money introduction list, and publishes each
 * through LiveData. Each Rx fetch disposes its own earlier subscription before subscribing again
 * and handles results on the main thread. A result sets a state holder (LoadState or
 * NetStateBean), a per-list data holder, and an entry in rankingCache. After each write, the whole
 * map is posted through rankingCacheLiveData. onCleared disposes every outstanding subscription.
 */
package com.soltetec.newstar.module.quote.dragon.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResultObserver
import app.department.HotMoneyRepository
import app.dragon.detail.HotTopicFilters
import app.ext.orDefault
import app.user.UserHelper
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.HotMoneyIntroduceData
import com.sina.ggt.httpprovider.data.quote.ICRankingItemBean
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.NetStateBean
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.lifecycle.unSub
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import loadstate.LoadState
import market.ranking.MarketRankRepository

class DtRankingViewModel : LifecycleViewModel() {
    /**
     * Used only by fetchHotMoneyIntroduceList; lazy, so it is created on the first call.
     */
    private val repository by lazy { HotMoneyRepository() }

    internal val initialTradeDay: MutableLiveData<Long> = MutableLiveData()
    internal val stockRanking: MutableLiveData<RankingBean<StockItem>?> = MutableLiveData()//个股排行
    internal val famousHotMoneyRanking: MutableLiveData<RankingBean<FloatingItem>?> = MutableLiveData()//龙虎榜-知名游资
    internal val frontLineHotMoneyRanking: MutableLiveData<RankingBean<FloatingItem>?> = MutableLiveData()//龙虎榜-一线游资
    internal val bodySeatRanking: MutableLiveData<RankingBean<FloatingItem>?> = MutableLiveData()//龙虎榜-机构席位

    /**
     * Sales-department lists for the first and second entries of HotTopicFilters.getSectorTypes();
     * salesRankingByCategory chooses between them.
     */
    internal val famousSalesRanking: MutableLiveData<RankingBean<SecurityItem>?> = MutableLiveData()
    internal val frontLineSalesRanking: MutableLiveData<RankingBean<SecurityItem>?> = MutableLiveData()

    internal val industryRanking: MutableLiveData<RankingBean<ICRankingItemBean>?> = MutableLiveData()//行业排行
    internal val conceptRanking: MutableLiveData<RankingBean<ICRankingItemBean>?> = MutableLiveData()//概念排行
    internal val recommendInfo: MutableLiveData<RecommendInfo> = MutableLiveData()
    /**
     * Set by both the stock and the hot-money fetches, so it holds the trading day of whichever of
     * those responded last; null when that response had no data or failed.
     */
    internal val tradingDay: MutableLiveData<Long?> = MutableLiveData()
    /**
     * Read only by fetchSalesRanking as its request date, so callers must assign it before
     * fetching sales rankings; the other fetches take their date as a parameter.
     */
    internal var tradeDate: Long? = null

    /**
     * Driven only by fetchVipNews.
     */
    val refreshState = MutableLiveData<LoadState>()
    val stockState = MutableLiveData<LoadState>()
    /**
     * Carries the tab number with the state, so observers of the three hot-money tabs can tell
     * which tab a state belongs to.
     */
    val floatingNetState = MutableLiveData<NetStateBean>()
    val industryState = MutableLiveData<LoadState>()
    val salesState = MutableLiveData<LoadState>()
    val loading = MutableLiveData<Boolean>()

    private val rankingService by lazy { MarketRankRepository() }
    /**
     * One subscription per request kind; disposing the previous one on each fetch keeps a slow
     * older page or sort from overwriting a newer result.
     */
    private var vipNewsDisposable: Disposable? = null
    private var stockRankDisposable: Disposable? = null
    private var industryRankDisposable: Disposable? = null
    private var floatingRankDisposable: Disposable? = null
    private var salesRankDisposable: Disposable? = null

    /**
     * Keys are fixed strings chosen by the fetch methods; a value is null after a response without
     * data. The same map instance is posted each time, so observers holding it also see later
     * writes.
     */
    val rankingCache = mutableMapOf<String, RankingBean<out Any>?>()
    val rankingCacheLiveData = MutableLiveData<Map<String, RankingBean<out Any>?>>()

    /**
     * An empty list gives EMPTY on page 1 but NOMORE on later pages, e.g. page 3 with no rows
     * means the end of paging. A failed or data-less result gives EMPTY and leaves stockRanking
     * unchanged.
     */
    fun fetchStockRanking(sortOrder: String?, sortField: String?, page: Int, pageSize: Int = 30, tradeDate: Long? = null, rankType: Int? = null) {
        stockRankDisposable?.dispose()
        stockRankDisposable = rankingService
                .fetchAllRank(sortOrder, sortField, page, pageSize, tradeDate, rankType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<StockItem>>>() {
                    override fun onNext(result: Result<RankingBean<StockItem>>) {
                        // Runs before the success check, so even an unsuccessful result that
                        // carries data updates the trading day.
                        tradingDay.value = if (result?.data != null) result?.data?.tradingDay else null
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            if (result.data?.list.isNullOrEmpty()) {
                                if (page == 1) {
                                    stockState.value = LoadState.EMPTY
                                } else {
                                    stockState.value = LoadState.NOMORE
                                }
                            } else {
                                stockState.value = LoadState.NORMAL
                            }
                            // Also set when the list is empty, so the view receives the empty bean
                            // alongside the EMPTY or NOMORE state.
                            stockRanking.value = result.data
                        } else {
                            stockState.value = LoadState.EMPTY
                        }

                        // Stores whatever data the result carried, whether or not it succeeded,
                        // and null when there is none.
                        rankingCache["stock_rank_all"] = result?.data ?: null
                        rankingCacheLiveData.postValue(rankingCache)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Neither stockRanking nor the cache is touched here, so both keep their
                        // last values after an error.
                        stockState.value = LoadState.REFRESH_ERROR
                        tradingDay.value = null
                    }
                })
    }

    /**
     * Tabs 1, 2 and 3 select famous hot money, front-line hot money and institution seats. Any
     * other tab falls back to famous for both the LiveData and the cache key. For example, tab 5
     * writes famousHotMoneyRanking and "stock_rank_famous_hot_money".
     */
    fun fetchFloatingRanking(sortOrder: String?, sortField: String?, page: Int, pageSize: Int = 30, tab: Int, tradeDate: Long? = null, rankType: Int? = null) {
        floatingRankDisposable?.dispose()
        floatingRankDisposable = rankingService
                .fetchHotMoney2(sortOrder, sortField, page, pageSize, tab, tradeDate, rankType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<RankingBean<FloatingItem>>>() {
                    override fun onNext(result: Result<RankingBean<FloatingItem>>) {
                        tradingDay.value = if (result?.data != null) result?.data?.tradingDay else null
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            // Stamps the bean with its tab before it is published, so consumers of
                            // the bean alone know its origin.
                            result.data?.currentTab = tab
                            if (result.data?.list.isNullOrEmpty()) {
                                if (page == 1) {
                                    floatingNetState.value = NetStateBean(tab, netState = NetState.EMPTY)
                                } else {
                                    floatingNetState.value = NetStateBean(tab, netState = NetState.NO_MORE)
                                }
                            } else {
                                floatingNetState.value = NetStateBean(tab, netState = NetState.SUCCESS)
                            }
                            // Uses the same tab-to-holder mapping as the cache switch below; the
                            // two must be changed together.
                            floatingRankingByTab(tab).value = result.data
                        } else {
                            floatingNetState.value = NetStateBean(tab, netState = NetState.EMPTY)
                        }

                        when (tab) {
                            1 -> {
                                rankingCache["stock_rank_famous_hot_money"] = result?.data ?: null
                            }
                            2 -> {
                                rankingCache["stock_rank_front_line_hot_money"] = result?.data ?: null
                            }
                            3 -> {
                                rankingCache["stock_rank_body_seat"] = result?.data ?: null
                            }
                            else -> {
                                rankingCache["stock_rank_famous_hot_money"] = result?.data ?: null
                            }
                        }
                        rankingCacheLiveData.postValue(rankingCache)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Reports the error for this tab only; its ranking LiveData and cache
                        // entry keep their previous values.
                        floatingNetState.value = NetStateBean(tab, netState = NetState.REFRESH_ERROR)
                        tradingDay.value = null
                    }
                })
    }

    /**
     * A null tab also falls back to famousHotMoneyRanking.
     */
    internal fun floatingRankingByTab(tab: Int?): MutableLiveData<RankingBean<FloatingItem>?> {
        return when (tab) {
            1 -> {
                famousHotMoneyRanking
            }
            2 -> {
                frontLineHotMoneyRanking
            }
            3 -> {
                bodySeatRanking
            }
            else -> {
                famousHotMoneyRanking
            }
        }
    }

    /**
     * sortOrder and sortField are passed through orDefault with fallbacks "down" and "stockNum". A
     * null page requests page 1, and the page size is fixed at 30. For example, type 3 sends
     * request type 2, fills conceptRanking and writes "concept_list". Type 2, or any other type,
     * fills industryRanking and writes "industry_list".
     */
    fun fetchIndustryConceptRanking(sortOrder: String?, sortField: String?, page: Int?, tradingDay: Long?, type: Int?) {
        industryRankDisposable?.dispose()
        val sort = sortOrder.orDefault { "down" }
        val field = sortField.orDefault { "stockNum" }
        // request type: 2 for concepts (type 3), 1 for everything else
        val t = when (type) {
            2 -> 1
            3 -> 2
            else -> 1
        }
        industryRankDisposable = HttpApiFactory.getEvviTixApi()
            .fetchIndustryConceptRankingData(sort,field, page ?: 1,30, tradingDay, t)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<RankingBean<ICRankingItemBean>>>() {
                override fun onNext(result: Result<RankingBean<ICRankingItemBean>>) {
                    // No LoadState is set here. Observers read a non-null bean as loaded, possibly
                    // empty, and null as failed.
                    if (result != null && result.isNewSuccess()) {
                        if (result.data != null) {
                            industryRankingByTab(type).value = result.data
                        } else {
                            // A successful response without data still publishes an empty
                            // RankingBean, keeping it distinct from the null that marks failure.
                            industryRankingByTab(type).value = RankingBean()
                        }
                    } else {
                        industryRankingByTab(type).value = null
                    }
                    when (type) {
                        3 -> {
                            rankingCache["concept_list"] = result?.data ?: null
                        }
                        else -> {
                            rankingCache["industry_list"] = result?.data ?: null
                        }
                    }
                    rankingCacheLiveData.postValue(rankingCache)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Clears only the LiveData; the cache entry from the last response is kept.
                    industryRankingByTab(type).value = null
                }
            })
    }

    /**
     * The same type mapping as the cache switch in fetchIndustryConceptRanking; an unknown or null
     * type maps to industryRanking.
     */
    internal fun industryRankingByTab(type: Int?): MutableLiveData<RankingBean<ICRankingItemBean>?> =
            when (type) {
                2 -> industryRanking
                3 -> conceptRanking
                else -> industryRanking
            }

    override fun onCleared() {
        // This subscription is released through unSub, while the others are disposed directly.
        vipNewsDisposable?.apply { unSub(this) }
        stockRankDisposable?.dispose()
        industryRankDisposable?.dispose()
        floatingRankDisposable?.dispose()
        salesRankDisposable?.dispose()
        super.onCleared()
    }

    fun reset() {
    }

    fun fetchVipNews() {
        vipNewsDisposable?.dispose()
        // Unlike the other fetches, this one sets subscribeOn(io) itself and uses plain success
        // and error lambdas rather than ResultObserver.
        vipNewsDisposable = rankingService.fetchSpecialTopicNews("hxg_vip_jjlhb", 1, UserHelper.getInstance().userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNewSuccess() && it.data != null) {
                        val response = it.data?.newsList?.firstOrNull()
                        // Only the first news entry is used. A missing entry, a showTime of 0, or
                        // a null or empty title is reported as REFRESH_ERROR, and recommendInfo
                        // keeps its old value.
                        if (response == null || response.showTime == 0L || response.title.isNullOrEmpty()) {
                            refreshState.value = LoadState.REFRESH_ERROR
                        } else {
                            // Assigned before the NORMAL state, so an observer reacting to NORMAL
                            // already finds the new item.
                            recommendInfo.value = response
                            refreshState.value = LoadState.NORMAL
                        }
                    } else {
                        refreshState.value = LoadState.REFRESH_ERROR
                    }
                }, {
                    refreshState.value = LoadState.REFRESH_ERROR
                })
    }

    /**
     * The request date comes from the tradeDate field, not from a parameter. Empty handling
     * matches the stock list: EMPTY on page 1, NOMORE later.
     */
    fun fetchSalesRanking(sortOrder: String?, sortField: String?, page: Int, pageSize: Int, category: String) {
        salesRankDisposable?.dispose()
        salesRankDisposable = rankingService
            .fetchSecurityList2(sortOrder, sortField, page, pageSize, category, tradeDate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<RankingBean<SecurityItem>>>() {
                override fun onNext(result: Result<RankingBean<SecurityItem>>) {
                    if (result?.isNewSuccess() == true && result.data != null) {
                        // Unlike fetchStockRanking, the data holder is updated before the state,
                        // so a state observer can read the new list.
                        salesRankingByCategory(category).value = result.data
                        if (result?.data?.list.isNullOrEmpty()) {
                            if (page == 1) {
                                salesState.value = LoadState.EMPTY
                            } else {
                                salesState.value = LoadState.NOMORE
                            }
                        } else {
                            salesState.value = LoadState.NORMAL
                        }
                    } else {
                        salesState.value = LoadState.EMPTY
                    }

                    // Category is matched by position in HotTopicFilters.getSectorTypes(): index 0 is
                    // famous, index 1 is front line, and anything else falls back to famous.
                    when (category) {
                        HotTopicFilters.getSectorTypes()[0] -> {
                            rankingCache["sales_department_famous_hot_money"] = result?.data ?: null
                        }
                        HotTopicFilters.getSectorTypes()[1] -> {
                            rankingCache["sales_department_front_line_hot_money"] = result?.data ?: null
                        }
                        else -> {
                            rankingCache["sales_department_famous_hot_money"] = result?.data ?: null
                        }
                    }
                    rankingCacheLiveData.postValue(rankingCache)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only the state changes; the category's LiveData and cache entry keep their
                    // previous values.
                    salesState.value = LoadState.REFRESH_ERROR
                }
            })
    }

    /**
     * A null or unmatched category returns famousSalesRanking, matching the cache fallback in
     * fetchSalesRanking.
     */
    fun salesRankingByCategory(category: String?) : MutableLiveData<RankingBean<SecurityItem>?> {
        return when (category) {
            HotTopicFilters.getSectorTypes()[0] -> {
                famousSalesRanking
            }
            HotTopicFilters.getSectorTypes()[1] -> {
                frontLineSalesRanking
            }
            else -> {
                famousSalesRanking
            }
        }
    }

    var category: String = ""
    /**
     * Holds the Resource returned by the repository unchanged, so loading and error information
     * comes from the repository.
     */
    val hotMoneyIntroduceData: MutableLiveData<Resource<List<HotMoneyIntroduceData>>> = MutableLiveData()


    /**
     * postValue works from whatever thread the launched block runs on. No disposable is kept for
     * this request, so repeated calls are not cancelled by this class.
     */
    fun fetchHotMoneyIntroduceList(type: Int?) {
        launchInScope {
            hotMoneyIntroduceData.postValue(repository.fetchHotMoneyIntroduceList(type))
        }
    }
}
