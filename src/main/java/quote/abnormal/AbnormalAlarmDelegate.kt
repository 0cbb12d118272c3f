/*
 * Shows today's quote alarms for the index built by StockFormatter.createShIndexInfo. An
 * AvgChartFragment draws each displayed alarm as a label sorted by time, and a list shows the
 * first alarm with its stocks. loadAlarms fetches the alarms. showAlarms feeds the chart, rebuilds
 * alarms and stocks, and then calls resubscribe, which opens a stock subscription through
 * ProfitCalculator and a market subscription whose messages trigger another loadAlarms. StockEvent
 * posts on EventBus copy live prices into the matching alarm stocks. onViewVisibleToUser and
 * onViewInvisibleToUser must be called in pairs, since they register and unregister with EventBus
 * and open or cancel the subscriptions.
 */
package quote.abnormal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.item.fillPriceLimit
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.quote5.QuoteAlarmRepository
import app.stock.format.StockFormatter
import app.util.DateFormatter
import app.util2.StockUtils
import chart.label.LabelData
import com.nortevio.silver.R
import com.nortevio.stock.chart.AvgChartFragment
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.quotation.QuotationConnectionApi
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.enterAbnormalEvent
import quoteadapter.AbnormalAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import rx.Subscription
import subscriber.ApiSubscriber
import ui.lifecycle.BaseFragment2
import java.util.Locale

class AbnormalAlarmDelegate(
        private val activity: FragmentActivity,
        private val fragment: Fragment) : BaseFragment2<HeadlessPresenter<*, *>>() {

    /**
     * Subscription for the stocks in stocks. It is replaced on each resubscribe that has stocks
     * and is cancelled by unsubscribeAll.
     */
    private var dataSubscription: TaskGroup? = null
    private var chartFragment: AvgChartFragment? = null
    /**
     * The pending alarm fetch. It is unsubscribed before each new fetch, so an older response is
     * not applied over a newer one.
     */
    private var alarmSubscription: Subscription? = null
    private var marketSubscription: CommonSubscription? = null

    /**
     * Index whose id is compared with StockEvent market codes to decide whether the chart flashes.
     */
    private val category = StockFormatter.createShIndexInfo()
    /**
     * Holds at most one alarm: the first one of the last non-empty response. The adapter is given
     * this same list.
     */
    private val alarms = mutableListOf<QuoteAlarm>()
    /**
     * Stocks of that alarm, with the market lower-cased. This list is the input to the stock
     * subscription.
     */
    private val stocks = mutableListOf<Stock>()
    private val adapter by lazy { AbnormalAdapter(true) }
    private val api by lazy { QuoteAlarmRepository() }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        bindViews(rootView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null root, the layout params declared on the top view of the layout are not
        // applied.
        return inflater.inflate(R.layout.delegate_quote_hs_index_abnormal, null, false)
    }

    private fun bindViews(view: View) {
        val titleBar: CommonTitleView = view.findViewById(R.id.abnormal_title_bar)
        val hideView = view.findViewById<View>(R.id.v_hide)
        val rvList: RecyclerView = view.findViewById(R.id.rv_list)

        rvList.adapter = adapter
        titleBar.setRightPicMoreAction {
            trackMarketEntry("more_icon")
            openDetailPage()
        }
        // 设置图表
        chartFragment = AvgChartFragment.newInstanceWithTimerAxis(StockFormatter.createShIndexInfo(), false, true, true).apply {
            setShowSubContent(false)
        }
        // The chart is added to the host fragment's child manager. commitAllowingStateLoss lets
        // the commit go through even after state has been saved.
        fragment.childFragmentManager.beginTransaction().replace(R.id.fragment_container_hs_abnormal, chartFragment!!).commitAllowingStateLoss()

        hideView.setOnClickListener { onTimeSharingClick(it)}
    }

    private fun openDetailPage() {
        context.startActivity(QuotationDetailActivity.buildAIndexIntent(
                activity, StockFormatter.createStock(), "market_hushen_dpyd"))
    }

    private fun onTimeSharingClick(view: View) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_color_block").track()
        trackMarketEntry("time_sharing_chart")
        openDetailPage()
    }

    fun loadAlarms() {
        alarmSubscription?.unsubscribe()
        // Midnight of the current day in milliseconds, so only today's alarms are requested.
        val todayMill = DateFormatter.startOfDay(System.currentTimeMillis())
        alarmSubscription = api.fetchQuoteAlarms(todayMill).subscribe(object : ApiSubscriber<Result<List<QuoteAlarm>>>() {
            override fun onNext(res: Result<List<QuoteAlarm>>) {
                // Responses that are not isNewSuccess are ignored, and the list and chart keep
                // their contents.
                if (res.isNewSuccess) {
                    val data = res.data
                    // Null or empty data clears the list and the chart and does not resubscribe,
                    // so the earlier subscriptions stay open.
                    if (data == null || data.isEmpty()) {
                        alarms.clear()
                        adapter.setNewData(emptyList())
                        // 清空走势图
                        chartFragment?.updateAvgQuotes(emptyList())
                        return
                    }
                    showAlarms(data)
                }
            }
        })
    }

    private fun showAlarms(list: List<QuoteAlarm>) {
        // Only alarms with display set reach the chart, sorted by ascending time. The list below
        // takes the first alarm whether it is displayed or not.
        val avgList = list.filter { it.display }.map {
            LabelData().apply {
                time = DateTime(it.AlarmTime)
                title = it.prodName
                rising = it.isUp()
            }
        }.sortedWith(Comparator { a, b -> compareByTime(a, b) })

        chartFragment?.updateAvgQuotes(avgList)
        // 更新异动列表
        unsubscribeAll()
        // list is not empty here, because loadAlarms returns early on empty data.
        val alarm = list.first()
        alarms.clear()
        alarms.add(alarm)
        stocks.clear()
        val alarmStocks = alarms[0].Stocks.map { res ->
            Stock().apply {
                // Market is lower-cased only when present; otherwise the new Stock keeps its
                // default market.
                if (!TextUtils.isEmpty((res).Market)) {
                    market = res.Market.lowercase(Locale.getDefault())
                }
                exchange = res.Exchange
                symbol = res.Symbol
            }
        }
        stocks.addAll(alarmStocks)
        adapter.setNewData(alarms)
        resubscribe()
    }

    fun onViewVisibleToUser() {
        // Must be balanced by onViewInvisibleToUser, because EventBus throws when the same object
        // is registered twice.
        EventBus.getDefault().register(this)
        loadAlarms()
        // Subscribes with the current stocks at once, before the fetch returns and subscribes
        // again.
        resubscribe()
    }

    fun onViewInvisibleToUser() {
        EventBus.getDefault().unregister(this)
        alarmSubscription?.unsubscribe()
        unsubscribeAll()
    }

    private fun subscribeMarket() {
        // Every market message triggers a fresh fetch, whatever it carries. A non-empty result
        // then reaches resubscribe, which replaces this subscription.
        marketSubscription = QuotationConnectionApi.market(object:IMessageListener<MqResult<QuoteAlarm.AlarmStock>>(){
            override fun onMessage(result: MqResult<QuoteAlarm.AlarmStock>) {
                // 丢弃数据结果，直接去接口获取
                loadAlarms()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        stockEvent.stock?.let {
            // Case-insensitive match with the index id. A suspended index turns the chart flash
            // on, and any other state turns it off.
            if (it.marketCode.lowercase(Locale.getDefault()) == category.id.lowercase(Locale.getDefault())) {
                chartFragment?.setShowFlash(StockUtils.isSuspended(it))
            }
        }
        // 更新数据
        stockEvent.stock ?: return
        for (alarm in alarms) {
            // stocksMap is keyed by lower-cased market code. Alarms that do not hold this stock
            // are skipped.
            val stock = alarm.stocksMap[stockEvent.stock!!.marketCode.lowercase(Locale.getDefault())] ?: continue
            // 更新异动相关数据
            fillPriceLimit(stockEvent.stock!!, stock)
            // 赋值给列表的 Stock 数据
            if (alarm.Stocks.contains(stock)) {
                for (sData in alarm.Stocks) {
                    if (sData.marketCode() == stockEvent.stock!!.marketCode) {
                        sData.copy(stock)
                    }
                }
            }
            // Redraws the whole list once for each alarm that held the stock.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 刷新
     */
    private fun resubscribe() {
        // Cancels first, so repeated calls do not stack subscriptions.
        unsubscribeAll()
        // 订阅股票
        if (stocks.isNotEmpty()) {
            // With no stocks, the old, already cancelled TaskGroup stays in dataSubscription.
            dataSubscription = ProfitCalculator.subscribeStocks(stocks)
        }
        // 订阅市场状态
        subscribeMarket()
    }

    private fun unsubscribeAll() {
        dataSubscription?.cancelAll()
        QuotationConnectionApi.unSub(marketSubscription)
    }

    private fun trackMarketEntry(entrySource: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("entry_market_changes")
            .withParam("enter_souce", entrySource).track()
        enterAbnormalEvent("market_hushen")
    }

    companion object {
        private fun compareByTime(a: LabelData, b: LabelData): Int {
            // Subtracts the two times in milliseconds. For example, a at 09:30 and b at 09:31
            // gives -60000, so a sorts first and the order is ascending.
            return (a.time.millis - b.time.millis).toInt()
        }
    }
}
