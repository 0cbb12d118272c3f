/*
 * Declares the Retrofit endpoints behind the dragon-tiger ranking screens: daily rankings of
 * stocks, seats and industry concepts, per-seat profiles and preferences, listing history, K-line
 * data, trading days and search. List endpoints return RxJava 2 Observables and take paging and
 * sorting as query parameters. Detail endpoints are suspend functions that return a Result or
 * Resource body directly. Several paths are declared twice with different parameters or return
 * wrappers, so a change to one request may need the same change in its twin. A nullable parameter
 * is dropped from the URL when null, and a non-null Int or String is always sent.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import com.sina.ggt.httpprovider.data.dragon.DtBklikeData
import com.sina.ggt.httpprovider.data.dragon.DtBusiDtBasicData
import com.sina.ggt.httpprovider.data.dragon.DtBusiDtRecordData
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import com.sina.ggt.httpprovider.data.dragon.DtStocklikeData
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import com.sina.ggt.httpprovider.data.quote.DragonQuote
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.HotMoneyIntroduceData
import com.sina.ggt.httpprovider.data.quote.ICRankingItemBean
import com.sina.ggt.httpprovider.data.quote.IndividualDragonDataList
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.data.search.NewSearchResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Each Observable-returning method sends its request on each subscription and emits one parsed
 * body. The stock/flow/list path backs both fetchDtDishAllRankData and fetchAllRankData, whose
 * items parse as FloatingItem and StockItem respectively. The stock/kind/list path backs
 * fetchDtDishStockHotMoney, which sends no tradeDay or repeat, and fetchHotMoney. In
 * fetchSecurityList, category and stockSize are non-null and therefore always present.
 * fetchInstitutionListData sends its day under the key tradingDay rather than tradeDay.
 */
interface EvviTixApi {

    /**
     * 获取龙虎榜-折线图
     */
    @GET("capital/api/1/dragons/tiger/line/data")
    fun fetchDtDishFundChart(): Observable<Result<List<DishFundChartBean>>>

    /**
     * 获取龙虎榜-交易实况
     */
    @GET("capital/api/1/dragons/tiger/stock/flow/list")
    fun fetchDtDishAllRankData(
            @Query("sortType") sortType: String?,
            @Query("sortField") sortFiled: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("tradeDay") tradeDay: Long?
    ): Observable<Result<RankingBean<FloatingItem>>>

    /**
     * 获取龙虎榜-交易实况，上榜营业部，席位列表数据
     */
    @GET("capital/api/1/dragons/tiger/stock/kind/list")
    fun fetchDtDishStockHotMoney(
            @Query("sortType") sortType: String?,
            @Query("sortField") sortFiled: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("kindCode") kindCode: Int
    ): Observable<Result<RankingBean<FloatingItem>>>

    /**
     * 获取上榜营业部等机构列表数据
     */
    @GET("capital/api/1/dragons/tiger/stock/kind/list")
    fun fetchHotMoney(
            @Query("sortType") sortType: String?,
            @Query("sortField") sortFiled: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("kindCode") kindCode: Int,
            @Query("tradeDay") tradeDay: Long?,
            @Query("repeat") repeat: Int?
    ): Observable<Result<RankingBean<FloatingItem>>>


    /**
     * 获取龙虎榜-交易实况个股列表数据
     */
    @GET("capital/api/1/dragons/tiger/stock/flow/list")
    fun fetchAllRankData(
            @Query("sortType") sortType: String?,
            @Query("sortField") sortFiled: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("tradeDay") tradeDay: Long?,
            @Query("repeat") repeat: Int?
    ): Observable<Result<RankingBean<StockItem>>>

    /**
     * 获取上榜营业部等席位列表数据
     *
     * @param sortFiled String?    排序字段
     * @param sortType  String?    排序类型
     * @param pageNum   Int         页码
     * @param pageSize  Int         查询量
     * @param category  String      分类
     * @param tradeDay  Long?       交易日
     * @param stockSize Int         股票数量
     */
    @GET("capital/api/1/dragons/tiger/sales/rank/list")
    fun fetchSecurityList(
            @Query("sortType") sortType: String?,
            @Query("sortField") sortFiled: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("category") category: String,
            @Query("tradeDay") tradeDay: Long?,
            @Query("stockSize") stockSize: Int
    ): Observable<Result<RankingBean<SecurityItem>>>

    /**
     * 获取机构详情数据
     *
     * @param tradingDay    交易日
     */
    @GET("capital/api/1/dragons/tiger/inst/details")
    suspend fun fetchInstitutionListData(
        @Query("tradingDay") tradingDay: Long?,
    ): Resource<SecurityItem>

    /**
     * Shares the operate/details path with getDtBusiDtDetail but also sends period and wraps the
     * list in Resource. As with each suspend method here, an HTTP error status is thrown as an
     * HttpException instead of being returned as a body.
     */
    @GET("capital/api/1/dragons/tiger/sales/operate/details")
    suspend fun getOperationDetail(
        @Query("code") symbol: String?,
        @Query("category") market: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("period") period: Int?
    ): Resource<List<DtDetailData>>

    /**
     * Like the other sales endpoints, this one identifies the seat by code and category, which
     * take their values from the symbol and market arguments.
     */
    @GET("capital/api/1/dragons/tiger/sales/record")
    suspend fun checkDtBusiDtRecord(
            @Query("code") symbol: String?,
            @Query("category") market: String?): Result<DtBusiDtRecordData>

    /**
     * Sends the same request as fetchBasicInfoData but returns Result while that method returns
     * Resource, so pick the one that matches the wrapper the caller handles.
     */
    @GET("capital/api/1/dragons/tiger/sales/basic")
    suspend  fun getDtBusiDtBasic(
            @Query("code") symbol: String?,
            @Query("category") market: String?
    ) : Result<DtBusiDtBasicData>

    /**
     * A null code or category drops that parameter from the query entirely.
     */
    @GET("capital/api/1/dragons/tiger/sales/basic")
    suspend fun fetchBasicInfoData(
            @Query("code") symbol: String?,
            @Query("category") market: String?
    ) : Resource<DtBusiDtBasicData>

    /**
     * isGrid and sourceType default to null, so a caller that omits them sends neither; pageSize
     * is a String here, unlike the Int page sizes elsewhere.
     */
    @GET("capital/api/1/dragons/tiger/sales/sector/preference")
    suspend fun getDtBusiDtBklike(
            @Query("code") symbol: String?,
            @Query("category") market: String?,
            @Query("statType") statType: String?,
            @Query("period") period: Int?,
            @Query("pageNum") pageNum: Int?,
            @Query("pageSize") pageSize: String?,
            @Query("isGrid") isGrid: Int? = null,
            @Query("sourceType") sourceType: String? = null
    ) : Result<DtBklikeData>

    /**
     * orgType and sourceType default to null and are then left out of the query; period, paging
     * and sorting are sent only when non-null.
     */
    @GET("capital/api/1/dragons/tiger/sales/stock/preference")
    suspend fun getDtBusiDtStocklike(
        @Query("code") symbol: String?,
        @Query("category") market: String?,
        @Query("period") period: Int?,
        @Query("sortField") sortType: String?,
        @Query("sortType") sortField: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: String?,
        @Query("orgType") orgType: Int? = null,
        @Query("sourceType") sourceType: String? = null
    ) : Result<List<DtStocklikeData>>


    /**
     * Calls the same endpoint as getOperationDetail but omits the period parameter, and returns a
     * Result-wrapped list of DtDetailData.
     */
    @GET("capital/api/1/dragons/tiger/sales/operate/details")
    suspend fun getDtBusiDtDetail(
        @Query("code") symbol: String?,
        @Query("category") market: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ) : Result<List<DtDetailData>>

    /**
     * Sends the same history/net request as getDtBusiDtHistTrend, but returns Resource rather than
     * Result.
     */
    @GET("capital/api/1/dragons/tiger/sales/history/net")
    suspend fun fetchNetTrendTrend(
            @Query("code") symbol: String?,
            @Query("category") market: String?
    ) : Resource<List<BuySellTrendData>>

    @GET("capital/api/1/dragons/tiger/sales/history/net")
    suspend fun getDtBusiDtHistTrend(
            @Query("code") symbol: String?,
            @Query("category") market: String?
    ) : Result<List<BuySellTrendData>>

    /**
     * Through Kotlin defaults, a call with no arguments asks for pageNo 1 with pageSize 20, while
     * an explicit null omits that parameter. Unlike the ranking lists, this endpoint names its
     * page parameter pageNo, not pageNum.
     */
    @GET("capital/api/1/dragons/tiger/gang/list")
    suspend fun getHotMoneyList(
            @Query("pageNo") pageNo: Int? = 1,
            @Query("pageSize") pageSize: Int? = 20
    ) : Resource<List<HotMoneyIntroduceData>>

    /**
     * Calls the market service rather than the capital one, returns a list of Long values and
     * always sends limit. The methods after this one key a stock by symbol and market, so a code
     * argument is sent as symbol. The search method sends each filter only when it is non-null.
     * The industry-concept detail call requires non-null sortType, sortField and plateCode.
     */
    @GET("market/api/1/market/trading/day")
    fun fetchTradingDaysWithLimit(
        @Query("market") market: String?,
        @Query("direct") direct: String?,
        @Query("limit") limit: Int
    ): Observable<Result<List<Long>>>

    /**
     * 搜索龙虎榜
     */
    @GET("search/api/1/stock/entrance")
    fun querySearchResult(
        @Query("types") types: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("markets") markets: String?,
        @Query("instCategory") instCategory: String?,
        @Query("st") st: String?,  //股票状态
        @Query("instListedState") instListedState: String?  //上市状态
    ): Observable<Result<NewSearchResult>>

    /**
     * 查询龙虎榜历史上榜
     */
    @GET("capital/api/1/dragons/tiger/stock/calendar/list")
    suspend fun queryDragonHistoryList(
            @Query("symbol") code: String?,
            @Query("market") market: String?
    ): Result<List<Long>>
    /**
     * 查询上榜异动详情
     */
    @GET("capital/api/1/dragons/tiger/stock/abnormal/detail")
    suspend fun queryOnTheListInfo(
        @Query("symbol") code: String?,
        @Query("market") market: String?,
        @Query("tradeDay") tradeDay: Long?
    ): Result<IndividualDragonDataList>
    /**
     * 查询K线历史数据
     */
    @GET("capital/api/1/dragons/tiger/stock/kline/list")
    suspend fun getKlineHistoryList(
            @Query("symbol") code: String?,
            @Query("market") market: String?,
            @Query("abnormalType") type: Int?,//异动类型
            @Query("startTime") startTime: Long?,
            @Query("endTime") endTime: Long?
    ): Result<List<DragonQuote>>

    /**
     * 获取龙虎榜-行业概念数据
     */
    @GET("capital/api/1/dragons/tiger/hy/gn/list")
    fun fetchIndustryConceptRankingData(
        @Query("sortType") sortType: String?,
        @Query("sortField") sortFiled: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tradeDay") tradeDay: Long?,
        @Query("kindCode") kindCode: Int
    ): Observable<Result<RankingBean<ICRankingItemBean>>>


    /**
     * 获取龙虎榜-行业概念-热门个股
     */
    @GET("capital/api/1/dragons/tiger/details/hy/gn/list")
    fun fetchDtIndustryConceptDetailData(
            @Query("sortType") sortType: String,
            @Query("sortField") sortFiled: String,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("plateCode") plateCode: String,
            @Query("tradeDay") tradeDay: Long?
    ): Observable<Result<RankingBean<StockItem>>>
}
