/*
 * Shows a list of strategy picks and keeps the quotes of their stocks updating. loadStrategyPicks
 * fetches the list, collects its stocks into a de-duplicated map, hands both to the adapter and
 * starts a quote subscription over that map. StockEvent posts then trigger throttled adapter
 * refreshes. registerAndStart and unregisterAndStop pair EventBus registration with starting and
 * stopping the quote task, and rely on a map filled by an earlier successful load.
 */
package app.select.strategy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setGone
import app.ext.setVisible
import app.base.arch.ApiResultException
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util.ToastUtil
import app.util2.StockNavigator
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity
import com.soltetec.newstar.module.select.StrategyPickStockAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StrategyPickStock
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import eventbus.EventBusHelper
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

/**
 * 策略选股列表，并订阅列表中股票的行情
 */
class StrategyPickStockDelegate(private val activity: FragmentActivity) :
    BaseFragment2<HeadlessPresenter<*, *>>() {


    private lateinit var containerView: View
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: StrategyPickStockAdapter

    /**
     * Handle of the pending list request, replaced on each load after the previous one is
     * unsubscribed.
     */
    private var quoteSubscription: Subscription? = null

    /**
     * Quote subscription handle for the current stock map, finished before a new one is made and
     * on stop.
     */
    private var quoteTask: TaskGroup? = null

    /**
     * Starts at zero, so the first event after creation always refreshes.
     */
    private var lastEventTime = 0L // 上次处理事件的时间(防止交易数据变化过于频发)

    /**
     * Keyed by market plus symbol, trimmed and upper-cased, in first-seen order across all picks;
     * this same map instance is passed to the adapter.
     */
    private val stocksHashMap = LinkedHashMap<String, Stock>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.delegate_strategy_pick_stock, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        containerView = rootView.findViewById(R.id.ll_root_container)
        recycleView = rootView.findViewById(R.id.recycler_view)
        adapter = StrategyPickStockAdapter()
        recycleView.layoutManager = LinearLayoutManager(context)
        recycleView.adapter = adapter
        adapter.setOnItemChildClickListener { quickAdapter, view, i ->
            onItemChildClick(quickAdapter, view, i)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Casts by position, which holds for both real data and the placeholder rows.
        val item = adapter.data[position] as StrategyPickStock
        if (view.id == R.id.ll_stock_container) {
            if (!TextUtils.isEmpty(item.code)) {
                // The code "tjq" opens a separate screen; every other non-empty code logs an
                // analytics event and opens the detail page with source "xuangu".
                if (item.code == "tjq") {
                    StockNavigator.openRenriNex(context, "clxg")
                } else {
                    SensorsBaseEvent.onEvent("enter_strategy_listpage", "title", item.code, "source", "xuangu")
                    StrategyDetailActivity.start(activity, item.code, "xuangu")
                }
            } else {
                ToastUtil.showToast("未获取到策略信息")
            }
        }
    }

    fun loadStrategyPicks() {
        // Cancels an older request so its late result cannot overwrite a newer one.
        quoteSubscription?.unsubscribe()
        quoteSubscription = HttpApiFactory.getHQNewApi().getStrategyPickStock()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiSubscriber<Result<List<StrategyPickStock>>>() {
                // Failure keeps the section visible with three "--" rows and leaves the stock map
                // and quote task as they were.
                override fun onFail(e: ApiResultException?) {
                    super.onFail(e)
                    containerView.setVisible()
                    adapter.setNewData(createPlaceholderList())
                }

                override fun onNext(result: Result<List<StrategyPickStock>>) {
                    val data = result.data
                    // A null or empty list hides the section but keeps any earlier map and quote
                    // task running.
                    if (null != data && data.isNotEmpty()) {
                        // Must run before the adapter call and the quote subscription, since both
                        // read the map.
                        fillStockMap(data)
                        containerView.setVisible()
                        adapter.setStockData(data, stocksHashMap)
                        startQuoteSubscription()
                    } else {
                        containerView.setGone()
                    }
                }
            })
    }

    private fun startQuoteSubscription() {
        // With no map yet, for example when registerAndStart runs before any load, this returns
        // without cancelling anything.
        if (stocksHashMap.isNullOrEmpty() || stocksHashMap.values.isNullOrEmpty()) {
            return
        }
        // Finishes the previous task so two subscriptions never run at once.
        cancelQuoteSubscription()
        quoteTask = ProfitCalculator.subscribeStocks(stocksHashMap.values.toList())
    }

    private fun cancelQuoteSubscription() {
        quoteTask?.finishAll()
    }

    /**
     * The gap is measured from the last refresh, not the last event: after a refresh at 10,000 ms,
     * an event at 11,000 ms is skipped and one at 11,600 ms refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        //排除更新过于频繁的数据
        if (System.currentTimeMillis() - lastEventTime > 1500) {
            lastEventTime = System.currentTimeMillis()
            adapter.refreshQuotes()
        }
    }

    fun registerAndStart() {
        // Registers first so events from the new subscription are received.
        EventBusHelper.register(this)
        startQuoteSubscription()//行情业务
    }

    fun unregisterAndStop() {
        EventBusHelper.unregister(this)
        cancelQuoteSubscription()
    }

    private fun fillStockMap(data: List<StrategyPickStock>?) {
        // An empty input leaves the previous map intact instead of clearing it.
        if (data.isNullOrEmpty()) {
            return
        }
        stocksHashMap.clear()
        data.forEach { strategyPickStock ->
            val stocks = strategyPickStock.stocks
            if (stocks.isNullOrEmpty()) {
                return@forEach
            }
            stocks.forEach {
                val stock = Stock()
                stock.market = it.market
                stock.symbol = it.symbol
                stock.name = it.name
                // For example, market "sh" and symbol "600000" give the key "SH600000".
                val key =
                    (stock.market + stock.symbol)
                        .trim()
                        .toUpperCase(Locale.getDefault())
                // When the same stock appears under several picks, the first entry is kept.
                if (!stocksHashMap.containsKey(key)) {
                    stocksHashMap[key] = stock
                }
            }
        }
    }

    private fun createPlaceholderList(): MutableList<StrategyPickStock> {
        // Three identical rows with "--" text and null stock lists, so fillStockMap would skip
        // them.
        return mutableListOf(
            StrategyPickStock("--", "--", null, "--", "--", "--", "--", null),
            StrategyPickStock("--", "--", null, "--", "--", "--", "--", null),
            StrategyPickStock("--", "--", null, "--", "--", "--", "--", null)
        )
    }
}
