/*
 * Shows a simulated-trading account's holdings in a RecyclerView and pushes titles, counts,
 * summary figures and empty or loading state to optional host callbacks. initData registers with
 * EventBus, starts quotes for cached stocks and calls loadData(true). That runs requestHoldData,
 * whose result goes to onHoldDataLoaded. onHoldDataLoaded fills the adapter and calls loadData(),
 * which schedules the next request after the configured interval, so the list keeps polling until
 * releaseResources or onDestroy cancels the subscriptions. EventBus stock events patch matching
 * rows and recompute the summary, and login events force a reload. onViewCreated must run first,
 * because the lateinit views and adapter are set in initViews.
 */
package mvp

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.example.lorrorix.R
import com.example.lorrorix.LorroRixActivity
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import app.news2.StockEvent
import simulate.hold.HoldRepository
import ui.lifecycle.BaseFragment2
import app.util2.StockUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lorrorix.position.SimulatePositionAdapter
import app.presenter.HeadlessPresenter
import app.quote.net.TaskGroup
import app.quote.net.ProfitCalculator
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import schedulers.RxSchedulers
import app.simulate.share.calcProfit
import app.simulate.share.sumMarketValue
import app.simulate.share.totalAssets
import app.simulate2.SimulateServiceProxy
import config.ConfigHelper
import simulate.common.StringUtils
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * accountId defaults to activityId and decides between the my-simulation and contest branches
 * throughout. A null callback turns off its feature: no summaryListener makes refreshSummary a
 * no-op, and no emptyListener keeps the default empty and error views and silences
 * notifyEmptyState.
 */
class HoldPositionFragment(
    val activity: Activity?,
    var pageType: Int,
    activityId: String,
    var titleListener: ((String) -> Unit)? = null,
    var summaryListener: ((BigDecimal, BigDecimal, BigDecimal, BigDecimal) -> Unit)? = null,
    var emptyListener: ((Boolean) -> Unit)? = null,
    var loadingListener: ((Boolean) -> Unit)? = null,
    var countListener: ((Int?) -> Unit)? = null,
    var accountId: String? = activityId,
    var weekCode:String?="",
    var tradeStatus:Int? =-1,
    var tradeType: String? = null
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    /**
     * Holds the last HolderData handed to onHoldDataLoaded; API errors and unsuccessful results
     * re-render this value instead of clearing the list.
     */
    private var holdData: HolderData? = null
    private lateinit var holdRecyclerView: RecyclerView
    private lateinit var progressContent: ProgressContent
    private lateinit var positionAdapter: SimulatePositionAdapter
    /**
     * Each subscription field is unsubscribed before it is replaced, so at most one hold request,
     * one poll timer and one summary timer are pending at a time.
     */
    private var holdSubscription: Subscription? = null
    private var refreshSubscription: Subscription? = null
    private var priceSubscription: Subscription? = null
    var holdListener: ((holdData: HolderData?) -> Unit)? = null
    var positionListener: ((position: AllPosition) -> Unit)? = null

    /**
     * Set true by any onNext and false by an API error; refreshSummary only calls summaryListener
     * while it is true.
     */
    private var dataLoaded: Boolean = false
    /**
     * Stays null until setSortParams runs, and while it is set refreshAdapter ignores the row
     * index it is given.
     */
    private var sortParams: SimulatePositionAdapter.SortOption? = null
    private var stocks: MutableList<Stock>? = ArrayList()
    /**
     * TaskGroup returned by ProfitCalculator.subscribeQuotes for the current stock list; it is
     * stopped through cancelAll.
     */
    private var stockSubscription: TaskGroup? = null


    /**
     * The first call creates the option and later calls overwrite field and order on that same
     * object. The list is then redrawn, and orders 0 and 3 redraw without applying a sort.
     */
    fun setSortParams(field: Int, order: Int) {
        if (sortParams == null) {
            sortParams = SimulatePositionAdapter.SortOption(field, order)
        }
        sortParams?.order = order
        sortParams?.field = field
        refreshAdapter()
    }

    /**
     * Stops every timer, request and quote group and unregisters from EventBus; the fields keep
     * their old values, so initData can start everything again.
     */
    fun releaseResources() {
        unsubscribeQuietly(refreshSubscription)
        unsubscribeQuietly(priceSubscription)
        disposeStockSubscription(stockSubscription)
        unsubscribeQuietly(holdSubscription)
        disposeStocks()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun initData() {
        // EventBus refuses to register the same subscriber twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        stocks?.clear()
        val cache = HoldRepository.stockList
        // Quotes start from the repository cache before the network answers, so cached rows can
        // update prices at once.
        if (cache != null && !cache.isEmpty()) {
            stocks?.addAll(cache)
            updateStockList(stocks)
        }
        loadData(true)
    }

    fun onTrackFinished() {}

    fun trackClickMyPositions() {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("click_my_positions")
            .track()
    }

    /**
     * The type parameter is "my_simulation" or "contest_simulation", chosen by getSimulateType
     * from accountId.
     */
    fun trackEnterSimulation() {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("enter_simulation")
            .withParam("source", "contest_mysimulation_position")
            .withParam("type", getSimulateType())
            .track()
    }

    @SuppressLint("CheckResult")
    open fun loadData(isRefresh: Boolean = false) {
        unsubscribeQuietly(refreshSubscription)
        refreshSummary()
        if (isRefresh) {
            requestHoldData()
        } else {
            refreshSubscription = Observable.timer(ConfigHelper.getRefreshInterval(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Long>() {
                    override fun onNext(aLong: Long?) {
                        requestHoldData()
                    }
                })

        }
    }

    /**
     * Null and already-unsubscribed subscriptions are skipped, so callers can pass fields that
     * were never set.
     */
    fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    fun getActivityId(): String? {
        return accountId
    }

    /**
     * Like loadData(true) but fetches the given activity id and reports the outcome to listener;
     * this path does not start the delayed timer itself, which only begins once onHoldDataLoaded
     * runs.
     */
    fun loadByActivityId(activityId: String, listener: (success: Boolean) -> Unit) {
        unsubscribeQuietly(refreshSubscription)
        refreshSummary()
        requestByActivityId(activityId, listener)

    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initViews()
        showContent()
    }

    @SuppressLint("CheckResult")
    fun refreshSummary() {
        if (summaryListener == null) {
            return
        }
        unsubscribeQuietly(priceSubscription)
        priceSubscription = Observable.timer(20, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Long>() {

                override fun onNext(aLong: Long?) {
                    // 多股合计市值
                    val sumMarketVal = sumMarketValue(holdData)

                    // 总资产
                    val asset = totalAssets(holdData, sumMarketVal)
                    // A missing available-asset string becomes "0" so BigDecimal always gets a
                    // number.
                    var availAsset = holdData?.availAssert ?: "0"

                    // After an API error, and before any later onNext, no summary is pushed.
                    if (dataLoaded) {
                        summaryListener?.invoke(
                            asset,
                            sumMarketVal,
                            calcProfit(holdData, asset),
                            BigDecimal(availAsset)
                        )
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.my_simulate_hold, container, false)
    }

    fun getSimulateType(): String {
        // A null accountId counts as a contest simulation.
        return if (accountId?.let { StringUtils.isMySimulation(it) } == true) {
            "my_simulation"
        } else {
            "contest_simulation"
        }
    }

    fun scrollHoldToTop(){
        // Posted so it runs on the UI thread after the current work; the detail listener calls it
        // before handing the position to the host.
        holdRecyclerView.post {
            holdRecyclerView.fling(0, 0)
            holdRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Unlike releaseResources, this leaves disposeStocks uncalled and relies on
     * disposeStockSubscription to cancel the same quote group.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuietly(refreshSubscription)
        unsubscribeQuietly(holdSubscription)
        unsubscribeQuietly(priceSubscription)
        disposeStockSubscription(stockSubscription)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Without an emptyListener nothing is reported; with one, the title is cleared and the host is
     * told the list is empty.
     */
    fun notifyEmptyState() {
        if (emptyListener != null) {
            titleListener?.invoke("")
            emptyListener?.invoke(true)
        }
    }

    fun showLoading() {
        progressContent.showLoading()
    }

    fun showEmpty() {
        progressContent.showEmpty()
        notifyEmptyState()
    }

    /**
     * Calling loadData() here schedules a retry after the refresh interval instead of requesting
     * again at once.
     */
    fun showError() {
        progressContent.showError()
        notifyEmptyState()
        loadData()
    }

    fun showContent() {
        progressContent.showContent()
        notifyEmptyState()
    }

    fun initViews() {
        // contentView comes from BaseFragment2 and must already exist, so this only runs from
        // onViewCreated.
        progressContent = contentView.findViewById(R.id.pc_hold)
        holdRecyclerView = contentView.findViewById(R.id.rv_hold)
        // With no item animator, frequent notifyItemChanged calls from quote updates redraw rows
        // in place instead of animating them.
        holdRecyclerView.itemAnimator = null
        if (emptyListener != null) {
            progressContent.setEmptyViewId(R.layout.widget_simulate_empty_view)
            progressContent.setErrorViewId(R.layout.widget_simulate_error_view)
        }
        // Tapping the error or empty view switches to content and requests holdings immediately,
        // skipping the poll delay.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onProgressItemClick() {
                showContent()
                requestHoldData()
            }
        })
        initRecyclerView()
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        holdRecyclerView.layoutManager = layoutManager
        // pageType decides whether the adapter uses MODE_FOLD or MODE_NORMAL, and the operate
        // listener below reads it again to pick source strings.
        positionAdapter = SimulatePositionAdapter(activity, pageType)
        holdRecyclerView.adapter = positionAdapter

        // Positions only reach the host when positionListener is set, and the list is scrolled to
        // the top first.
        positionAdapter.setDetailListener {
            if (positionListener != null) {
                scrollHoldToTop()
                positionListener?.invoke(it)
            }
        }

        // Operation codes: 1 buy, 2 sell, 3 trade, 4 stock diagnosis
        positionAdapter.setOperateListener { v, position ->
            if (v == 1) {
                // Buy opens the trade screen with trade type 0; the source string follows
                // pageType, and any other pageType does nothing.
                if (pageType == SimulatePositionAdapter.MODE_FOLD) {
                    openLorroRix(0, position, "position_tab")

                } else if (pageType == SimulatePositionAdapter.MODE_NORMAL) {
                    openLorroRix(
                        0,
                        position,
                        "mysimulation_position"
                    )
                }
            } else if (v == 2) {
                // Sell uses trade type 1 with the same source strings as buy.
                if (pageType == SimulatePositionAdapter.MODE_FOLD) {
                    openLorroRix(1, position, "position_tab")

                } else if (pageType == SimulatePositionAdapter.MODE_NORMAL) {
                    openLorroRix(
                        1,
                        position,
                        "mysimulation_position"
                    )
                }
            } else if (v == 3) {
                if (pageType == SimulatePositionAdapter.MODE_FOLD) {
                    SimulateServiceProxy.openStockTrade(
                        activity,
                        position.stock,
                        "simulation_position_tab"
                    )
                } else if (pageType == SimulatePositionAdapter.MODE_NORMAL) {
                    // In normal mode the source string also depends on whether accountId is a
                    // my-simulation account.
                    if (accountId?.let { StringUtils.isMySimulation(it) } == true) {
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
            } else if (v == 4) {
                // Diagnosis needs both a non-null activity and a stock; if either is missing the
                // tap does nothing.
                if (pageType == SimulatePositionAdapter.MODE_FOLD) {
                    if (activity != null && (position.stock != null)) {
                        SimulateServiceProxy.openTradePage(
                            activity,
                            position.stock!!,
                            "simulation_position_tab",
                            "simulation_position_tab_zhengu"
                        )
                    }
                } else if (pageType == SimulatePositionAdapter.MODE_NORMAL) {
                    if (activity != null && (position.stock != null)) {
                        SimulateServiceProxy.openTradePage(
                            activity,
                            position.stock!!,
                            "mysimulation_position",
                            "mysimulation_position_zhengu"
                        )

                    }
                }
            }
            // Entry tracking only applies to buy and sell, while the click event below is sent for
            // every code, including codes with no action.
            if (v == 1 || v == 2) {
                if (pageType == SimulatePositionAdapter.MODE_FOLD) {
                    SensorsDataHelper.SensorsDataBuilder()
                        .withElementContent("enter_simulation")
                        .withParam("source", "simulation_position")
                        .track()
                } else if (pageType == SimulatePositionAdapter.MODE_NORMAL) {
                    trackEnterSimulation()
                }
                onTrackFinished()

            }
            trackClickMyPositions()

        }
    }

    /**
     * The tradeType parameter is the numeric buy or sell code and hides the string property of the
     * same name, which is read as this.tradeType. For example, with the property null and a
     * my-simulation account, the screen opens with "type_simulate_trade". All branches assert that
     * activity is non-null.
     */
    fun openLorroRix(
        tradeType: Int, position: AllPosition,
        from: String, ) {
        val type: String
        // The caller's trade type (type_simulate_trade / type_simulate_game) decides; without one,
        // the account id does.
        val simulateType = this.tradeType
        if (!simulateType.isNullOrEmpty()) {
            type = simulateType
            LorroRixActivity.startWithDetails(
                activity!!,
                tradeType,
                position.stock,
                from,
                type,
                weekCode,
                tradeStatus
            )
        } else if (accountId?.let { StringUtils.isMySimulation(it) } == true) {
            type = "type_simulate_trade"
            LorroRixActivity.startWithDetails(
                activity!!,
                tradeType,
                position.stock,
                from,
                type,
                weekCode,
                tradeStatus
            )
        } else {
            type = "type_simulate_game"
            LorroRixActivity.startWithDetails(
                activity!!,
                tradeType,
                position.stock,
                from,
                type,
                weekCode,
                tradeStatus
            )
        }
    }

    /**
     * Every load path ends here. With positions, the title is formatted with the count: three
     * positions pass 3 to simulate_hold_count_title and to countListener. The rows are then handed
     * to the adapter and the quote group is rebuilt from the repository cache. Without positions,
     * the empty state is shown. Both branches call loadData(), which schedules the next poll.
     */
    fun onHoldDataLoaded(holdData: HolderData?) {
        this.holdData = holdData
        holdListener?.invoke(holdData)
        if (holdData?.allPosition != null && !holdData.allPosition!!.isEmpty()) {
            progressContent.showContent()
            emptyListener?.invoke(false)

            titleListener?.invoke(activity!!.getString(R.string.simulate_hold_count_title, this.holdData?.allPosition?.size))
            countListener?.invoke(this.holdData?.allPosition?.size)
            positionAdapter.setPositions(this.holdData?.allPosition)
            refreshAdapter()
            val cache = HoldRepository.stockList
            // updateStockList cancels the previous TaskGroup, so re-seeding on every load leaves
            // one quote group, not one per load.
            if (cache != null && !cache.isEmpty()) {
                stocks?.clear()
                stocks?.addAll(cache)
                updateStockList(stocks)
            }
            loadData()
        } else {
            showEmpty()
            titleListener?.invoke("")
            emptyListener?.invoke(true)
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(event: BooleanHolder) {
        if (event.enabled) {
            loadData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events are ignored until holdings and the repository cache both exist.
        if (holdData != null && HoldRepository.stockList != null && holdData?.allPosition != null) {

            val holdList = holdData?.allPosition ?: emptyList()
            for (position in holdList) {
                val isStockMutual = StockUtils.isSameStockItem(
                    event,
                    position.stock
                )
                // A matching position gets the event's stock and is written back to
                // HoldRepository. Its row is redrawn, and the summary is recomputed through the
                // debounced refreshSummary.
                if (isStockMutual) {
                    position.stock = event.stock
                    HoldRepository.cacheStock(position)
                    // indexOf returns the first equal entry, so equal positions would all redraw
                    // that one row.
                    val index = holdList.indexOf(position)
                    refreshAdapter(index)
                    refreshSummary()
                }

            }
        }
    }

    /**
     * The old group is cancelled even when the new list is empty, so an empty or null list leaves
     * no quote subscription at all.
     */
    fun updateStockList(stockList: List<Stock?>?) {
        disposeStocks()
        if (stockList.isNullOrEmpty()) return
        // Null stocks and stocks without a code are dropped: [A, null, B with null code]
        // subscribes only A.
        val stocks = stockList.mapNotNull { it?.takeIf { stock -> stock.code != null } }
        stockSubscription = ProfitCalculator.subscribeQuotes(stocks.toMutableList())
    }

    /**
     * Fetches holdings for the simulate type that ConfigHelper maps from the my-simulation check.
     * Because of the safe call, a null from getHoldList leaves holdSubscription null and sends no
     * callbacks.
     */
    open fun requestHoldData() {
        unsubscribeQuietly(holdSubscription)
        holdSubscription = HoldRepository.instance
            .getHoldList(ConfigHelper.getSimulateType(getActivityId()?.let { StringUtils.isMySimulation(it) } == true))
            ?.subscribe(object : ResultSubscriber<Result<HolderData>>() {
                override fun onApiError(apiError: ApiResultException?) {
                    super.onApiError(apiError)
                    dataLoaded = false
                    // On error, the old data is shown again, which also schedules the next poll;
                    // with no old data, showError shows the error view and its loadData()
                    // schedules the retry.
                    if (holdData != null) {
                        onHoldDataLoaded(holdData)
                    } else {
                        showError()
                        holdListener?.invoke(null)
                    }
                }

                override fun onNext(result: Result<HolderData>?) {
                    // Result code 333000 sends true to loadingListener and every other code sends
                    // false; this is checked before success.
                    if (result?.code == 333000) {
                        loadingListener?.invoke(true)
                    } else {
                        loadingListener?.invoke(false)
                    }
                    // dataLoaded becomes true even when the result is not a success.
                    dataLoaded = true
                    if (result != null && result.isNewSuccess) {
                        onHoldDataLoaded(result.data)
                    } else {
                        // A failed result keeps the previous holdings, and with none it falls to
                        // the empty state through onHoldDataLoaded(null).
                        if (holdData != null) {
                            onHoldDataLoaded(holdData)
                        } else {
                            onHoldDataLoaded(null)
                        }
                    }
                }

            })
    }

    /**
     * Cancels the group passed in, not the field, and leaves the field pointing at the cancelled
     * group.
     */
    fun disposeStockSubscription(stockSubscription: TaskGroup?) {
        stockSubscription?.cancelAll()
    }

    /**
     * Uses activityId directly as the repository key. With a null activity no request is made and
     * listener is never called, and an error with no earlier data also never calls listener.
     */
    fun requestByActivityId(activityId: String, listener: (success: Boolean) -> Unit) {
        unsubscribeQuietly(holdSubscription)
        holdSubscription = if (activity != null) {
            HoldRepository.instance.getHoldList(activityId)
                ?.subscribe(object : ResultSubscriber<Result<HolderData>>() {
                    override fun onApiError(apiError: ApiResultException?) {
                        super.onApiError(apiError)
                        dataLoaded = false
                        if (holdData != null) {
                            onHoldDataLoaded(holdData)
                            listener(false)
                        } else {
                            showError()
                            holdListener?.invoke(null)
                        }
                    }

                    override fun onNext(result: Result<HolderData>?) {
                        if (result?.code == 333000) {

                            loadingListener?.invoke(true)
                        } else {

                            loadingListener?.invoke(false)
                        }

                        dataLoaded = true
                        if (result != null && result.isNewSuccess) {
                            onHoldDataLoaded(result.data)
                            listener(true)
                        } else {
                            if (holdData != null) {
                                onHoldDataLoaded(holdData)
                                listener(false)
                            } else {
                                onHoldDataLoaded(null)
                                listener(false)
                            }
                        }
                    }
                })
        } else {
            null
        }

    }

    /**
     * When sortParams is set, orders 0 and 3 redraw everything, and any other order is re-applied
     * through setSortOption. Without sortParams, the default -1 redraws every row and an index
     * redraws only that row.
     */
    fun refreshAdapter(position: Int = -1) {
        sortParams?.let {
            if (it.order == 0 || it.order == 3) {
                positionAdapter.notifyDataSetChanged()
            } else {
                positionAdapter.setSortOption(it)
            }
        } ?: run {
            if (position < 0) {
                positionAdapter.notifyDataSetChanged()
            } else {
                positionAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Cancels the current quote group; the field is not cleared, so a later cancelAll on it
     * repeats on the same group.
     */
    fun disposeStocks() {
        stockSubscription?.cancelAll()
    }
}
