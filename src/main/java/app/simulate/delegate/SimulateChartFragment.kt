/*
 * Hosts gold and silver T+D tabs and runs the buy/sell flow for the selected contract. Event-bus
 * subscribers keep the latest prices, available funds and trade status in fields. A buy or sell
 * click queries holdings through the repository and then checks the trade status, any
 * same-direction holding and the margin, in that order. The result is one failure dialog or the
 * lot-size dialog. Tab changes log analytics and post a refresh event, and all dialogs are shown
 * on the FragmentManager passed to the constructor.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import simulate.ChartPagerAdapter
import app.data.TdFoundEvent
import app.data.TdPriceEvent
import app.data.TdRefreshEvent
import app.data.TdTradeStatusEvent
import app.dialog8.TabItem
import app.simulate.LorroRixRepository
import com.flyco.tablayout.listener.CustomTabEntity as TabInfo
import com.nortevio.silver.R
import com.soltetec.newstar.module.simulateStock.dialog.OrderFailedDialogFragment
import com.soltetec.newstar.module.simulateStock.dialog.SelectNumberDialogFragment
import com.soltetec.newstar.module.simulateStock.fragment.TDChartFragment
import com.soltetec.newstar.support.widget.WrapContentViewpager
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.SelectNumber
import com.sina.ggt.httpprovider.data.simulateStock.TDHold
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lorneza.app.stock.protobuf.quote.Inststatus

class SimulateChartFragment(private var fragmentManager: FragmentManager) : BaseTabFragment(), View.OnClickListener {

    /**
     * The repository is created on the first getPresenter call, which is the first buy or sell
     * click.
     */
    private val presenterLazy = lazy { LorroRixRepository() }

    // 可用保证金
    private var availableFunds = 0f
    /**
     * Both prices stay 0.0 until a matching TdPriceEvent arrives. At 0.0 every margin requirement
     * is 0, so the checks pass whenever funds are non-negative.
     */
    private var goldPrice = 0.0
    private var silverPrice = 0.0
    /**
     * Holds the pending holdings query so it can be cancelled on the next click and in onDestroy.
     */
    private var querySubscription: rx.Subscription? = null


    /**
     * Assumes trading is open until a TdTradeStatusEvent says otherwise; it is reset again in
     * onViewCreated.
     */
    private var tradeStatus: Inststatus.TypeInstStatus = Inststatus.TypeInstStatus.TypeInst_Trade_Ing


    override fun getLayoutResource(): Int {
        return R.layout.delegate_center_chart
    }

    override fun getTabLayoutId(): Int {
        return com.hyphenate.im.R.id.ll_tab_container
    }

    override fun getViewPagerId(): Int {
        return R.id.view_pager_simulate_chart
    }

    override fun createTabAdapter(fragmentManager: FragmentManager): androidx.viewpager.widget.PagerAdapter {
        return ChartPagerAdapter(fragmentManager)
    }

    /**
     * The tab order fixes meaning elsewhere: index 0 is gold and 1 is silver in every currentTab
     * comparison.
     */
    override fun getTabItems(): ArrayList<TabInfo> {
        val list = ArrayList<TabInfo>()
        list.add(TabItem("黄金延时AU(T+D)", 0, 0))
        list.add(TabItem("白银延时(T+D)", 0, 0))
        return list
    }

    override fun resetTabState() {
        when (currentTab) {
            0 -> trackTabClick("click_trading_tab", "gold")
            1 -> trackTabClick("click_trading_tab", "silver")
        }
        // Posted after every tab reset, including indexes outside 0 and 1, so listeners reload
        // their data.
        EventBus.getDefault().post(TdRefreshEvent())
    }

    override fun onViewCreated(rootView: View, bundle: Bundle?) {
        super.onViewCreated(rootView, bundle)
        // Registration here is undone in onDestroy(); all subscribers run on the main thread, so the
        // price, funds and status fields are only written there.
        EventBus.getDefault().register(this)
        tradeStatus = Inststatus.TypeInstStatus.TypeInst_Trade_Ing
        initViews(rootView)
    }

    private fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_buy).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_sell).setOnClickListener(this)
        val viewPager: WrapContentViewpager = view.findViewById(R.id.view_pager_simulate_chart)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_buy -> placeBuyOrder()
            R.id.tv_sell -> placeSellOrder()
        }


    }

    private fun placeSellOrder() {
        // Sell maps to tradeWay 1 and buy to 0. These values are compared with TDHold.tradeWay
        // when looking for an existing holding.
        if (currentTab == 0) trackTradeClick("click_trading_maikong", "gold") else trackTradeClick("click_trading_maikong", "silver")
        placeOrder(1)
    }

    private fun placeBuyOrder() {
        if (currentTab == 0) trackTradeClick("click_trading_maoduo", "gold") else trackTradeClick("click_trading_maoduo", "silver")
        placeOrder(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuery(querySubscription)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 用户点击买卖时查询持仓信息
     * 查询成功失败都要弹dialog
     */
    private fun checkHoldingsAndOrder(tradeWay: Int) {
        var hasHolding: Boolean = false
        // Cancelling first means rapid taps leave only the latest query alive, so an earlier
        // response cannot open a second dialog.
        unsubscribeQuery(querySubscription)
        querySubscription = getPresenter().getTradeHold2()
            .subscribe(
                object : ApiSubscriber<Result<List<TDHold>>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        showOrderFailedDialog("查询持仓信息失败，请重试")
                    }

                    override fun onNext(result: Result<List<TDHold>>) {

                        if (result.isNewSuccess) {
                            // currentTab is read when the response arrives, not when the click
                            // happened, so switching tabs during the query checks the newly
                            // selected contract.
                            if (!result.data.isNullOrEmpty()) {
                                result.data?.forEach {
                                    when (currentTab) {
                                        // A holding matches by either the contract's symbol or its
                                        // display name, and only in the same direction as the
                                        // order.
                                        0 -> if ((it.contractName == TDChartFragment.ContractType.CONTRACT_AU.symbol || it.contractName == TDChartFragment.ContractType.CONTRACT_AU.displayName)
                                            && it.tradeWay == tradeWay
                                        ) {
                                            hasHolding = true
                                        }
                                        1 -> if ((it.contractName == TDChartFragment.ContractType.CONTRACT_AG.symbol || it.contractName == TDChartFragment.ContractType.CONTRACT_AG.displayName)
                                            && it.tradeWay == tradeWay
                                        ) {
                                            hasHolding = true
                                        }
                                    }
                                }
                            }
                        } else {//默认首次进来什么都没有

                            // An unsuccessful result counts as no holdings, so the flow still goes
                            // on to the status and margin checks.
                            hasHolding = false
                        }

                        // Each response ends in exactly one dialog, and the checks run in a fixed
                        // order: non-trading time, then an existing holding, then margin.
                        if (tradeStatus != Inststatus.TypeInstStatus.TypeInst_Trade_Ing) {
                            showOrderFailedDialog("当前为非交易时间，不可操作")
                        } else if (hasHolding) {
                            showOrderFailedDialog("当前已有持仓，不可操作")
                        } else if (!hasEnoughMargin()) {
                            showOrderFailedDialog("保证金不足，不可操作")
                        } else {
                            showSelectNumberDialog(tradeWay)
                        }


                    }

                }
            )
    }

    /**
     * 展示选择手数的dialog
     */
    private fun showSelectNumberDialog(tradeWay: Int) {
        val contractName =
            if (currentTab == 0) TDChartFragment.ContractType.CONTRACT_AU.symbol else TDChartFragment.ContractType.CONTRACT_AG.symbol
        val contractPrice = if (currentTab == 0) goldPrice else silverPrice
        // A fresh list is built on each call, so the selectable flags from an earlier dialog never
        // carry over.
        val list = if (currentTab == 0) goldSelectNumbers() else silverSelectNumbers()
        list.forEach {
            var selectable = if (currentTab == 0) {
                // For example, at a gold price of 400, 3 lots need 400*1000*3*0.08 = 96000 and are
                // selectable only if the funds are at least that.
                contractPrice * 1000 * it.number * 0.08 <= availableFunds
            } else {
                // For example, at a silver price of 5, the 200 option needs 5*1*200*0.09 = 90.
                contractPrice * 1 * it.number * 0.09 <= availableFunds
            }
            it.selectable = selectable
        }
        // Both prices go to the dialog whichever tab is selected, together with the selected
        // contract's symbol.
        SelectNumberDialogFragment.newInstance(
            goldPrice,
            silverPrice,
            contractName,
            tradeWay,
            list
        ).show(
            fragmentManager,
            "SelectNumberDialogFragment"
        )

    }

    /**
     * 是否有足够的保证金
     */
    private fun hasEnoughMargin(): Boolean {
        var neededMargin = 0.0
        when (currentTab) {
            0 -> {
                // One gold lot at a price of 400 needs 400*1000*0.08 = 32000.
                neededMargin = (1 * goldPrice * 1000 * 0.08) //==保证金
            }
            1 -> {
                // One silver lot at a price of 5 needs 5*100*0.09 = 45.
                neededMargin = (1 * silverPrice * 100 * 0.09) //==保证金
            }
        }
        // Any tab index other than 0 or 1 leaves the requirement at 0, so the check passes when
        // funds are non-negative.
        return neededMargin <= availableFunds
    }


    //黄金可选手数
    private fun goldSelectNumbers(): ArrayList<SelectNumber> = arrayListOf(
        SelectNumber(1, false, true),
        SelectNumber(3, false, false),
        SelectNumber(6, false, false),
        SelectNumber(10, false, false),
        SelectNumber(15, false, false)
    )

    //白银可选手数
    private fun silverSelectNumbers(): ArrayList<SelectNumber> =
        arrayListOf(
            SelectNumber(100, false, true),
            SelectNumber(200, false, false),
            SelectNumber(500, false, false),
            SelectNumber(800, false, false),
            SelectNumber(1200, false, false)
        )


    /**
     * 显示下单不成功的dialog
     */
    private fun showOrderFailedDialog(eventContent: String) {
        // The dialog is shown on the constructor's FragmentManager under a fixed tag.
        OrderFailedDialogFragment.newInstance(
            eventContent
        ).show(fragmentManager, "OrderFailedDialogFragment")

    }

    private fun trackTabClick(contentName: String, type: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent(contentName)
            .withParam("type", type)
            .track()
    }

    private fun trackTradeClick(contentName: String, type: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent(contentName)
            .withParam("type", type)
            .track()
    }

    /**
     * 对当前账户权益进行监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDFoundEvent(event: TdFoundEvent) {
        // Each event overwrites the last value. The Float is widened to Double when compared with
        // the margin results.
        availableFunds = event.funds
    }

    /**
     * 对标的物的价格进行监听，以计算保证金
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDPriceEvent(event: TdPriceEvent) {
        val name = event.contractName
        // Names must match exactly and case-sensitively; events for any other contract are
        // ignored.
        if (name.equals("Au(T+D)")) {
            goldPrice = event.price

        } else if (name.equals("Ag(T+D)")) {
            silverPrice = event.price

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDTradeStatusEvent(event: TdTradeStatusEvent) {
        // A status other than trading makes every later order attempt end in the non-trading
        // dialog.
        this.tradeStatus = event.statusType
    }


    private fun getPresenter(): LorroRixRepository = presenterLazy.value

    private fun unsubscribeQuery(subscription: rx.Subscription?) {
        // Skips subscriptions that are null or already unsubscribed, so calling it twice does no
        // harm.
        subscription?.run { if (!isUnsubscribed) unsubscribe() }
    }


    private fun placeOrder(type: Int) {
        // Both buy and sell go through the holdings query, so nothing reaches the lot-size dialog
        // without a fresh holdings check.
        checkHoldingsAndOrder(type)
    }


}
