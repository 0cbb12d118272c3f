/*
 * Shows a simulated trading account's holdings in a list, polls the position data on a timer,
 * keeps live quotes for the held stocks, and reports counts and asset totals to the host through
 * callbacks. startRefresh registers for EventBus, subscribes quotes and loads at once. Each result
 * goes through bindHoldData, which stores holdData, fills the adapter and re-arms the one-shot
 * timer in scheduleRefresh, so the loads form a loop. StockEvent quotes patch positions in place
 * and trigger a short-delay recomputation of the totals. stopRefresh and onDestroy cancel every
 * subscription and unregister from EventBus.
 */
package app.trade

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import config.ConfigHelper
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.example.lorrorix.LorroRixActivity
import com.lorneza.data.Stock
import com.soltetec.newstar.active.R
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.util2.StockUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import lorrorix.position.SimulatePositionAdapter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import ui.lifecycle.BaseFragment2

/**
 * holdType selects the analytics source strings and the routing used for row actions.
 * onCountChanged receives the full position count and whether it exceeds 3. onAmountChanged
 * receives totals computed from holdData.
 */
class SimulateHoldFragment
    (
    private val activity: Activity?,
    private val accountId: String?,
    private val sessionId: String?,
    private var holdType: Int,
    private var onCountChanged: ((size: Int, isShowTotal: Boolean) -> Unit)?,
    var onAmountChanged: ((totalAssets: BigDecimal, marketValue: BigDecimal, profitV: BigDecimal, availBuyAssets: BigDecimal) -> Unit)?
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var progressContent: ProgressContent
    private lateinit var holdRecycler: RecyclerView
    private lateinit var adapter:SimulatePositionAdapter
    // Holds at most one holding fetch at a time, because loadHoldData cancels the previous one
    // before it subscribes.
    private var requestSubscription: Subscription? = null
    // Invoked with each bound HolderData, and with null when a fetch fails and there is no cached
    // data.
    var holdCallback: ((HolderData?) -> Unit)? = null
    var positionCallback: ((AllPosition) -> Unit?)? = null
    // The last bound data. It is kept as a fallback when a later fetch fails or returns a
    // non-success result.
    private var holdData: HolderData? = null
    private var stockSubscription: TaskGroup? = null
    private var positionsTimer: Subscription? = null
    private var amountSubscription: Subscription? = null
    // Working copy of PositionRepository's stock list, refilled before each quote subscription.
    private var stockList: MutableList<Stock?>? = mutableListOf()
    // Set true on any onNext and false on an API error. While false, scheduleAmountUpdate computes
    // totals but does not deliver them.
    private var dataLoaded = false

    // Once this is set, notifyHoldChanged uses the sort order instead of per-item updates.
    private var sortState: SimulatePositionAdapter.SortOption? = null
    // While false, the adapter receives only the first 3 positions.
    private var showAll:Boolean = false


    // Must run before any method that touches progressContent, holdRecycler or adapter. The retry
    // click shows progress and starts a fresh fetch.
    fun bindViews() {
        progressContent = contentView.findViewById(R.id.pc_hold)
        holdRecycler = contentView.findViewById(R.id.rv_hold)
        progressContent.setProgressItemClickListener {
            showRetryState()
            loadHoldData()
        }
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.my_simulate_hold, container, false)
    }

    // Only the progress state is shown here. Data arrives once startRefresh or the retry click
    // calls loadHoldData.
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        bindViews()
        showRetryState()
    }


    fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(activity)
        holdRecycler.layoutManager = linearLayoutManager
        adapter = SimulatePositionAdapter(activity, holdType,false)
        holdRecycler.adapter = adapter
        // The detail click is ignored unless positionCallback is set. Otherwise the list scrolls
        // back to the top before the position is handed on.
        adapter.setDetailListener {
            if (null != positionCallback) {
                postScrollToTop()
                positionCallback?.invoke(it)
            }
        }
        // Method codes 1 and 2 open LorroRixActivity with type 0 or 1, code 3 opens the stock
        // trade, and code 4 opens the trade page. A holdType other than MODE_FOLD or MODE_NORMAL
        // opens nothing.
        adapter.setOperateListener { method, item ->
            when (method) {
                1-> {
                    if (holdType == SimulatePositionAdapter.MODE_FOLD) {
                        // activity!! throws if the fragment was built with a null activity.
                        LorroRixActivity.startWithType(activity!!, 0, item.stock, "type_simulate_game")
                    } else if (holdType == SimulatePositionAdapter.MODE_NORMAL) {
                        LorroRixActivity.startWithType(activity!!, 0, item.stock, "type_simulate_game")
                    }
                }

                2->{
                    if (holdType == SimulatePositionAdapter.MODE_FOLD) {
                        LorroRixActivity.startWithType(activity!!, 1, item.stock, "type_simulate_game")
                    } else if (holdType == SimulatePositionAdapter.MODE_NORMAL) {
                        LorroRixActivity.startWithType(activity!!, 1, item.stock, "type_simulate_game")
                    }
                }

                3->{
                    if (holdType == SimulatePositionAdapter.MODE_FOLD) {
                        SimulateServiceProxy.openStockTrade(
                            activity, item.stock, "simulation_position_tab")
                    } else if (holdType == SimulatePositionAdapter.MODE_NORMAL) {
                        SimulateServiceProxy.openStockTrade(
                            activity, item.stock, "mysimulation_position")
                    }
                }

                4 -> {
                    if (holdType == SimulatePositionAdapter.MODE_FOLD) {
                        // Code 4 checks activity and stock for null before it navigates, unlike
                        // codes 1 and 2.
                        if (activity != null && item.stock != null) {
                            SimulateServiceProxy.openTradePage(
                                activity,
                                item.stock!!,
                                "simulation_position_tab",
                                "simulation_position_tab_zhengu"
                            )
                        }
                    } else if (holdType == SimulatePositionAdapter.MODE_NORMAL) {
                        if (activity != null && item.stock != null) {
                            SimulateServiceProxy.openTradePage(
                                activity,
                                item.stock!!,
                                "mysimulation_position",
                                "mysimulation_position_zhengu"
                            )
                        }
                    }
                }
            }
            // Only codes 1 and 2 are tracked, with a source that depends on holdType.
            if (method == 1 || method == 2) {
                if (holdType == SimulatePositionAdapter.MODE_FOLD) {
                    SensorsDataHelper.SensorsDataBuilder().withElementContent("enter_simulation")
                        .withParam("source", "simulation_position").track()
                } else if (holdType == SimulatePositionAdapter.MODE_NORMAL) {
                    SensorsDataHelper.SensorsDataBuilder().withElementContent("enter_simulation")
                        .withParam("source", "mysimulation_position").track()
                }
            }
        }
    }

    // accountId and sessionId must be non-null, or !! throws. If fetchHolding returns null,
    // requestSubscription becomes null and nothing loads.
    fun loadHoldData() {
        unsubscribeQuietly(requestSubscription)
        requestSubscription = PositionRepository.getInstance()
            .fetchHolding(accountId!!, sessionId!!)
            ?.subscribe(object : ResultSubscriber<Result<HolderData>?>() {
                // On error the cached data is rebound if there is any, which also re-arms polling.
                // Otherwise the empty state shows, and that re-arms polling through
                // showEmptyState.
                override fun onApiError(apiResultException: ApiResultException?) {
                    super.onApiError(apiResultException)
                    dataLoaded=false
                    if (holdData != null) bindHoldData(holdData)
                    else {
                        showEmptyState()
                        holdCallback?.invoke(null)
                    }
                }

                override fun onNext(result: Result<HolderData>?) {
                    dataLoaded=true
                    // Order of fallback: fresh success data first, then the cached holdData, then
                    // null, which shows the empty state.
                    if (result != null && result.isNewSuccess()) {
                        bindHoldData(result.data)
                    } else if (holdData != null) {
                        bindHoldData(holdData)
                    } else bindHoldData(null)
                }
            })
    }



    // bindHoldData is the single sink for fetch results, and each call ends by re-arming the poll
    // timer. In the empty branch, showEmptyState already schedules a refresh. The second call
    // cancels that timer, so only one timer stays pending.
    fun bindHoldData(data: HolderData?) {
        holdData = data
        holdCallback?.invoke(data)
        // An empty or missing position list shows the empty state.
        // Polling carries on in both branches.
        if (data?.allPosition.isNullOrEmpty()) {
            showEmptyState()
            onCountChanged?.invoke(0, false)
            scheduleRefresh()
        } else {
            showContent()
            // Example: 5 positions give onCountChanged(5, true), and 3 positions give (3, false).
            val size = data?.allPosition?.size ?: 0
            onCountChanged?.invoke(size, size > 3)
            adapter.setPositions(getVisiblePositions())
            notifyHoldChanged()
            // Quotes are re-subscribed on every bind from the repository's current stock list. The
            // subscription is skipped when that list is empty.
            if (!PositionRepository.getStockList().isNullOrEmpty()) {
                stockList?.clear()
                stockList?.addAll(PositionRepository.getStockList()!!)
                subscribeStocks(stockList)}
            scheduleRefresh()
        }
    }

    // When showAll is false, holdData and its allPosition must be non-null, or !! throws.
    // bindHoldData calls this only in its non-empty branch. Example: 7 positions give the first 3,
    // and 2 positions give both.
    fun getVisiblePositions(): List<AllPosition>? {
        return if (showAll) {
            holdData?.allPosition
        } else {
            if (holdData?.allPosition!!.size > 3) {
                holdData?.allPosition?.take(3)
            } else {
                holdData?.allPosition
            }
        }
    }

    // With a sort state, order 0 or 3 triggers a full refresh, any other order re-applies the sort
    // through the adapter, and a null order does nothing. Without a sort state, -1 refreshes
    // everything and any other index refreshes that one row.
    fun notifyHoldChanged(changeIndex: Int = -1) {
                    if (sortState != null) {
                        val order = sortState?.order
                        if (order != null) {
                            if (order == 0 || order == 3) {
                                adapter.notifyDataSetChanged() // 直接全量数据更新
                            } else {
                                adapter.setSortOption(sortState)
                            }
                        }
                    } else if (changeIndex < 0) {
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.notifyItemChanged(changeIndex)
                    }
            }


    fun showLoading() {
        progressContent.showLoading()
    }

    fun showContent() {
        progressContent.showContent()
    }

    // Polling carries on while the empty state shows, so data can reappear without user action.
    fun showEmptyState() {
        progressContent.showEmpty()
        scheduleRefresh()
    }

    fun showRetryState() {
        progressContent.showProgress()
    }


    // The adapter gets the list again, not just a redraw, because the visible slice changes
    // between 3 rows and all rows.
    fun setShowAll(isShowMore:Boolean){
        showAll= isShowMore
        adapter.setPositions(getVisiblePositions())
        notifyHoldChanged()
    }



    // The previous quote group is cancelled first. Stocks that are null or have a null code are
    // dropped. An empty input leaves the old, cancelled group in stockSubscription.
    fun subscribeStocks(positions: MutableList<Stock?>?) {
        clearStockSubscription()
        val validStocks = ArrayList<Stock>()
        if (!positions.isNullOrEmpty()) {
            for (it in positions) {
                if (it?.code != null) {
                    validStocks.add(it)
                }
            }
            stockSubscription = ProfitCalculator.createQuoteGroup(validStocks.toList())


        }
    }

    /**
     * 清除行情订阅
     */
    fun clearStockSubscription() {
        if (stockSubscription != null) {
            stockSubscription!!.cancelAll()
        }
    }

    // Posted to the view's queue, so the scroll runs after the current click handling returns.
    fun postScrollToTop() {
        holdRecycler.post {
            holdRecycler.fling(0, 0)
            holdRecycler.scrollToPosition(0)
        }
    }

    // The isRegistered check keeps repeated calls from registering twice, which EventBus rejects.
    // Passing true loads at once instead of waiting one interval.
    fun startRefresh() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        stockList?.clear()
        if (!PositionRepository.getStockList().isNullOrEmpty()) {
            stockList?.addAll(PositionRepository.getStockList()!!)
            subscribeStocks(stockList)
        }
        scheduleRefresh(true)
    }

    // Releases the timers, the pending fetch, the amount timer and the quote group, so no callback
    // reaches the fragment after destruction.
    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuietly(positionsTimer)
        unsubscribeQuietly(requestSubscription)
        unsubscribeQuietly(amountSubscription)
        releaseQuoteSubscription(stockSubscription)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 释放行情的订阅。
     *
     * @param stockSubscription 执行行情订阅的对象
     */
    fun releaseQuoteSubscription(stockSubscription: TaskGroup?) {
        stockSubscription?.cancelAll()
    }

    // Stops polling without destroying the fragment. startRefresh later restarts everything,
    // including the EventBus registration.
    fun stopRefresh() {
        unsubscribeQuietly(positionsTimer)
        unsubscribeQuietly(amountSubscription)
        releaseQuoteSubscription(stockSubscription)
        unsubscribeQuietly(requestSubscription)
        clearStockSubscription()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // The timer fires once after ConfigHelper.getRefreshInterval() seconds. For example, an
    // interval of 5 loads 5 seconds later, and that load's bind arms the next timer. With
    // immediate set, the load happens now and its bind arms the timer. Totals are recomputed on
    // every call.
    fun scheduleRefresh(immediate: Boolean = false) {
        unsubscribeQuietly(positionsTimer)
        scheduleAmountUpdate()
        if (immediate) {
            loadHoldData()
        } else {
            positionsTimer = Observable.timer(ConfigHelper.getRefreshInterval().toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Long?>() {
                    override fun onNext(aLong: Long?) {
                        loadHoldData()
                    }
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Quotes are ignored until a holding has been bound and the repository has a stock list.
        if (holdData == null || PositionRepository.getStockList() == null) {
            return
        }
        // Every matching position has its stock replaced, is written back to the repository and
        // has its row refreshed. The amount recomputation from several matches collapses into one
        // run.
        holdData?.allPosition?.forEach { position ->
            if (StockUtils.isSameStockItem(event, position.stock)) {
                position.stock = event.stock
                PositionRepository.putStock(position)
                notifyHoldChanged( holdData?.allPosition?.indexOf(position)!!)
                scheduleAmountUpdate()
            }
        }
    }

    // Nothing happens without a listener. Each call cancels the pending 20 ms timer, so a burst of
    // quote events yields one computation on the main thread.
    fun scheduleAmountUpdate() {
        if (onAmountChanged != null) {
            unsubscribeQuietly(amountSubscription)
            amountSubscription = Observable.timer(20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ResultSubscriber<Long>(){

            override fun onNext(t: Long?) {
                val marketValue = sumMarketValue(holdData)
                val totalAssets = totalAssets(holdData, marketValue)
                // A missing availAssert counts as "0". A non-numeric string would make the
                // BigDecimal constructor throw.
                val availableAssets = holdData?.availAssert ?: "0"
                if (dataLoaded) {
                    onAmountChanged?.invoke(
                        totalAssets, marketValue,
                        calcProfit(holdData, totalAssets), BigDecimal(availableAssets)
                    )
                }

            }


        })
        }
    }

    // Safe to pass null or an already finished subscription. Either one is skipped.
    fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription?.isUnsubscribed?.not() == true) {
            subscription.unsubscribe()
        }
    }

    // A single SortOption instance is created once and then mutated in place. Later calls update
    // its field and order rather than replacing it.
    fun setSortState(sortField: Int, sortOrder: Int) {
        if (sortState == null) {
            sortState = SimulatePositionAdapter.SortOption(sortField, sortOrder)
        }
        sortState?.order = sortOrder
        sortState?.field = sortField


        notifyHoldChanged()
    }
}
