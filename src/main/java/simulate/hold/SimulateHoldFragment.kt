/*
 * Shows a user's simulated-trading positions in a RecyclerView, keeps them refreshed by polling,
 * pushes the account totals to callbacks and updates single rows from live quote events. onShow
 * registers for EventBus events, starts quotes from the cached HoldRepository.stockList and calls
 * loadHold(true). That runs refreshTotals and loadHoldData, and every query result reaches
 * setHoldData, which calls loadHold() again, so a delayed poll keeps repeating until
 * cancelRequests or onDestroy cancels it. The shared state is holdData, the loaded flag and four
 * cancellable handles. onViewCreated must run before any of this, because progressContent and
 * adapter are lateinit.
 */
package simulate.hold

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.example.lorrorix.R
import com.example.lorrorix.LorroRixActivity
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.simulate.share.calcProfit
import app.simulate.share.sumMarketValue
import app.simulate.share.totalAssets
import app.simulate2.SimulateServiceProxy
import track.StockMatcher
import common.BooleanHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import config.ConfigHelper
import simulate.common.StringUtils
import lorrorix.position.SimulatePositionAdapter
import ui.lifecycle.BaseFragment2
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * 持仓Fragment
 *
 */
class SimulateHoldFragment(
    private val activity: Activity?,
    private val tabType: Int,
    val userToken: String,
    private val titleCallback: ((String) -> Unit)? = null,
    val totalCallback: ((BigDecimal?, BigDecimal?, BigDecimal?, BigDecimal?) -> Unit)? = null,
    private val emptyCallback: ((Boolean) -> Unit)? = null,
    val loadingCallback: ((Boolean) -> Unit)? = null,
    private val countCallback: ((Int?) -> Unit)? = null,
    val contestId: String? = null,
    val accountId: String? = "",
    val contestType: Int? = -1
) : BaseFragment2<HeadlessPresenter<*, *>>() {
    /**
     * Assigned in initViews; calling setHoldData or a state method before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressContent: ProgressContent
    private lateinit var recyclerView: RecyclerView
    /**
     * Pending delayed poll. loadHold replaces it on every call, so at most one timer is waiting.
     */
    private var refreshSubscription: Subscription? = null
    /**
     * Short timer that coalesces repeated total recalculations into one callback.
     */
    private var totalSubscription: Subscription? = null
    /**
     * Handle from ProfitCalculator.subscribeQuotes, stopped with cancelAll.
     */
    private var quoteSubscription: TaskGroup? = null
    private var holdSubscription: Subscription? = null
    /**
     * Last value passed to setHoldData. Failed queries reuse it, so the list keeps its previous
     * positions instead of going blank.
     */
    private var holdData: HolderData? = null
    /**
     * Working copy of HoldRepository.stockList that is cleared and refilled before each quote
     * subscription.
     */
    private var holdStocks: MutableList<Stock>? = ArrayList()
    private lateinit var adapter: SimulatePositionAdapter
    private var holdDataCallback: ((HolderData?) -> Unit)? = null
    /**
     * True once a query reaches onNext, even an unsuccessful one, and false after an API error.
     * refreshTotals only calls totalCallback while it is true.
     */
    private var loaded: Boolean = false
    /**
     * Stays null until setSortState is called; while null, refreshAdapter does plain change
     * notifications.
     */
    private var sortState: SimulatePositionAdapter.SortOption? = null
    private var positionClickCallback: ((AllPosition?) -> Unit)? = null

    /**
     * Creates the SortOption on first use, then writes both fields. refreshAdapter applies it only
     * when order is neither 0 nor 3: setSortState(2, 1) sorts, while setSortState(2, 0) just
     * redraws.
     */
    fun setSortState(field: Int, order: Int) {
        if (sortState == null) {
            sortState = SimulatePositionAdapter.SortOption(field, order)
        }
        sortState?.run {
            this.order = order
            this.field = field
        }
        refreshAdapter()
    }

    fun getHoldDataCallback(): ((HolderData?) -> Unit)? {
        return holdDataCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.my_simulate_hold, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // initViews must come first because showNoData uses progressContent. The fragment starts
        // in the network-error state until the first data arrives.
        initViews()
        showNoData()
    }

    /**
     * 获取持仓数据
     */
    private fun loadHold(immediate: Boolean = false) {
        // Cancels the waiting poll so repeated calls never stack timers. Totals are recomputed
        // from the current holdData on every call.
        unsubscribeSafely(refreshSubscription)
        refreshTotals()
        // immediate queries at once; otherwise the query waits ConfigHelper.getRefreshInterval()
        // seconds. Because setHoldData ends with loadHold(), each finished query schedules the
        // next one.
        if (immediate) {
            loadHoldData()
        } else {
            refreshSubscription = Observable.timer(
                ConfigHelper.getRefreshInterval(),
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Long>() {
                    override fun onNext(aLong: Long?) {
                        loadHoldData()
                    }
                })
        }
    }

    private fun refreshTotals() {
        // With no listener there is nothing to compute.
        if (totalCallback == null) {
            return
        }
        unsubscribeSafely(totalSubscription)
        // Each call cancels the previous 20 ms timer, so a burst of calls, such as one per matched
        // position in onStockEvent, produces a single callback for the last one.
        totalSubscription = Observable.timer(20L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Long>() {
                override fun onNext(aLong: Long?) {
                    // Local snapshot so sumMarketValue, totalAssets and calcProfit all read the
                    // same object.
                    val tempHoldData = holdData
                    val stockTotal = sumMarketValue(tempHoldData)
                    val total = totalAssets(tempHoldData, stockTotal)
                    // A missing available-assets value becomes "0", which is passed as BigDecimal
                    // zero. The callback receives total, market value, profit and available funds,
                    // in that order.
                    val abailableTotal: String = holdData?.availAssert ?: "0"
                    //持仓未加载成功之前不回调
                    if (loaded) {
                        totalCallback?.invoke(
                            total,
                            stockTotal,
                            calcProfit(tempHoldData, total),
                            BigDecimal(abailableTotal)
                        )
                    }
                }
            })
    }

    private fun loadHoldData() {
        // Cancels any query still in flight, so only the newest request can deliver a result.
        unsubscribeSafely(holdSubscription)
        holdSubscription = HoldRepository.instance
            .queryUserHold(
                userToken,
                ConfigHelper.getSimulateType(contestId != null && StringUtils.isMySimulation(contestId)),
                accountId,
                contestType
            )?.subscribe(object : ResultSubscriber<Result<HolderData>>() {
                override fun onNext(result: Result<HolderData>?) {
                    // Result code 333000 sends true to loadingCallback; any other code, or a null
                    // result, sends false.
                    if (result?.code == 333000) {
                        loadingCallback?.invoke(true)
                    } else {
                        loadingCallback?.invoke(false)
                    }
                    loaded = true
                    // A null or unsuccessful result redisplays the previous holdData, or null.
                    // This still goes through setHoldData, so polling continues.
                    if (result != null && result.isNewSuccess()) {
                        setHoldData(result.data)
                    } else {
                        if (holdData != null) {
                            setHoldData(holdData)
                        } else {
                            setHoldData(null)
                        }
                    }
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // Clearing loaded stops totals from reaching totalCallback until the next
                    // onNext. Without earlier data, showEmptyState also schedules the next poll.
                    loaded = false
                    if (holdData != null) {
                        setHoldData(holdData)
                    } else {
                        showEmptyState()
                        holdDataCallback?.invoke(null)
                    }
                }
            })
    }


    /**
     * 查询用户持仓 判断是否是自己的持仓
     */
    fun setHoldData(holdData: HolderData?) {
        // Public entry point for both network results and redisplays. It stores the data and
        // reports it to holdDataCallback before choosing the empty or list branch.
        this.holdData = holdData
        holdDataCallback?.invoke(holdData)
        // A null holdData and a null or empty allPosition both take the empty branch.
        if (holdData?.allPosition.isNullOrEmpty()) {
            showErrorState()
            //判断是自己还是别人
            if (titleCallback != null) {
                val currentUsername = SimulateServiceProxy.getCurrentUser()?.username
                // The prefix is "他" whenever the logged-in username differs from userToken,
                // including when no user is logged in; otherwise it is "我".
                val text = if (currentUsername != userToken) "他" else "我"
                titleCallback.invoke(
                    "${text}的持仓"
                )
            }
            // The empty branch still schedules the next poll, so a user whose positions appear
            // later gets them without any action.
            emptyCallback?.invoke(true)
            loadHold()
        } else {
            progressContent.showContent()
            countCallback?.invoke(holdData?.allPosition?.size)
            emptyCallback?.invoke(false)
            //判断是自己还是别人
            if (titleCallback != null) {
                val currentUsername = SimulateServiceProxy.getCurrentUser()?.username
                val text = if (currentUsername != userToken) "他" else "我"
                titleCallback.invoke(
                    "$text" + "的持仓" + "(" + holdData?.allPosition?.size + ")"
                )
            }
            // The adapter holds the same list that onStockEvent later changes in place.
            adapter.positions = holdData?.allPosition
            refreshAdapter()
            // Quotes come from the repository cache, not from allPosition. If the cache is empty,
            // the existing quote subscription is left running.
            val cacheStocks = HoldRepository.stockList
            if (!cacheStocks.isNullOrEmpty()) {
                holdStocks?.clear()
                holdStocks?.addAll(cacheStocks)
                subscribeQuotes(holdStocks)
            }
            //查询持仓成功，条件轮询
            loadHold()
        }
    }

    private fun showLoadingState() {
        progressContent.showProgress()
    }

    /**
     * Shows the empty view and schedules another poll, so an API error without earlier data keeps
     * retrying.
     */
    private fun showEmptyState() {
        progressContent.showEmpty()
        updateTitle()
        loadHold()
    }

    /**
     * Leaves the content, an empty list, visible. In setHoldData the title set here is then
     * replaced by the 他/我 title.
     */
    private fun showErrorState() {
        progressContent.showContent()
        updateTitle()
    }

    /**
     * Only when an emptyCallback exists: the title is forced to "我的持仓" and the empty flag is set,
     * whoever userToken belongs to.
     */
    private fun updateTitle() {
        if (emptyCallback != null) {
            titleCallback?.invoke("我的持仓")
            emptyCallback.invoke(true)
        }
    }

    private fun scrollHoldToTopDelayed() {
        // Posting defers the scroll until the current click and adapter work have been handled.
        recyclerView.post { scrollHoldToTop() }
    }

    private fun scrollHoldToTop() {
        recyclerView.fling(0, 0)
        recyclerView.scrollToPosition(0)
    }

    private fun initViews() {
        progressContent = rootView.findViewById(R.id.pc_hold)
        recyclerView = rootView.findViewById(R.id.rv_hold)
        // Without an item animator, notifyItemChanged from quote events redraws rows in place
        // without change animations.
        recyclerView.itemAnimator = null
        // Custom empty and error layouts are only installed when a host listens for the empty
        // state.
        if (emptyCallback != null) {
            progressContent.setEmptyViewId(R.layout.widget_simulate_empty_view)
            progressContent.setErrorViewId(R.layout.widget_simulate_error_view)
        }
        // Tapping the progress view resets to the network-error state and queries at once, with no
        // delay.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onProgressItemClick() {
                retryLoad()
            }
        })
        initRecyclerView()
    }

    private fun retryLoad() {
        showNoData()
        loadHoldData()
    }

    private fun showNoData() {
        progressContent.showNetworkError()
        updateTitle()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        adapter =
            SimulatePositionAdapter(
                activity,
                tabType,
                contestType != null && !StringUtils.isHistoryTab(contestType)
            )
        adapter.setCurrentUsername(userToken)
        recyclerView.adapter = adapter
        adapter.setDetailListener {
            // Scrolls back to the top only when a position click listener is present.
            if (positionClickCallback != null) {
                scrollHoldToTopDelayed()
            }
            positionClickCallback?.invoke(it)
        }
        // Operate 1 and 2 open LorroRixActivity with trade type 0 or 1, operate 3 opens the stock
        // trade page and operate 4 opens the trade page. The source strings depend on whether
        // tabType is MODE_FOLD or MODE_NORMAL; other tab types navigate nowhere but are still
        // tracked.
        adapter.setOperateListener { operate, position ->
            when (operate) {
                1 -> {
                    if (tabType == SimulatePositionAdapter.MODE_FOLD) {
                        jumpToTrade(0, position, "position_tab")
                    } else if (tabType == SimulatePositionAdapter.MODE_NORMAL) {
                        jumpToTrade(0, position, "mysimulation_position")
                    }
                }
                2 -> {
                    if (tabType == SimulatePositionAdapter.MODE_FOLD) {
                        jumpToTrade(1, position, "position_tab")
                    } else if (tabType == SimulatePositionAdapter.MODE_NORMAL) {
                        jumpToTrade(1, position, "mysimulation_position")
                    }
                }
                3 -> {
                    if (tabType == SimulatePositionAdapter.MODE_FOLD) {
                        SimulateServiceProxy.openStockTrade(
                            activity,
                            position.stock,
                            "simulation_position_tab"
                        )
                    } else if (tabType == SimulatePositionAdapter.MODE_NORMAL) {
                        if (contestId != null && StringUtils.isMySimulation(contestId)) {
                            SimulateServiceProxy.openStockTrade(
                                activity,
                                position.stock,
                                "mysimulation_position"
                            )
                        } else {
                            SimulateServiceProxy.openStockTrade(
                                activity,
                                position.stock,
                                "contest_mysimulation_position"
                            )
                        }
                    }
                }
                4 -> {
                    if (tabType == SimulatePositionAdapter.MODE_FOLD) {
                        // takeIf on the nullable activity yields null when the activity is null or
                        // the position has no stock, so the page is skipped in both cases.
                        activity.takeIf { position.stock != null }?.run {
                            SimulateServiceProxy.openTradePage(
                                this,
                                position.stock as Stock,
                                "simulation_position_tab",
                                "simulation_position_tab_zhengu"
                            )
                        }
                    } else if (tabType == SimulatePositionAdapter.MODE_NORMAL) {
                        activity.takeIf { position.stock != null }?.run {
                            SimulateServiceProxy.openTradePage(
                                this,
                                position.stock as Stock,
                                "mysimulation_position",
                                "mysimulation_position_zhengu"
                            )
                        }
                    }
                }
            }
            // Only operate 1 and 2 send the enter-simulation event and call onEmpty.
            // click_my_positions is tracked for every operate code.
            if (operate == 1 || operate == 2) {
                if (tabType == SimulatePositionAdapter.MODE_FOLD) {
                    SensorsDataHelper.SensorsDataBuilder()
                        .withElementContent("enter_simulation")
                        .withParam("source", "simulation_position").track()
                } else if (tabType == SimulatePositionAdapter.MODE_NORMAL) {
                    trackEnterSimulation()
                }
                onEmpty()
            }
            trackMyPositionsClick()
        }
    }

    fun onEmpty() {

    }

    private fun subscribeQuotes(stocks: List<Stock>?) {
        // The previous quote task group is cancelled first. History tabs get no live quotes, and
        // stocks without a code are left out.
        unsubscribeStocks()
        if (contestType != null && StringUtils.isHistoryTab(contestType)) return
        stocks?.run {
            if (isNotEmpty()) {
                val subStock = ArrayList<Stock?>()
                for (s in this) {
                    if (s?.code != null) {
                        subStock.add(s)
                    }
                }
                quoteSubscription = ProfitCalculator.subscribeQuotes(subStock.toList())
            }
        }
    }

    private fun unsubscribeQuotes(quoteSubscription: TaskGroup?) {
        quoteSubscription?.run {
            cancelAll()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling timer, the query, the totals timer and the quotes, then unregisters so
        // no event reaches a destroyed fragment.
        unsubscribeSafely(refreshSubscription)
        unsubscribeSafely(holdSubscription)
        unsubscribeSafely(totalSubscription)
        unsubscribeQuotes(quoteSubscription)
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun unsubscribeStocks() {
        quoteSubscription?.run {
            cancelAll()
        }
    }

    private fun unsubscribeSafely(subscription: Subscription?) {
        // Null handles and handles that are already finished are skipped.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /**
     * 跳转到交易页面
     */
    private fun jumpToTrade(type: Int, position: AllPosition, source: String) {
        // Uses "type_simulate_trade" when this contest's simulate type equals the type for
        // ConfigHelper.isLorroRix(), and "type_simulate_game" otherwise. Both branches need a
        // non-null activity, because of activity!!.
        if (ConfigHelper.getSimulateType(contestId != null && StringUtils.isMySimulation(contestId))
            == ConfigHelper.getSimulateType(ConfigHelper.isLorroRix())
        ) {
            LorroRixActivity.startWithDetails(
                activity!!,
                type,
                position.stock,
                source,
                "type_simulate_trade",
                accountId,
                contestType
            )
        } else {
            LorroRixActivity.startWithDetails(
                activity!!,
                type,
                position.stock,
                source,
                "type_simulate_game",
                accountId,
                contestType
            )
        }
    }

    /**
     * Entry point when the tab becomes visible; the view must already exist. holdStocks is cleared
     * even when the cache is empty, and the first query runs immediately.
     */
    fun onShow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        holdStocks?.clear()
        HoldRepository.stockList?.takeIf { it.isNullOrEmpty().not() }?.run {
            holdStocks?.addAll(this)
            subscribeQuotes(holdStocks)
        }
        loadHold(true)
    }

    /**
     * Stops the polling loop and all subscriptions without destroying the fragment; onShow starts
     * them again.
     */
    fun cancelRequests() {
        unsubscribeSafely(refreshSubscription)
        unsubscribeSafely(totalSubscription)
        unsubscribeQuotes(quoteSubscription)
        unsubscribeSafely(holdSubscription)
        unsubscribeStocks()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    fun trackEnterSimulation() {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("enter_simulation")
            .withParam("source", "contest_mysimulation_position")
            .withParam("type", getSimulateSource()).track()
    }

    fun trackMyPositionsClick() {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("click_my_positions")
            .track()
    }

    /**
     * Returns "my_simulation" only for a non-null contestId that StringUtils.isMySimulation
     * accepts, and "contest_simulation" otherwise.
     */
    fun getSimulateSource() =
        if (contestId != null && StringUtils.isMySimulation(contestId)) "my_simulation" else "contest_simulation"

    /**
     * 收到登录状态改变事件的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(event: BooleanHolder) {
        // Only a login event with enabled set to true triggers an immediate reload; a false value
        // is ignored.
        if (event.enabled) {
            loadHold(true)
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshAdapter(index: Int = -1) {
        // With a sort state, order 0 or 3 counts as unsorted and gets a full redraw. The index is
        // ignored here because sorting may move rows.
        sortState?.run {
            if (order != 0 && order != 3) {
                adapter.setSortOption(this)
            } else {
                adapter.notifyDataSetChanged()
            }
            return@run
        } ?: kotlin.run {
            // The default index of -1 means a full redraw; onStockEvent passes a real index to
            // redraw a single row.
            if (index < 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Events are ignored on history tabs and until both holdData and the repository cache
        // exist.
        if (contestType != null && StringUtils.isHistoryTab(contestType)) return
        if (holdData == null || HoldRepository.stockList == null) return
        holdData?.allPosition?.forEach {
            if (StockMatcher.isSameEvent(stockEvent, it.stock)) {
                // Each matching position takes the event's stock and is cached. Only its row is
                // redrawn, and the debounced totals are recalculated.
                it.stock = stockEvent.stock
                HoldRepository.cacheStock(it)
                // The element comes from this same list, so indexOf finds it and the non-null
                // assertion holds.
                var index = holdData?.allPosition?.indexOf(it)
                refreshAdapter(index!!)
                refreshTotals()
            }
        }
    }

}
