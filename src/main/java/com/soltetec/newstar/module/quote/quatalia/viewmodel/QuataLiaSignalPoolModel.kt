/*
 * Turns trigger LiveData into repository requests through switchMap and exposes the results, both
 * as Resources and as success-only data. It relays pushed radar signals and trade status onto the
 * main thread, and reports exposure trace events from the module visibility flags. A request
 * method sets a trigger, the switchMap calls the repository, and the result feeds the pool,
 * failure and success-data observers. Three handler loops re-fire the bulletin, icon list and pool
 * triggers. Pool polling reads observeMode, poolPollingActive and the remembered first-page
 * requests, so it refreshes nothing until fetchObservePool or fetchSignalPool has recorded a
 * request with no endTime.
 */
package com.soltetec.newstar.module.quote.quatalia.viewmodel

import quatalia.QuataLiaRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ext.MainThreadUtils
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolRequest
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.httpprovider.data.aisignal.TradeStatusData
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription
import com.sina.ggt.sensorsdata.FeatureTraceEvent

/**
 * 盯盘模块viewModel
 * */
class QuataLiaSignalPoolModel : LifecycleViewModel() {

    /**
     * The repository is built on first access, which happens when the first switchMap runs, not
     * when the view model is created.
     */
    private val apiLazy = lazy { QuataLiaRepository() }

    private val repository: QuataLiaRepository
        get() = apiLazy.value

    /**
     * Every set or post of a trigger makes its switchMap call the repository again, even when the
     * value is the same true as before.
     */
    private var opinionToggle: MutableLiveData<Boolean> = MutableLiveData()//股价预测
    var technicalInfo: MutableLiveData<SignalRadarInfo> = MutableLiveData()//形态雷达
    var tradeStatus: MutableLiveData<TradeStatusData> = MutableLiveData()//交易状态
    var dataTrigger = MutableLiveData<Boolean>()//干货速递
    var formInfoTrigger: MutableLiveData<Boolean> = MutableLiveData()//形态映射获取
    private val observePoolTrigger: MutableLiveData<SignalPoolRequest> = MutableLiveData()//观察&超预期模块
    private val signalPoolTrigger: MutableLiveData<SignalPoolRequest> = MutableLiveData()//信号池
    private val shapeListTrigger: MutableLiveData<Boolean> = MutableLiveData()//信号池-按形态查询时需要的形态列表
    var zjkbVisible: MutableLiveData<Boolean> = MutableLiveData() //资金看板
    var iconVisible: MutableLiveData<Boolean> = MutableLiveData() //形态图标
    var xhldVisible: MutableLiveData<Boolean> = MutableLiveData() //形态雷达

    /**
     * Each subscription is kept so that subscribing again can cancel the previous one first.
     */
    var technicalSubscription: StareSubscription? = null
    private var tradeStatusSubscription: StareSubscription? = null
    private var zjkbTrace: FeatureTraceEvent = FeatureTraceEvent(
        "leida_signal_pool_zjkb"
    )
    private var iconTrace: FeatureTraceEvent = FeatureTraceEvent(
        "leida_signal_pool_icon"
    )

    private var gccTrace: FeatureTraceEvent = FeatureTraceEvent(
        "leida_signal_pool_gcc"
    )

    private var xhcTrace: FeatureTraceEvent = FeatureTraceEvent(
        "leida_signal_pool_xhc"
    )

    /**股价预测*/
    val opinionResult: LiveData<Resource<List<OpinionModelItem>>> =
        Transformations.switchMap(opinionToggle) {
            // switchMap detaches the previous request's LiveData, so only the latest fetch reaches
            // observers.
            repository.fetchOpinions(15, 15)
        }

    /**干货速递*/
    val bulletinResult: LiveData<Resource<List<BulletinInfo>>> =
        Transformations.switchMap(dataTrigger) {
            repository.createBulletinTask(3).doFetchData()
        }

    /**形态映射*/
    val iconResult: LiveData<Resource<List<IconListInfo>>> =
        Transformations.switchMap(formInfoTrigger) {
            repository.createIconListTask().doFetchData()
        }

    /**盯盘查询"观察&超预期"接口*/
    val observePoolResult: LiveData<Resource<SignalPoolData>> =
        Transformations.switchMap(observePoolTrigger) {
            // A null shapeCodes is sent as an empty list.
            repository.fetchSignalPool("observe", it.endTime, it.isOption, it.limit, it.shapeCodes.orEmpty())
        }

    /**盯盘查询"信号池信号"接口*/
    val signalPoolResult: LiveData<Resource<SignalPoolData>> =
        Transformations.switchMap(signalPoolTrigger) {
            repository.fetchSignalPool("signal", it.endTime, it.isOption, it.limit, it.shapeCodes.orEmpty())
        }

    /**盯盘查询"形态列表"接口*/
    val shapeListResult: LiveData<Resource<ShapeListData>> =
        Transformations.switchMap(shapeListTrigger) {
            repository.fetchShapeList()
        }

    /**股价预测触发*/
    fun toggleOpinion() {
        // postValue may be called from any thread; several posts made before the main thread runs
        // are merged into one fetch.
        opinionToggle.postValue(true)
    }

    /**请求信号池信号*/
    fun requestSignalPool(endTime: Long?, isOption: Boolean, limit: Int = 20, shapeCodes: List<String>? = null) {
        // Setting value directly must happen on the main thread.
        signalPoolTrigger.value = SignalPoolRequest(endTime = endTime, limit = limit, isOption = isOption, shapeCodes = shapeCodes)
    }

    /**干货速递数据触发*/
    fun requestBulletin() {
        dataTrigger.value = true
    }

    /**形态映射接口触发*/
    fun requestIconList() {
        formInfoTrigger.value = true
    }

    //形态列表接口触发
    fun requestShapeList() {
        shapeListTrigger.postValue(true)
    }

    /**请求观察信号&超预期信号*/
    fun requestObservePool(endTime: Long?, isOption: Boolean, limit: Int = 20, shapeCodes: List<String>? = null) {
        observePoolTrigger.value = SignalPoolRequest(endTime = endTime, limit = limit, isOption = isOption, shapeCodes = shapeCodes)
    }

    //订阅形态智瞄雷达消息
    fun subscribeTechnicalInfo() {
        // Cancelling first keeps a single listener even if this method is called repeatedly.
        technicalSubscription?.unSubscribe()
        technicalSubscription = StareConnectionApi.subscribeTechnicalInfo(object :
            StareMessageListener() {
            override fun onTechnicalFormMessage(model: SignalRadarInfo) {
                // LiveData value may only be set on the main thread, so each pushed model is
                // handed over before assignment.
                MainThreadUtils.runOnMainThread {
                    technicalInfo.value = model
                }
            }
        })
    }

    //订阅市场交易状态通知
    fun subscribeTradeStatusInfo() {
        tradeStatusSubscription?.unSubscribe()
        tradeStatusSubscription = StareConnectionApi.subscribeTradeStatusInfo(object :
            StareMessageListener() {
            override fun onTradeStatusMessage(model: TradeStatusData) {
                MainThreadUtils.runOnMainThread {
                    tradeStatus.value = model
                }
            }
        })
    }

    /**
     * 取消订阅通知
     * */
    fun unsubscribeAll() {
        technicalSubscription?.unSubscribe()
        tradeStatusSubscription?.unSubscribe()
    }

    /**
     * 资金看板曝光状态
     * */
    fun trackZjkbState() {
        // Reports zjkbTrace according to zjkbVisible alone.
        trackIfVisible(zjkbVisible, zjkbTrace)
    }

    /**
     * 形态图标曝光状态
     * */
    fun trackIconState() {
        trackIfVisible(iconVisible, iconTrace)
    }

    /**
     * 形态雷达可见时，在gcc与xhc曝光之间切换
     * */
    fun trackGccAndXhc(isGcc: Boolean) {
        // Only acts while xhldVisible is true; null or false reports nothing. With isGcc true, gcc
        // is marked visible and xhc invisible, and the reverse otherwise.
        xhldVisible.value?.takeIf { it }?.let {
            if (isGcc) {
                gccTrace.onUserVisible()
                xhcTrace.onUserInvisible()
            } else {
                gccTrace.onUserInvisible()
                xhcTrace.onUserVisible()
            }
        }
    }

    /**
     * 按模块可见状态上报曝光
     * */
    private fun trackIfVisible(data: MutableLiveData<Boolean>, event: FeatureTraceEvent) {
        // With an unset flag nothing is reported; true reports visible and false reports
        // invisible.
        if (data.value == null) return
        data.value?.run {
            if (this) event.onUserVisible() else event.onUserInvisible()
        }
    }

    /**
     * 模块可见时按传入状态上报曝光
     * */
    private fun trackVisibility(isVisible: Boolean, data: MutableLiveData<Boolean>, event: FeatureTraceEvent) {
        // Reports only while the module flag is true; isVisible then picks visible or invisible.
        data.value?.takeIf { it }?.run {
            if (isVisible) event.onUserVisible() else event.onUserInvisible()
        }
    }

    /**
     * 资金看板曝光
     * */
    fun trackZjkbVisibility(isVisible: Boolean = false) {
        // A call with no argument reports invisible, and only while zjkbVisible is true.
        trackVisibility(isVisible, zjkbVisible, zjkbTrace)
    }

    /**
     * 形态图标曝光
     * */
    fun trackIconVisibility(isVisible: Boolean = false) {
        trackVisibility(isVisible, iconVisible, iconTrace)
    }

    /**
     * 按形态雷达可见状态上报gcc或xhc曝光
     * */
    fun trackXhldVisibility(isVisible: Boolean) {
        // Here xhldVisible picks between visible and invisible, while isVisible picks the event.
        // For example, xhldVisible true with isVisible false calls xhcTrace.onUserVisible.
        if (xhldVisible.value == null) return
        xhldVisible.value?.run {
            if (this) {
                if (isVisible) gccTrace.onUserVisible() else xhcTrace.onUserVisible()
            } else {
                if (isVisible) gccTrace.onUserInvisible() else xhcTrace.onUserInvisible()
            }
        }
    }

    /**
     * 形态雷达可见时，按传入状态上报gcc或xhc曝光
     * */
    fun trackXhldPair(isVisible: Boolean, isGcc: Boolean) {
        if (xhldVisible.value == null) return
        // Both branches require xhldVisible to be true; isGcc picks the event and isVisible picks
        // the direction.
        if (isVisible) {
            xhldVisible.value?.takeIf { it }?.let {
                if (isGcc) gccTrace.onUserVisible() else xhcTrace.onUserVisible()
            }
        } else {
            xhldVisible.value?.takeIf { it }?.let {
                if (isGcc) gccTrace.onUserInvisible() else xhcTrace.onUserInvisible()
            }
        }
    }

    // ---- Members the signal pool screens call (QuataLiaSignalPoolFragment, HsRadarPermissionFragment) ----

    /** Header, icon pager and status view visibility, written by the screen on scroll; polling follows them. */
    val headerVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Nothing shown in this class reads these flags.
     */
    val columnVisible: MutableLiveData<Boolean> = MutableLiveData()
    val statusViewVisible: MutableLiveData<Boolean> = MutableLiveData()

    /** "观察&超预期" and signal pool results, as Resources. */
    val observePool: LiveData<Resource<SignalPoolData>> get() = observePoolResult
    val signalPool: LiveData<Resource<SignalPoolData>> get() = signalPoolResult

    /** Shape list for the shape filter popup. */
    val opinionModels: LiveData<Resource<ShapeListData>> get() = shapeListResult

    /** Icon list and bulletins, emitted only when a request succeeds. */
    val iconList: LiveData<List<IconListInfo>> = successData(iconResult)
    /**
     * successData forwards only successful results with non-null data, so loading and error states
     * leave the last list in place.
     */
    val bulletins: LiveData<List<BulletinInfo>> = successData(bulletinResult)

    /** Pushed radar signals and trade status. */
    val newSignal: LiveData<SignalRadarInfo> get() = technicalInfo
    /**
     * newSignal and radarInfo are the same LiveData, so both observers receive every pushed model.
     */
    val radarInfo: LiveData<SignalRadarInfo> get() = technicalInfo
    val containerStatus: LiveData<TradeStatusData> get() = tradeStatus

    /** True whenever a pool request fails. */
    val loadFailed: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each failed pool result sets true again, so observers are notified on every failure.
        // Nothing shown here sets it back to false.
        addSource(observePoolResult) { if (it?.status == Resource.Status.ERROR) value = true }
        addSource(signalPoolResult) { if (it?.status == Resource.Status.ERROR) value = true }
    }

    /**
     * observeMode chooses which remembered request pollPool refreshes, and defaults to the observe
     * pool.
     */
    private var observeMode = true
    private var lastObserveRequest: SignalPoolRequest? = null
    private var lastSignalRequest: SignalPoolRequest? = null
    private var lastTradingStatus: String? = null

    /**
     * The Runnables are kept as single instances because removeCallbacks cancels by identity.
     */
    private val bulletinPolling = Runnable { pollBulletins() }
    private val columnPolling = Runnable { pollColumns() }
    private val poolPolling = Runnable { pollPool() }
    private var poolPollingActive = false

    /**
     * MediatorLiveData only listens to its source while it has an active observer.
     */
    private fun <T> successData(source: LiveData<Resource<T>>): LiveData<T> = MediatorLiveData<T>().apply {
        addSource(source) {
            if (it?.status == Resource.Status.SUCCESS) {
                it.data?.let { data -> value = data }
            }
        }
    }

    /** Which pool the screen shows: true for the observe pool. Pool polling follows it. */
    fun setObserveMode(observe: Boolean) {
        observeMode = observe
        // Rescheduling restarts the full interval, so the first refresh in the new mode comes
        // after POOL_INTERVAL (10 s).
        if (poolPollingActive) {
            handler.removeCallbacks(poolPolling)
            handler.postDelayed(poolPolling, POOL_INTERVAL)
        }
    }

    fun fetchObservePool(endTime: Long?, isOption: Boolean, shapeCodes: List<String>? = null) {
        // The request is remembered for pollPool, and the page size is always PAGE_SIZE (20).
        lastObserveRequest = SignalPoolRequest(endTime = endTime, limit = PAGE_SIZE, isOption = isOption, shapeCodes = shapeCodes)
        requestObservePool(endTime, isOption, PAGE_SIZE, shapeCodes)
    }

    fun fetchSignalPool(endTime: Long?, isOption: Boolean, shapeCodes: List<String>? = null) {
        lastSignalRequest = SignalPoolRequest(endTime = endTime, limit = PAGE_SIZE, isOption = isOption, shapeCodes = shapeCodes)
        requestSignalPool(endTime, isOption, PAGE_SIZE, shapeCodes)
    }

    fun fetchIconList() = requestIconList()

    fun fetchBulletins() = requestBulletin()

    fun fetchOpinionModels() = requestShapeList()

    /** There is no trade status request: the status last reported by a pool result is posted again. */
    fun fetchTradeStatus() {
        // The trade status is taken from the observe pool result first, then from the signal pool
        // result, then from the last status found.
        val status = observePoolResult.value?.data?.tradingStatus ?: signalPoolResult.value?.data?.tradingStatus ?: lastTradingStatus
        status?.let {
            lastTradingStatus = it
            // tradeStatus is set directly, so this must run on the main thread.
            tradeStatus.value = TradeStatusData(it)
        }
    }

    fun subscribeSignals() = subscribeTechnicalInfo()

    fun subscribeTradeStatus() = subscribeTradeStatusInfo()

    /** Radar pushes for the permissioned card: signals and trade status. */
    fun subscribeRadarPush() {
        subscribeTechnicalInfo()
        subscribeTradeStatusInfo()
    }

    /** Drops the pushes, polling and remembered requests before the pools are loaded anew. */
    fun resetPool() {
        // Clearing the remembered requests makes pollPool skip refreshing until a pool is fetched
        // again.
        unsubscribeAll()
        stopAllPolling()
        lastObserveRequest = null
        lastSignalRequest = null
    }

    fun startBulletinPolling(immediate: Boolean) {
        // Removing the pending callback first prevents two loops from running. With immediate set,
        // bulletins are fetched now and then every 30 s; otherwise the first fetch comes after 30
        // s.
        handler.removeCallbacks(bulletinPolling)
        if (immediate) pollBulletins() else handler.postDelayed(bulletinPolling, BULLETIN_INTERVAL)
    }

    fun stopBulletinPolling() {
        handler.removeCallbacks(bulletinPolling)
    }

    fun startColumnPolling(immediate: Boolean) {
        // The same pattern as bulletin polling, using the 60 s column interval.
        handler.removeCallbacks(columnPolling)
        if (immediate) pollColumns() else handler.postDelayed(columnPolling, COLUMN_INTERVAL)
    }

    fun stopColumnPolling() {
        handler.removeCallbacks(columnPolling)
    }

    /** Starts or stops refreshing the first page of the pool shown (observe pool when observe is true). */
    fun switchPoolPolling(start: Boolean, observe: Boolean) {
        observeMode = observe
        // The flag is set before the callback is removed, so a stopped loop cannot reschedule
        // itself.
        poolPollingActive = start
        handler.removeCallbacks(poolPolling)
        if (start) handler.postDelayed(poolPolling, POOL_INTERVAL)
    }

    /** Unsubscribes the pushes and stops all polling. */
    fun release() {
        unsubscribeAll()
        stopAllPolling()
    }

    private fun stopAllPolling() {
        // Clearing the flag as well stops pollPool from rescheduling if it is already running.
        poolPollingActive = false
        handler.removeCallbacks(bulletinPolling)
        handler.removeCallbacks(columnPolling)
        handler.removeCallbacks(poolPolling)
    }

    private fun pollBulletins() {
        requestBulletin()
        // Each run schedules the next one, so the loop continues until its callback is removed.
        handler.postDelayed(bulletinPolling, BULLETIN_INTERVAL)
    }

    private fun pollColumns() {
        requestIconList()
        handler.postDelayed(columnPolling, COLUMN_INTERVAL)
    }

    private fun pollPool() {
        // Returning here without posting again ends the loop.
        if (!poolPollingActive) return
        // Only a first page is refreshed; while the user pages back (endTime set) polling waits.
        val request = if (observeMode) lastObserveRequest else lastSignalRequest
        // A remembered request with an endTime (a later page) is not refreshed, and neither is a
        // null request.
        if (request != null && request.endTime == null) {
            if (observeMode) {
                // The refresh always asks for the first page, with the remembered option flag,
                // limit and shape codes.
                requestObservePool(null, request.isOption, request.limit, request.shapeCodes)
            } else {
                requestSignalPool(null, request.isOption, request.limit, request.shapeCodes)
            }
        }
        // The next run is scheduled even when this run skipped its refresh, so polling resumes
        // once the user returns to the first page.
        handler.postDelayed(poolPolling, POOL_INTERVAL)
    }

    companion object {
        /**
         * The intervals are in milliseconds: the pool refreshes every 10 s, bulletins every 30 s
         * and the icon list every 60 s.
         */
        private const val PAGE_SIZE = 20
        private const val BULLETIN_INTERVAL = 30_000L
        private const val COLUMN_INTERVAL = 60_000L
        private const val POOL_INTERVAL = 10_000L
    }
}
