/*
 * Declares the HTTP calls that Retrofit implements for stock-selector, northbound capital flow,
 * shape radar, fund selection, search and trading-calendar endpoints. The interface keeps no
 * state, and no call needs another to run first. Suspend functions return a Resource inside a
 * coroutine. The other functions return an RxJava Observable of Result, which sends its request
 * only when subscribed. Paths that start with "/" resolve from the host root and drop any path on
 * the base URL, while the others are appended to that base path. The caller fills in Kotlin
 * default arguments, and a @Query argument passed as null is left out of the URL.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.BoardSecretarys
import com.sina.ggt.httpprovider.data.HotOptionalStockNewList
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TodayGood
import com.sina.ggt.httpprovider.data.WindGapBean
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaBean
import com.sina.ggt.httpprovider.data.aisignal.FormObservePoolBean
import com.sina.ggt.httpprovider.data.aisignal.FormSignalBean
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData
import com.sina.ggt.httpprovider.data.home.RenriNexListData
import com.sina.ggt.httpprovider.data.northstar.NorthStarMap
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockResult
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression
import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel
import com.sina.ggt.httpprovider.data.patternselect.RequestNewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.RequestOneYearExpression
import com.sina.ggt.httpprovider.data.search.SearchResult
import com.sina.ggt.httpprovider.data.select.HistoryListItem
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfoData
import com.sina.ggt.httpprovider.data.select.fund.FunResultListResult
import com.sina.ggt.httpprovider.data.select.fund.FundConditionResult
import com.sina.ggt.httpprovider.data.select.fund.FundDeleteBody
import com.sina.ggt.httpprovider.data.select.fund.FundMainStockResult
import com.sina.ggt.httpprovider.data.select.fund.FundSaveNameAndConditionEntity
import com.sina.ggt.httpprovider.data.select.fund.FundSaveNameResult
import com.sina.ggt.httpprovider.data.select.fund.FundStockConditionBody
import com.sina.ggt.httpprovider.data.select.fund.FundStockCountResult
import com.sina.ggt.httpprovider.data.select.fund.FundStockResult
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.HkCapitalFlowPlateData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstitutionData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.MainFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NetFlowHistoryInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.ReportDateInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface QuoteBkNewApi2 {
    /**
     * Takes no arguments and types the list as mutable, so callers can reorder or trim the result
     * in place.
     */
    @GET("selector/api/1/new/features/selector/stock/home")
    suspend fun getSpecialListData(): Resource<MutableList<SpecialStockInfo>>

    /**
     * All three parameters are non-null with no defaults, so every request carries the code and
     * both paging values.
     */
    @GET("selector/api/1/new/strategy/selector/stock/detail/list")
    suspend fun getStrategyStockListData(
        @Query("code") code: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Resource<StrategyStockListInfoData>

    /**
     * The payload type is nullable, so a call that completes can still hold no detail, and callers
     * must null-check it.
     */
    @GET("selector/api/1/new/features/selector/stock/detail")
    suspend fun getStrategyStockDetail(@Query("code") code: String): Resource<SpecialStockInfo?>

    /**
     * The parameters are addressed by range: the Kotlin page is sent as start and pageSize as end.
     * When the caller omits end it is 20, and any null argument drops its parameter.
     */
    @GET("/capital/api/1/north/sky/quadrant/stock/range") //直接定位到某一页
    suspend fun getSearchNorthStarList(
        @Query("quadrant") code: Int?,
        @Query("start") page: Int?,
        @Query("end") pageSize: Int? = 20,
    ): Resource<NorthStarMap>

    /**
     * Counterpart of getSearchNorthStarList that pages by page and limit. It sorts on score
     * descending by default. Passing null for sortField or sortType removes that parameter instead
     * of sending the default.
     */
    @GET("/capital/api/1/north/sky/stock") //缓冲一页一页加载
    suspend fun getNorthStarList(
        @Query("quadrant") code: Int?,
        @Query("page") page: Int?,
        @Query("limit") pageSize: Int? = 20,
        @Query("sortField") sortField: String? = "score",
        @Query("sortType") sortType: String? = "desc",
    ): Resource<NorthStarMap>

    /**
     * When the caller leaves them out, limit is 20 and quadrantBubbleNum is 15. Both are still
     * sent, because the defaults are applied at the call site before Retrofit builds the URL.
     */
    @GET("/capital/api/1/north/sky/bubble")
    suspend fun getBubble(
        @Query("quadrant") code: Int?,
        @Query("limit") pageSize: Int? = 20,
        @Query("quadrantBubbleNum") bubbleSize: Int? = 15,
    ): Resource<NorthStarMap>

    /**
     * tradingDay is a Long written in decimal. The path has no leading slash, so it resolves under
     * the base URL path, unlike getSectorDayCapitalFlow.
     */
    @GET("capital/api/1/north/sector/capital/flow")
    suspend fun getSectorCapitalFlow(
        @Query("tradingDay") tradingDay: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Resource<HkCapitalFlowPlateData>

    //证券研究接口
    //获取个股研究报告
    @GET("/news/api/1/stock/a/consult/list")
    fun consultList(
        @Query("symbol") symbol: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("market") market: String = "sh",
    ): Observable<Result<BoardSecretarys>>

    /**
     * All six parameters are required, so each call states its sort field, sort direction, paging
     * and hsgtType explicitly.
     */
    @GET("capital/api/1/north/active/shares/rank")
    suspend fun getNorthwardCapitalList(
        @Query("tradingDay") tradingDay: Long,
        @Query("sortField") sortField: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sortType") sortType: String,
        @Query("hsgtType") hsgtType: Int,
    ): Resource<NorthCapitalData>

    /**
     * Returns the same response type as getSectorCapitalFlow, but selects by an Int type instead
     * of a trading day.
     */
    @GET("/capital/api/1/north/sector/day/capital/flow")
    suspend fun getSectorDayCapitalFlow(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Resource<HkCapitalFlowPlateData>

    /**
     * 股票池
     * **/
    @GET("pool/api/1/strategy/stock/pool/list")
    suspend fun fetchRenriNexData(
        @Query("tradingDay") tradingDay: Long?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int? = 20,
        @Query("strategyCode") strategyCode: String?,
        @Query("sortField") sortField: String? = "pxChangeRate",
        @Query("sortType") sortType: String? = "desc"
    ): Resource<RenriNexListData>?

    /**
     * 查询交易日日历
     **/
    @GET("market/api/1/market/trading/day")
    fun getTradingDayList(
        @Query("time") time: Long,
        @Query("market") market: String = "sh",
        @Query("direct") direct: String = "pre",
        @Query("limit") limit: Int = 15,
    ): Observable<Result<List<Long>>>


    /**
     *  历史记录
     */
    @GET("shape/api/1/stock/history/record")
    fun getHistoryStock(): Observable<Result<List<HistoryStockItem>>>

    /**
     *  形态选股数据
     */
    @GET("shape/api/1/stock/shape/record")
    fun getClassicalPattern(): Observable<Result<List<ClassicalPatternItem>>>

    /**
     *  个股一年期形态
     */
    @POST("shape/api/1/shape/history/info")
    fun getOneYearExpression(@Body expression: RequestOneYearExpression): Observable<Result<OneYearExpression>>


    /**
     * 一键选股-获取沪深持股上榜的股票相关
     */
    @GET("/capital/api/1/north/hold/statistic/rank")
    suspend fun getHoldStatisticRank(
        @Query("tradingDay") tradingDay: Long,
        @Query("sortField") sortField: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int,
        @Query("hsgtType") hsgtType: Int,
        @Query("sortType") sortType: String,
        @Query("keyword") keyword: String,
    ): Resource<PopularListData>


    /**
     * 一键选股-获取热门上榜股票的相关信息
     */
    @GET("capital/api/1/north/hold/statistic/day/rank")
    suspend fun getHoldStatisticDayRank(
        @Query("sortField") sortField: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int,
        @Query("hsgtType") hsgtType: Int,
        @Query("sortType") sortType: String,
        @Query("keyword") keyword: String,
    ): Resource<PopularListData>

    /**
     *  形态选股趋势
     */
    @POST("shape/api/1/shape/new/info")
    fun getNewSelect(@Body newSelect: RequestNewSelectInfoItem): Observable<Result<NewSelectInfoItem>>

    /**
     * 量化数据
     */
    @Headers("netCache:172800")
    @GET("shape/api/1/shape/stock/home")
    fun getQuantStock(): Observable<Result<List<QuantDataModel>>>

    @GET("shape/api/1/shape/line/info")
    fun getKLineInfo(@QueryMap body: Map<String, @JvmSuppressWildcards Any>): Observable<Result<OneYearExpression>>

    /**
     * When omitted, count is 3.
     */
    @GET("sector/api/1/wind/plate/list")
    suspend fun getWindGapList(@Query("count") count: Int = 3): Resource<List<WindGapBean>>

    /**
     * 风口当日利好数据
     */
    @GET("/sector/api/1/wind/plate/positive")
    fun plateTodayGood(@Query("symbol") symbol: String): Observable<Result<TodayGood>>

    /**
     *  悬赏板块
     */
    @GET("shape/api/1/radar/ai/list/shape")
    fun getShapeListData(): Observable<Result<ShapeListData>>

    /**
     *  形态找票案例桌
     */
    @GET("shape/api/1/radar/detail/case/list")
    fun getFromPriraLiaData(@Query("code") code: String): Observable<Result<FormPriraLiaBean>>

    /**
     * This method and the next two take the same five required parameters, with a time window and
     * paging. The failure list returns a bare List<FormStockBean> instead of a
     * FormObservePoolBean.
     */
    @GET("shape/api/1/radar/detail/signal/list")
    fun getFromSignalPoolList(
        @Query("code") code: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<Result<FormObservePoolBean>>

    /**
     *  形态历史记录
     */
    @GET("shape/api/1/radar/detail/history/list")
    fun getFromHistoryList(
        @Query("code") code: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<Result<FormObservePoolBean>>

    /**
     *  形态失效池
     */
    @GET("shape/api/1/radar/detail/failure/list")
    fun getFromInvalidPoolList(
        @Query("code") code: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<Result<List<FormStockBean>>>

    /**
     *  形态详情 信号数据
     */
    @GET("shape/api/1/radar/detail/data/icon")
    fun getFromSignalData(@Query("code") code: String): Observable<Result<FormSignalBean>>

    /**
     *  形态详情 观察池
     */
    @GET("shape/api/1/radar/detail/observe/list")
    fun getFromObservePoolList(
        @Query("code") code: String,
        @Query("endTime") endTime: Long,
        @Query("pageSize") pageSize: Int,
    ): Observable<Result<FormObservePoolBean>>

    //智能问股 热门推荐数据
    @GET("finance/api/1/stock/recommend/rank/list")
    fun getHotStocks(
        @Query("limit") limit: Int? = 6,
    ): Observable<HotStockResult<HotOptionalStockNewList>>

    /**
     * types and keyword are nullable and are left out of the URL when null. pageNo, pageSize and
     * markets are always sent.
     */
    @GET("search/api/1/search")
    suspend fun querySearchResult(
        @Query("types") types: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("markets") markets: String
    ): Resource<SearchResult>

    @Headers("Content-Type: application/json")
    @POST("/capital/api/1/dragons/fund/selection/list")
    suspend fun executeSelectStock(@Body fundCondition: FundStockConditionBody): Resource<FundStockResult>

    /**
     * Posts the same FundStockConditionBody as executeSelectStock but to the total endpoint, so
     * one condition object can drive both the count and the list.
     */
    @Headers("Content-Type: application/json")
    @POST("capital/api/1/dragons/fund/selection/total")
    suspend fun getStockCount(@Body fundCondition: FundStockConditionBody): Resource<FundStockCountResult>

    /**
     * Unlike the neighbouring POSTs it declares no Content-Type, so the converter's media type is
     * sent with the body.
     */
    @POST("/capital/api/1/dragons/fund/strategy/save")
    suspend fun saveFundName(@Body fundCondition: FundSaveNameAndConditionEntity): Resource<FundSaveNameResult>

    @GET("/capital/api/1/dragons/fund/selection/condition")
    suspend fun getFundCondition(): Resource<FundConditionResult>

    /**
     * The response payload is typed as a plain String and not parsed into a model.
     */
    @Headers("Content-Type: application/json")
    @POST("/capital/api/1/dragons/fund/strategy/delete")
    suspend fun deleteFund(@Body fundDeleteBody: FundDeleteBody): Resource<String>

    /**
     * page and limit are sent under the wire names pageNo and pageSize.
     */
    @GET("/capital/api/1/dragons/fund/strategy/list")
    suspend fun getFundList(
        @Query("pageNo") page: Int,
        @Query("pageSize") limit: Int,
    ): Resource<FundMainStockResult>

    /**
     * Declares a Content-Type header although the GET has no body, so the header is only attached
     * to the request.
     */
    @GET("capital/api/1/index/flow/min/info")
    @Headers("Content-Type: application/json")
    suspend fun getMainFlowInfoList(): Resource<MutableList<MainFlowInfo>>

    /**
     * All six parameters are required. The Kotlin names page, limit and code are sent as pageNo,
     * pageSize and symbol.
     */
    @GET("/capital/api/1/dragons/fund/list")
    suspend fun getFundResultList(
        @Query("pageNo") page: Int,
        @Query("pageSize") limit: Int,
        @Query("symbol") code: String,
        @Query("market") market: String,
        @Query("key") key: String,
        @Query("listType") listType: Int
    ): Resource<FunResultListResult>

    /**
     * Returns a single NorthNetFlowInfo, while getNetFlowMin returns a list of the same type from
     * the per-minute path.
     */
    @GET("capital/api/1/north/net/flow/real")
    @Headers("Content-Type: application/json")
    suspend fun getNetFlowReal(): Resource<NorthNetFlowInfo>

    @GET("capital/api/1/north/net/flow/min")
    @Headers("Content-Type: application/json")
    suspend fun getNetFlowMin(): Resource<MutableList<NorthNetFlowInfo>>

    /**
     * Uses the same path and return type as getNorthFlowInfo, so both produce the same request.
     */
    @GET("capital/api/1/north/flow/min/real")
    @Headers("Content-Type: application/json")
    suspend fun getNorthMinReal(): Resource<NorthFlowInfo>

    /**
     * Uses the same path as getNorthFlowInfoList but decodes the elements as NorthNetFlowInfo
     * instead of NorthFlowInfo.
     */
    @GET("capital/api/1/north/flow/min/info")
    @Headers("Content-Type: application/json")
    suspend fun getNorthMinInfo(): Resource<MutableList<NorthNetFlowInfo>>

    /**
     * 热门机构
     */
    @GET("capital/api/1/list/inst/type")
    suspend fun getInstType(): Resource<InstTypeData>

    /**
     * 热门机构
     */
    @GET("capital/api/1/list/report/date")
    suspend fun getReportDate(
        @Query("kindCode") code: String,
        @Query("count") reportFlag: Int,
    ): Resource<MutableList<ReportDateInfo>>

    /**
     * 热门机构
     */
    @GET("capital/api/1/list/stock/institution")
    suspend fun getInstitutionData(
        @Query("quarterly") quarterly: Long,
        @Query("kindCode") kindCode: String,
        @Query("sortField") sortField: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("holdChangeType") holdChangeType: String,
    ): Resource<InstitutionData>

    /**
     * 北向资金流向曲线
     */
    @GET("capital/api/1/north/flow/min/info")
    @Headers("Content-Type: application/json")
    suspend fun getNorthFlowInfoList(): Resource<MutableList<NorthFlowInfo>>

    /**
     * 北向资金流向数据
     */
    @GET("capital/api/1/north/flow/min/real")
    @Headers("Content-Type: application/json")
    suspend fun getNorthFlowInfo(): Resource<NorthFlowInfo>

    /**
     * All four parameters are required, and offset is sent as a plain Int.
     */
    @GET("capital/api/1/north/net/flow/history")
    @Headers("Content-Type: application/json")
    suspend fun getNetFlowHistory(
        @Query("period") period: String,
        @Query("offset") offset: Int,
        @Query("symbol") symbol: String,
        @Query("market") market: String
    ):Resource<NetFlowHistoryInfo>


    /**
     * 联想选股 牛熊图
     */
    @GET("/selector/api/1/new/strategy/selector/stock/detail/history")
    suspend fun getHistoryList(
        @Query("code") code: String,
        @Query("limit") limit: Int,
        @Query("field") field: String,
        @Query("direction") direction: String
    ): Resource<MutableList<HistoryListItem>>

    /**
     * 牛股 表白墙
     */
    @GET("/selector/api/1/stock/selector/pick/stock/list")
    suspend fun getTinderSelectorList(): Resource<MutableList<TinderSelectorStockBean>>

}
