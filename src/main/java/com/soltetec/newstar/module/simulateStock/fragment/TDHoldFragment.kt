/*
 * Lists the user's simulated gold and silver T+D holdings and keeps their profit figures current
 * as live quotes arrive. Holdings come from LorroRixRepository in loadHolds, and prices come from
 * ContractMessageCenter callbacks, which are re-posted as TdPriceEvent so that onTDPriceEvent
 * updates the stored prices, the per-row profit and the posted TdProfitEvent total on the main
 * thread. Close and backhand orders start from row buttons and pass through a confirmation dialog.
 * A successful order posts TdOperateEvent, which reloads the list. onViewCreated must build the
 * default contracts before subscribing to quotes, and onDestroyView undoes the EventBus
 * registration, the Rx subscriptions, the quote subscriptions and the listener.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import app.contract.model.ContractCodeData
import app.contract.model.ContractStaticData
import app.contract2.ContractListUtil
import event.TdOperateEvent
import app.data.TdPriceEvent
import events.TdProfitEvent
import events.TdSubscribeEvent
import app.simulate.LorroRixRepository
import app.util.ToastUtil
import com.nortevio.logutil.Logger
import com.nortevio.quotation.ContractMessageCenter
import com.nortevio.quotation.QuoteDataType
import com.nortevio.quotation.QuoteRequest
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.contact.detail.chart.ChartDetailActivity
import com.soltetec.newstar.module.contact.quotation.QuoteFacade
import com.soltetec.newstar.module.simulateStock.adapter.TdHoldAdapter
import com.soltetec.newstar.module.simulateStock.dialog.TDOperateConfirmDialogFragment
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDHold
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.lorneza.app.stock.protobuf.quote.Service
import rx.Observable
import rx.Subscription
import format.NumberFormatUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter2
import contract.ContractInfo
import contract.DynaQuoteStore
import contract.PriceSnapshot

/**
 * 持仓
 */
class TDHoldFragment : NBLazyFragment<BasePresenter2<*, *>>(), ContractMessageCenter.MessageListener2 {
    /**
     * Created on first use; it supplies both the hold list and the close and backhand order
     * observables.
     */
    private val tradeApi by lazy {
        LorroRixRepository()
    }
    /**
     * Direction codes handed to the confirmation dialog and compared in showOperateDialog to
     * choose between a close (0) and a backhand (1) order.
     */
    private val closeDirection = 0
    private val backhandDirection = 1
    private lateinit var adapter: TdHoldAdapter
    private lateinit var progressContent: ProgressContent
    /**
     * Latest last price for each contract, where 0f means no quote has arrived yet; every profit
     * calculation skips a contract while its price is still 0f.
     */
    private var currentAuPrice = 0f
    private var currentAgPrice = 0f
    /**
     * Pending hold-list request, passed to removeSubscription before a new one starts so that an
     * older response does not overwrite a newer one.
     */
    private var subscription: Subscription? = null
    /**
     * Last non-empty hold list from the server, kept so each price event can recompute the total
     * profit; it is cleared when the server returns no holds.
     */
    private var holds: ArrayList<TDHold> = arrayListOf()
    /**
     * Contracts currently subscribed for quotes; empty means unsubscribeQuotes has nothing to turn
     * off.
     */
    private var quotationContracts: MutableList<ContractInfo> = mutableListOf()
    private val originData = arrayListOf<ContractCodeData>()
    /**
     * Instrument IDs and descriptions that subscribeQuotes turns into full SSGE contract records.
     */
    private val defaultContracts = ArrayList<ContractCodeData>()


    /**
     * Adds the gold and silver T+D contracts to defaultContracts; it runs from onViewCreated
     * before subscribeQuotes reads the list.
     */
    private fun initDefaultContracts() {
        val au = ContractCodeData()
        val ag = ContractCodeData()
        au.instrumentID = "Au(T+D)"
        ag.instrumentID = "Ag(T+D)"
        au.desc = "黄金延期"
        ag.desc = "白银延期"
        defaultContracts.add(au)
        defaultContracts.add(ag)
    }

    fun initViews(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view_td_hold)
        progressContent = view.findViewById(R.id.progress_content)
        adapter = TdHoldAdapter()
        // Dispatches on the clicked child view: the close and backhand buttons open the
        // confirmation dialog, the quotation button opens the chart, and the row body only moves
        // the selection.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val hold = adapter.data[position] as TDHold
            when (view.id) {
                R.id.tv_close_hold -> {
                    showOperateDialog(hold.contractName, closeDirection, hold)
                }
                R.id.tv_backhand -> {
                    showOperateDialog(hold.contractName, backhandDirection, hold)
                }
                R.id.tv_quotation -> {
                    gotoMarket(hold.contractName)
                }
                R.id.ll_content_container -> {
                    selectHold(position)
                }
            }
        }

        // In the error state, retry reloads the holds; a click on the empty area does nothing.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyAreaClick() {

            }

            override fun onRetry() {
                loadHolds()
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * Resets the selection to the first row and shows the loading state before the request. Any
     * earlier request is dropped first.
     */
    fun loadHolds() {
        adapter.setSelectedPosition(0)
        progressContent.showLoading()
        removeSubscription(subscription)
        subscription = tradeApi.getTradeHold2()
                .subscribe(object : ApiSubscriber<Result<List<TDHold>>>() {

                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        progressContent.showError()
                    }

                    override fun onNext(result: Result<List<TDHold>>) {
                        Logger.debugWithTag("TDHoldFragment", "loadData()")
                        // On success with data, profit is filled in per hold only for contracts
                        // whose price is already known; other holds are shown with the values the
                        // server sent.
                        if (result.isNewSuccess) {
                            if (!result.data.isNullOrEmpty()) {
                                result.data?.forEach {
                                    if (it.contractName == TDChartFragment.ContractType.CONTRACT_AU.symbol && currentAuPrice != 0f) {
                                        calculateProfit(currentAuPrice, it)
                                    }
                                    if (it.contractName == TDChartFragment.ContractType.CONTRACT_AG.symbol && currentAgPrice != 0f) {
                                        calculateProfit(currentAgPrice, it)
                                    }
                                }
                                adapter.setNewData(result.data)
                                progressContent.showContent()
                                // Kept so that later price events can recompute the total through
                                // calculateTotalProfit.
                                holds = result.data as ArrayList<TDHold>
                                calculateTotalProfit(holds)
                            } else {
                                // With no holds, a zero TdProfitEvent is posted so the total
                                // profit display resets instead of keeping the old figure.
                                holds.clear()
                                EventBus.getDefault().post(TdProfitEvent(0.0))
                                progressContent.showEmpty()
                            }
                        } else {
                            // A non-success result shows the same error state as a network
                            // failure, so retry covers both.
                            progressContent.showError()
                        }
                    }
                })
        // Registered so that removeAllSubscription in onDestroyView cancels a request still in
        // flight.
        subscription?.apply { addSubscription(this) }
    }

    private fun trackClick(elementContent: String, type: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(elementContent)
                .withParam("type", type)
                .track()
    }

    /**
     * Tags the tracking event as gold or silver by the contract name; a name containing neither
     * "Au" nor "Ag" is not tracked.
     */
    private fun trackTradingEvent(contractName: String, event: String) {
        if (contractName.contains("Au")) {
            trackClick(event, "gold")
        } else if (contractName.contains("Ag")) {
            trackClick(event, "silver")
        }
    }

    private fun showOperateDialog(contractName: String, direction: Int, hold: TDHold) {
        if (context == null) {
            return
        }
        // A direction other than close or backhand falls back to the close label.
        val event = if (direction == closeDirection) "click_trading_pingcang" else if (direction == backhandDirection) "click_trading_fanshou" else "click_trading_pingcang"
        trackTradingEvent(contractName, event)
        val fragment = TDOperateConfirmDialogFragment.newInstance(direction)
        fragmentManager?.let {
            fragment.show(it, "TDOperateConfirmDialogFragment")
        }
        // Confirm tracks the choice, then submits the order that matches the direction; cancel
        // only tracks.
        fragment.onConfirmClickListener = {
            trackTradingEvent(contractName, "trading_confirm")
            if (direction == closeDirection) {
                submitClose(contractName, hold)
            } else if (direction == backhandDirection) {
                submitBackhand(contractName, hold)
            }
        }
        fragment
            .onCancelClickListener = {
                trackTradingEvent(contractName, "trading_cancel")
            }
    }

    /**
     * Rebuilds originData from the defaults with exchange SSGE and converts it to the exchange
     * list. If the conversion yields nothing, no request is sent and quotationContracts stays
     * empty.
     */
    private fun subscribeQuotes() {
        originData.clear()
        for (default in defaultContracts) {
            val code = ContractCodeData()
            val contractStaticData = ContractStaticData()
            contractStaticData.exchangeID = "SSGE"
            contractStaticData.exchangeName = "上海黄金交易所"
            contractStaticData.instrumentID = default.instrumentID
            code.staticData = contractStaticData
            code.instrumentID = default.instrumentID
            code.marketId = "SSGE"
            code.desc = default.desc
            originData.add(code)
        }
        quotationContracts = ContractListUtil.toExchangeList(originData)
        if (quotationContracts.isEmpty()) {
            return
        }

        // Three requests are sent: a dynamic-data subscription, a one-off statistics request
        // (SubNone) over the tradable list with Long.MAX_VALUE as the last argument, and a
        // statistics subscription.
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.DYNA_DATA, Service.SubType.SubOn, quotationContracts, null, 0L, 0L)

        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubNone, ContractListUtil.toTradableExchangeList(originData), null, 0L, Long.MAX_VALUE)

        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubOn, quotationContracts, null, 0L, 0L)

    }


    private fun subscribeOrderResult(observable: Observable<Result<*>>): Subscription {
        return observable.subscribe(OrderResultSubscriber())
    }

    /**
     * On success it toasts and posts TdOperateEvent, which onTdOperateEvent receives to reload the
     * holds. On failure it shows result.msg, or result.message when msg is empty.
     */
    private class OrderResultSubscriber : ApiSubscriber<Result<*>>() {

        override fun onNext(result: Result<*>) {
            if (result.isNewSuccess) {
                ToastUtil.showToast("下单成功")
                EventBus.getDefault().post(TdOperateEvent())
            } else {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.showToast(result.msg)
                } else {
                    ToastUtil.showToast(result.message)
                }
            }
        }
    }

    /**
     * A name containing "Au" uses the gold price, and any other name uses the silver price. The
     * price is sent as its toString form.
     */
    private fun submitBackhand(contractName: String, hold: TDHold) {
        val auPrice = if (contractName.contains("Au")) {
            currentAuPrice
        } else {
            currentAgPrice
        }
        addSubscription(subscribeOrderResult(tradeApi.operateBackhand(hold.tradeId, auPrice.toString())))
    }

    /**
     * Same price choice as submitBackhand, but it submits a close order for the hold's tradeId.
     */
    private fun submitClose(contractName: String, hold: TDHold) {
        val auPrice = if (contractName.contains("Au")) {
            currentAuPrice
        } else {
            currentAgPrice
        }
        addSubscription(subscribeOrderResult(tradeApi.operateClose(hold.tradeId, auPrice.toString())))
    }

    /**
     * Turns off both quote types for the subscribed contracts, then clears the list so that a
     * second call returns early.
     */
    private fun unsubscribeQuotes() {
        if (quotationContracts.isEmpty()) {
            return
        }
        QuoteFacade.getInstance()
            .requestQuotes(QuoteDataType.DYNA_DATA, Service.SubType.SubOff, quotationContracts, null, 0L, 0L)

        QuoteFacade.getInstance()
            .requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubOff, quotationContracts, null, 0L, 0L)

        quotationContracts.clear()
    }

    /**
     * Recomputes per-row profit for every adapter row whose contract price is known, passes both
     * prices to the adapter and then redraws all rows.
     */
    private fun refreshProfit() {
        adapter.data.forEach {
            when (it.contractName) {
                TDChartFragment.ContractType.CONTRACT_AU.symbol -> {
                    if (currentAuPrice != 0f) {
                        calculateProfit(currentAuPrice, it)
                    }
                }
                TDChartFragment.ContractType.CONTRACT_AG.symbol -> {
                    if (currentAgPrice != 0f) {
                        calculateProfit(currentAgPrice, it)
                    }
                }
            }
        }
        adapter.setBasePrices(currentAuPrice, currentAgPrice)
        adapter.notifyDataSetChanged()
    }

    /**
     * Profit is the per-unit price difference, not scaled by quantity or direction. For example,
     * an open price of 400 and a current price of 410 give a profit of 10 and a rate of 10 / 400 *
     * 100 = 2.5, formatted to two decimals.
     */
    private fun calculateProfit(currentPrice: Float, hold: TDHold) {
        hold.profit = currentPrice - hold.openPrice
        hold.profitRate = NumberFormatUtil.format((currentPrice - hold.openPrice) / hold.openPrice * 100.0, true, 2)
    }

    private fun selectHold(position: Int) {
        adapter.setSelectedPosition(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the chart for the fixed gold or silver instrument ID; a name matching neither opens
     * nothing.
     */
    private fun gotoMarket(contractName: String) {
        when {
            contractName.contains("Au") -> {
                //黄金延期
                activity!!.startActivity(ChartDetailActivity.createIntent(activity, "Au(T+D)"))
            }
            contractName.contains("Ag") -> {
                //白银延期
                activity!!.startActivity(ChartDetailActivity.createIntent(activity, "Ag(T+D)"))
            }
        }
        trackTradingEvent(contractName, "click_trading_goto_market")
    }

    /**
     * Sums (price − openPrice) × multiplier × tradeNum × direction, with multiplier 1 for isAg,
     * 1000 for isAu, and direction 1 for buy-up and −1 otherwise. Gold bought up at 400, now 401,
     * with tradeNum 2, adds 1 × 1000 × 2 = 2000. Silver sold at 5000, now 4990, with tradeNum 3,
     * adds −10 × 3 × −1 = 30.
     */
    private fun calculateTotalProfit(list: List<TDHold>) {
        var auProfit = 0.0
        list.forEach {
            val auPrice = if (it.isAg) {
                currentAgPrice
            } else {
                currentAuPrice
            }
            val profit = auPrice - it.openPrice
            val ag = 1
            val au = 1000
            val direction = if (it.isBuyUp) 1 else -1
            if (it.isAg && currentAgPrice != 0f) {
                auProfit += (profit * ag * it.tradeNum * direction).toDouble()
            }
            if (it.isAu && currentAuPrice != 0f) {
                auProfit += (profit * au * it.tradeNum * direction).toDouble()
            }
        }
        // Nothing is posted until at least one price is known, so a total built from no prices
        // never replaces the display.
        if (currentAgPrice != 0f || currentAuPrice != 0f) {
            EventBus.getDefault().post(TdProfitEvent(auProfit))
        }

    }

    /**
     * Reverses the setup done in onViewCreated, so no events, requests or quotes reach a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        removeAllSubscription()
        unsubscribeQuotes()
        ContractMessageCenter.getInstance().removeListener(this)
    }

    /**
     * Runs on the main thread; an unmatched name still triggers a recalculation with the unchanged
     * prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDPriceEvent(event: TdPriceEvent) {
        when (event.name) {
            "Au(T+D)" -> {
                currentAuPrice = event.price.toFloat()
            }
            "Ag(T+D)" -> {
                currentAgPrice = event.price.toFloat()
            }
        }
        Logger.debugWithTag("TDHoldFragment", "currentAuPrice = $currentAuPrice \n currentAgPrice=$currentAgPrice")
        refreshProfit()
        calculateTotalProfit(holds)
    }

    /**
     * Posted by OrderResultSubscriber after a successful order, so the list reflects the changed
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdOperateEvent(event: TdOperateEvent) {
        Logger.debugWithTag("TDHoldFragment", "onTdOperateEvent")
        loadHolds()
    }

    /**
     * Rebuilds the contract records and sends the quote requests again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdSubscribeEvent(event: TdSubscribeEvent) {
        Logger.debugWithTag("TDHoldFragment", "onTdSubscribeEvent")
        subscribeQuotes()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_td_hold
    }

    /**
     * Reloads the holds from the server on each call.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadHolds()
    }

    /**
     * Views are created before EventBus registration because the event handlers use adapter and
     * progressContent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDefaultContracts()
        initViews(view)
        EventBus.getDefault().register(this)
        subscribeQuotes()
        ContractMessageCenter.getInstance().addListener(this)
    }

    /**
     * Only dynamic-data messages are handled. The latest snapshot is read from DynaQuoteStore and
     * re-posted as TdPriceEvent, so price handling always goes through onTDPriceEvent.
     */
    override fun onContractMessage(content: QuoteRequest.Params) {
        if (content.type == QuoteDataType.DYNA_DATA) {
            DynaQuoteStore.getDyna(content.key, content.name)?.let {
                EventBus.getDefault().post(TdPriceEvent(content.name, it.lastPrice))
            }
        }
    }

    /**
     * The price comes from the DynaQuoteStore entry's lastPrice, not from the passed snapshot.
     */
    override fun onContractStatistics(exchange: String, stockCode: String, content: PriceSnapshot) {
        DynaQuoteStore.getDyna(exchange, stockCode)?.let {
            EventBus.getDefault().post(TdPriceEvent(stockCode, it.lastPrice))
        }
    }

    companion object {
        fun create(): TDHoldFragment {
            return TDHoldFragment()
        }
    }
}
