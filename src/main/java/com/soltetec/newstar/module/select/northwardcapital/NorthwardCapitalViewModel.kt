/*
 * Loads northward-capital figures, rankings and sector flows through two repositories and keeps
 * some of them current through quotation-stream subscriptions, handing every result to the screens
 * through LiveData. Each load launches a coroutine in viewModelScope, awaits one repository call
 * and posts the result. Each stream keeps its CommonSubscription in a field so that a later
 * subscribe or unsubscribe call can cancel it. Three LiveData fields are filled both by a one-shot
 * load and by a stream, so whichever posts last is what observers see. The lower half re-exposes
 * these fields and methods under the names the screens use, and a timer re-fetches two real-time
 * values once a minute while it runs.
 */
package com.soltetec.newstar.module.select.northwardcapital

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chart3.NorthwardCapitalRepository
import app.select.home.SelectHomeRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.aisignal.TradeStatusData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.HkCapitalFlowPlateData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NetFlowHistoryInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListData
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.quotation.QuotationConnectionApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The mutable state is the five subscription handles, the timer job and the LiveData fields.
 * Results arrive through postValue, so they may come from any thread, and several quick posts may
 * merge into one observer callback carrying the newest value.
 */
class NorthwardCapitalViewModel : LifecycleViewModel() {
    //交易状态订阅
    private var tradeStatusSubscription: CommonSubscription? = null

    //北向资金订阅
    private var northCapitalSubscription: CommonSubscription? = null

    //沪深两市北向资金订阅
    private var northHSCapitalSubscription: CommonSubscription? = null

    //北向资金净流入分时数据(实时)
    private var northNetFlowRealSubscription: CommonSubscription? = null

    //北向资金分时数据
    private var northNetFlowMinSubscription: CommonSubscription? = null

    /**
     * Both repositories are created lazily, on their first use, so a screen that never triggers a
     * load does not construct one.
     */
    private val northwardCapitalRepository by lazy { NorthwardCapitalRepository() }
    private val selectHomeRepository by lazy { SelectHomeRepository() }

    //北向资金历史数据
    val netFlowHistory = MutableLiveData<Resource<NetFlowHistoryInfo>>()

    //北向资金净流入分时数据(实时)
    val netFlowReal = MutableLiveData<Resource<NorthNetFlowInfo>>()

    //北向资金分时数据
    val netFlowMin = MutableLiveData<Resource<List<NorthNetFlowInfo>>>()

    //北向资金净流入数据（总）
    val northFlowInfo = MutableLiveData<Resource<NorthFlowInfo>>()

    //实时分时获取
    val northMinReal = MutableLiveData<Resource<NorthFlowInfo>>()

    //北向资金分时
    val northMinInfo = MutableLiveData<Resource<List<NorthNetFlowInfo>>>()


    //北向资金（热门数据）
    val holdStatisticRank = MutableLiveData<Resource<PopularListData>>()
    //北向资金（增持数据）
    val increaseList = MutableLiveData<Resource<PopularListData>>()
    /**
     * Filled only by getContinuedIncreaseListData, and observed under the name
     * increaseRatioDaysListData.
     */
    val continuedIncreaseList = MutableLiveData<Resource<PopularListData>>()

    /**
     * Filled only by getHoldValueListData; no alias below exposes it.
     */
    val holdValueList = MutableLiveData<Resource<PopularListData>>()

    //北向资金（一日热门数据）
    val holdStatisticDayRank = MutableLiveData<Resource<PopularListData>>()


    //北向资金交易状态
    var tradeStatus = MutableLiveData<TradeStatusData>()
    //实时买入卖出资金
    var northCapitalFlow = MutableLiveData<NorthFlowInfo>()
    /**
     * Filled by getActiveList, which the screens reach through requestNorthCapitalList.
     */
    var northCapitalData = MutableLiveData<Resource<NorthCapitalData>>()
    //北向资金流入行业模块
    val sectorCapitalFlow = MutableLiveData<Resource<HkCapitalFlowPlateData>>()
    //北向资金流入行业列表
    val sectorDayCapitalFlow = MutableLiveData<Resource<HkCapitalFlowPlateData>>()

    /**
     * 北向资金分时数据
     */
    fun getNorthFlowMin() {
        // The coroutine belongs to viewModelScope, so a load that is still waiting when the
        // ViewModel is cleared gets cancelled and posts nothing.
        viewModelScope.launch {
            val result = northwardCapitalRepository.getNetFlowMin()
            // The cast changes only the static type. Generic types are erased, so the element type
            // is not checked here and a mismatch would only show when an observer reads the list.
            @Suppress("UNCHECKED_CAST")
            netFlowMin.postValue(result as Resource<List<NorthNetFlowInfo>>)
        }
    }

    /**
     * 北向资金净流入分时数据(实时)
     */
    fun getNorthFlowReal() {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getNetFlowReal()
            netFlowReal.postValue(result)
        }
    }

    /**
     * 北向资金分时
     */
    fun getNorthMinInfo() {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getNorthMinInfo()
            @Suppress("UNCHECKED_CAST")
            northMinInfo.postValue(result as Resource<List<NorthNetFlowInfo>>)
        }
    }

    /**
     * 实时分时获取
     */
    fun getNorthMinReal() {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getNorthMinReal()
            northMinReal.postValue(result)
        }
    }

    /**
     * 历史数据 北向资金净流入/大盘
     */
    fun getNorthNetFlowHistory(period: String, count: Int, symbol: String, market: String) {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getNetFlowHistory(period, count, symbol, market)
            netFlowHistory.postValue(result)
        }
    }

    /**
     *沪深通 北向资金行业版块流入分页
     */
    fun getSectorCapitalFlow(period: Long, pageSize: Int){
        viewModelScope.launch {
            // The page number is fixed at 1, so only the first pageSize rows are ever requested.
            val result = northwardCapitalRepository.getSectorCapitalFlow(period,1,pageSize)
            sectorCapitalFlow.postValue(result)
        }
    }

    /**
     *沪深通 一日 北向资金行业版块流入分页
     */
    fun getSectorDayCapitalFlow(pageSize:Int ,period: Int){
        viewModelScope.launch {
            // The arguments go to the repository as (pageSize, 1, period), with page 1 fixed as in
            // getSectorCapitalFlow.
            val result = northwardCapitalRepository.getSectorDayCapitalFlow(pageSize,1,period)
            sectorDayCapitalFlow.postValue(result)
        }
    }
    /**
     * 删除所有订阅的行情
     */
    fun unSubscribeAll() {
        // The fields keep their handles after this call. Each subscribe method cancels its own
        // handle again before it replaces it.
        QuotationConnectionApi.unSub(tradeStatusSubscription)
        QuotationConnectionApi.unSub(northCapitalSubscription)
        QuotationConnectionApi.unSub(northHSCapitalSubscription)
        QuotationConnectionApi.unSub(northNetFlowRealSubscription)
        QuotationConnectionApi.unSub(northNetFlowMinSubscription)
    }

    //交易状态订阅
    fun subscribeTradeStatus() {
        // The old listener is cancelled before a new one is stored, so repeated calls leave one
        // listener posting to tradeStatus rather than several.
        tradeStatusSubscription?.unSubscribe()
        tradeStatusSubscription = QuotationConnectionApi.tradeStatus(object :
            IMessageListener<MqResult<TradeStatusData>>() {
            override fun onMessage(item: MqResult<TradeStatusData>) {
                // Messages without data are dropped, so observers keep the last status they had
                // instead of receiving null.
                item.data ?: return
                tradeStatus.postValue(item.data)
            }

        })
    }

    /**
     * 北向资金买入卖出资金
     */
    fun subscribeNorthCapital() {
        // It cancels the previous listener first, for the same reason as subscribeTradeStatus. The
        // values go to northCapitalFlow unwrapped, not as a Resource.
        northCapitalSubscription?.unSubscribe()
        northCapitalSubscription =
            QuotationConnectionApi.northCapital(object : IMessageListener<MqResult<NorthFlowInfo>>() {
                override fun onMessage(item: MqResult<NorthFlowInfo>) {
                    item.data ?: return
                    northCapitalFlow.postValue(item.data)
                }
            })
    }

    /**
     * 沪深两市北向资金
     */
    fun subscribeNorthHSCapital() {
        QuotationConnectionApi.unSub(northHSCapitalSubscription)
        northHSCapitalSubscription = QuotationConnectionApi.northHSCapital(object :
            IMessageListener<MqResult<List<NorthNetFlowInfo>>>() {
            override fun onMessage(item: MqResult<List<NorthNetFlowInfo>>) {
                // This wraps item.data even when it is null, so observers can get a success that
                // holds no list. It posts into northMinInfo, the same field that getNorthMinInfo
                // fills.
                northMinInfo.postValue(Resource.success(item.data))
            }
        })
    }

    /**
     * 北向资金净流入分时数据
     */
    fun subscribeNorthNetFlowMin() {
        QuotationConnectionApi.unSub(northNetFlowMinSubscription)
        northNetFlowMinSubscription = QuotationConnectionApi.northNetFlowMin(object :
            IMessageListener<MqResult<List<NorthNetFlowInfo>>>() {
            override fun onMessage(item: MqResult<List<NorthNetFlowInfo>>) {
                // This shares netFlowMin with getNorthFlowMin, so stream updates replace the list
                // from the one-shot load.
                netFlowMin.postValue(Resource.success(item.data))
            }
        })
    }


    /**
     * 北向资金净流入分时数据(实时)
     */
    fun subscribeNorthNetFlowReal() {
        QuotationConnectionApi.unSub(northNetFlowRealSubscription)
        northNetFlowRealSubscription = QuotationConnectionApi.northNetFlowReal(object :
            IMessageListener<MqResult<NorthNetFlowInfo>>() {
            override fun onMessage(item: MqResult<NorthNetFlowInfo>) {
                // This shares netFlowReal with getNorthFlowReal, and a null payload still arrives
                // as a success.
                netFlowReal.postValue(Resource.success(item.data))
            }
        })
    }

    /**
     * 取消北向资金净流入分时订阅
     */
    fun unSubscribeNorthNetFlow() {
        // This cancels only the two net-flow streams, so the trade-status and capital streams keep
        // posting.
        QuotationConnectionApi.unSub(northNetFlowRealSubscription)
        QuotationConnectionApi.unSub(northNetFlowMinSubscription)
    }

    /**
     * 删除北向资金订阅和沪深两市北向资金订阅
     */
    fun unSubscribeNorthCapital() {
        // This leaves the net-flow and trade-status streams running.
        QuotationConnectionApi.unSub(northCapitalSubscription)
        QuotationConnectionApi.unSub(northHSCapitalSubscription)
    }

    fun getActiveList(block:Long,sortField:String,sortType:String,pageNum:Int,pageSize:Int,pageType:Int){
        viewModelScope.launch {
            // pageType is passed last and block first, in the same order the parameters are
            // declared.
            val result = selectHomeRepository.getNorthwardCapitalList(block,sortField,sortType,pageNum,pageSize,pageType)
            northCapitalData.postValue(result)
        }
    }
    /**
     * 连续增持
     */
    fun getContinuedIncreaseListData(tradeDate: Long, sortField: String, sortType: String, pageNum: Int, pageSize: Int, dateType: Int, code: Int, keyword: String) {
        // This is the same repository call used by getHoldStatisticRank, getHoldValueListData and
        // getIncreaseData, and only the target LiveData differs. Which list the server returns
        // therefore depends entirely on the arguments the caller passes.
        viewModelScope.launch {
            val result =
                northwardCapitalRepository.getHoldStatisticRank(tradeDate, sortField, sortType, pageNum, pageSize, dateType, code, keyword)
            continuedIncreaseList.postValue(result)
        }
    }

    /**
     * 近一日热门入列表口
     */
    fun getHoldStatisticDayRank(sortField: String, sortType: String, pageNum: Int, pageSize: Int, dateType: Int, code: Int, keyword: String) {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getHoldStatisticDayRank(sortField, sortType, pageNum, pageSize, dateType, code, keyword)
            // Results that fail isNewSuccess are dropped. Observers of holdStatisticDayRank never
            // see a failure state and keep the previous list.
            if (result.isNewSuccess()) {
                holdStatisticDayRank.postValue(result)
            }
        }
    }

    /**
     * 热门列表
     */
    fun getHoldStatisticRank(tradeDate: Long, sortField: String, sortType: String, pageNum: Int, pageSize: Int, dateType: Int, code: Int, keyword: String) {
        viewModelScope.launch {
            val result =
                northwardCapitalRepository.getHoldStatisticRank(tradeDate, sortField, sortType, pageNum, pageSize, dateType, code, keyword)
            holdStatisticRank.postValue(result)
        }
    }
    /**
     * 价值增持列表口
     */
    fun getHoldValueListData(tradeDate: Long, sortField: String, sortType: String, pageNum: Int, pageSize: Int, dateType: Int, code: Int, keyword: String) {
        viewModelScope.launch {
            val result =
                northwardCapitalRepository.getHoldStatisticRank(tradeDate, sortField, sortType, pageNum, pageSize, dateType, code, keyword)
            holdValueList.postValue(result)
        }
    }

    /**
     * 增持最多列表口
     */
    fun getIncreaseData(tradeDate: Long, sortField: String, sortType: String, pageNum: Int, pageSize: Int, dateType: Int, code: Int, keyword: String) {
        viewModelScope.launch {
            val result = northwardCapitalRepository.getHoldStatisticRank(tradeDate, sortField, sortType, pageNum, pageSize, dateType, code, keyword)
            increaseList.postValue(result)
        }
    }

    // ---- Names the northward-capital screens use for the loads and streams above ----

    //成交净买额(实时) / 分时，今日已用额度(实时) / 分时
    val northFlowInfoResource: MutableLiveData<Resource<NorthFlowInfo>> get() = northFlowInfo
    /**
     * Each alias getter returns the original LiveData object itself, so observing the alias or the
     * original field gives the same stream of values.
     */
    val netFlowResource: MutableLiveData<Resource<NorthNetFlowInfo>> get() = netFlowReal
    val buyMinuteListResource: MutableLiveData<Resource<List<NorthNetFlowInfo>>> get() = netFlowMin
    val usedQuotaResource: MutableLiveData<Resource<NorthFlowInfo>> get() = northMinReal
    val usedMinuteListResource: MutableLiveData<Resource<List<NorthNetFlowInfo>>> get() = northMinInfo
    val historyResource: MutableLiveData<Resource<NetFlowHistoryInfo>> get() = netFlowHistory

    //热门 / 增持最多 / 连续增持列表
    val popularListData: MutableLiveData<Resource<PopularListData>> get() = holdStatisticRank
    val increaseRatioListData: MutableLiveData<Resource<PopularListData>> get() = increaseList
    val increaseRatioDaysListData: MutableLiveData<Resource<PopularListData>> get() = continuedIncreaseList

    //按日期查询 / 按区间查询的个股列表
    val primarySelectResult = MutableLiveData<Resource<PopularListData>>()
    /**
     * The by-range list shares holdStatisticDayRank, so it inherits the rule that only successful
     * results get posted.
     */
    val secondarySelectResult: MutableLiveData<Resource<PopularListData>> get() = holdStatisticDayRank

    /**
     * This returns the live object and does not trigger a load; data arrives only after
     * loadPlateFlowByDate or getSectorCapitalFlow runs.
     */
    fun getPlateFlowData(): MutableLiveData<Resource<HkCapitalFlowPlateData>> = sectorCapitalFlow

    fun getPlatePeriodFlowData(): MutableLiveData<Resource<HkCapitalFlowPlateData>> = sectorDayCapitalFlow

    /**
     * Each request wrapper delegates to exactly one load or subscribe method, so all of the rules
     * above apply unchanged.
     */
    fun requestBuyAmountInfo() = getNorthFlowReal()

    fun requestBuyAmountList() = getNorthFlowMin()

    fun requestBuyAmountLatestInfo() = subscribeNorthNetFlowReal()

    fun requestBuyAmountLatestList() = subscribeNorthNetFlowMin()

    fun clearBuyAmountRequests() = unSubscribeNorthNetFlow()

    fun requestUsedQuotaInfo() = getNorthMinReal()

    fun requestUsedQuotaList() = getNorthMinInfo()

    /**
     * This stream posts to northCapitalFlow. It does not post to usedQuotaResource, which only
     * requestUsedQuotaInfo fills.
     */
    fun requestUsedQuotaLatestInfo() = subscribeNorthCapital()

    /**
     * The stream's lists land in usedMinuteListResource, the same object that requestUsedQuotaList
     * fills.
     */
    fun requestUsedQuotaLatestList() = subscribeNorthHSCapital()

    /**
     * This ends both used-quota streams at once; the buy-amount streams need
     * clearBuyAmountRequests.
     */
    fun clearUsedQuotaRequests() = unSubscribeNorthCapital()

    fun loadHistory(period: String, count: Int, symbol: String, market: String) =
        getNorthNetFlowHistory(period, count, symbol, market)

    fun loadPlateFlowByDate(date: Long, pageSize: Int) = getSectorCapitalFlow(date, pageSize)

    fun loadPlateFlowByDays(days: Int, pageSize: Int) = getSectorDayCapitalFlow(days, pageSize)

    /**
     * hsgtType is passed in the pageType position of getActiveList.
     */
    fun requestNorthCapitalList(time: Long, sortField: String, sortType: String, pageNum: Int, pageSize: Int, hsgtType: Int) =
        getActiveList(time, sortField, sortType, pageNum, pageSize, hsgtType)

    // The rank loads take (dateType, code, pageNum, pageSize) in the places the repository sends as the API's
    // type, hsgtType, page and limit, so the callers' values are passed on in their own order.
    fun requestPopularList(time: Long, sortField: String, sortType: String, dateType: Int, code: Int, pageNum: Int, pageSize: Int, keyword: String) =
        getHoldStatisticRank(time, sortField, sortType, dateType, code, pageNum, pageSize, keyword)

    /**
     * The arguments are forwarded by position. For example, a call with dateType 1, code 2,
     * pageNum 3 and pageSize 20 reaches getIncreaseData as pageNum 1, pageSize 2, dateType 3 and
     * code 20, and the repository receives them in that order.
     */
    fun requestIncreaseRatioList(time: Long, sortField: String, sortType: String, dateType: Int, code: Int, pageNum: Int, pageSize: Int, keyword: String) =
        getIncreaseData(time, sortField, sortType, dateType, code, pageNum, pageSize, keyword)

    /**
     * The arguments are forwarded by position, as in requestIncreaseRatioList.
     */
    fun requestIncreaseDaysList(time: Long, sortField: String, sortType: String, dateType: Int, code: Int, pageNum: Int, pageSize: Int, keyword: String) =
        getContinuedIncreaseListData(time, sortField, sortType, dateType, code, pageNum, pageSize, keyword)

    /**
     * 按所选日期查询个股列表
     */
    fun loadPopularListByDate(date: Long, sortField: String, sortType: String, dateType: Int, code: Int, pageNum: Int, pageSize: Int, keyword: String) {
        viewModelScope.launch {
            // This calls the repository directly with the same positional order as the request
            // wrappers. Its result goes to primarySelectResult, which no other method fills, and
            // failures are posted too.
            val result = northwardCapitalRepository.getHoldStatisticRank(date, sortField, sortType, dateType, code, pageNum, pageSize, keyword)
            primarySelectResult.postValue(result)
        }
    }

    /**
     * 按区间查询个股列表
     */
    fun loadPopularList(sortField: String, sortType: String, dateType: Int, code: Int, pageNum: Int, pageSize: Int, keyword: String) =
        getHoldStatisticDayRank(sortField, sortType, dateType, code, pageNum, pageSize, keyword)

    /**
     * This holds the minute loop while it runs, and null means no timer is active.
     */
    private var timerJob: Job? = null

    /**
     * 分时页定时刷新: 订阅交易状态, 并每分钟重新拉取一次成交净买额和今日已用额度的实时数据。
     * Calling it again while running restarts the timer.
     */
    fun startTimer() {
        // Stopping first cancels any earlier loop and trade-status listener, so two calls in a row
        // still leave a single loop.
        stopTimer()
        subscribeTradeStatus()
        timerJob = viewModelScope.launch {
            while (isActive) {
                // The wait comes before the fetch, so the first refresh happens 60 seconds after
                // start, and the initial values must come from the screen's own loads.
                delay(TIMER_PERIOD_MILLIS)
                // Each call launches its own coroutine in viewModelScope, not inside timerJob.
                // Cancelling the timer therefore stops future ticks but not a fetch that is
                // already running.
                getNorthFlowReal()
                getNorthMinReal()
            }
        }
    }

    /**
     * 停止定时刷新和交易状态订阅
     */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        // Clearing the field makes the next subscribeTradeStatus skip its own unSubscribe step.
        QuotationConnectionApi.unSub(tradeStatusSubscription)
        tradeStatusSubscription = null
    }

    companion object {
        /**
         * At 60,000 milliseconds, the loop refreshes once a minute.
         */
        private const val TIMER_PERIOD_MILLIS = 60_000L
    }
}
