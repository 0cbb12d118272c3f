/*
 * Shows a strategy's historical ranking list for a 10, 30 or 60 day window and keeps its rows fed
 * with live quotes. The view model posts each loaded list to resultLiveData, which two observers
 * read: one fills the adapter and switches the loading, empty and error states, the other rebuilds
 * the stock list and subscribes to quotes through ProfitCalculator. Quote pushes come back as
 * EventBus StockEvents and are applied only while the list is not scrolling. Scrolling, pausing
 * and each new subscription cancel the current subscription first. Radio buttons and header sort
 * taps each start a new request.
 */
package com.soltetec.newstar.module.quote.select.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.onCallback
import chart3.ChartSelection
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityStrategyHistoryListBinding
import app.news2.StockEvent
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.strategy.HistoryStrategyAdapter
import app.util.StatusBarUtils

/**
 * 策略历史榜单列表
 * */
class StrategyHistoryListActivity :
    BaseMVVMActivity<StrategyHistoryListViewModel, ActivityStrategyHistoryListBinding>() {
    /**
     * Handle of the live quote subscription; replaced on each subscribeQuotes call and cancelled
     * when scrolling starts or the screen pauses.
     */
    private var subscription: TaskGroup? = null
    private val adapter = HistoryStrategyAdapter()
    /**
     * Market, name and symbol of each row of the latest non-empty result; quote subscriptions are
     * built from this list.
     */
    private var stocks: ArrayList<Stock> = ArrayList() // 股票代码
    /**
     * False while the list is dragged or settling, so onStockEvent skips row updates until
     * scrolling stops.
     */
    private var isScrollIdle: Boolean = true
    private var stockCode = ""//策略id
    var pageTitle = ""//标题
        private set

    companion object {
        /**
         * The code and title extras set here are read back in initParams.
         */
        fun start(context: Context, code: String, title: String) {
            val intent = Intent(context, StrategyHistoryListActivity::class.java).apply {
                putExtra("code", code)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewModel() {
    }

    override fun initParams() {
        super.initParams()
        // A missing extra becomes the text "null" here, because toString is called on the nullable
        // value.
        stockCode = intent?.getStringExtra("code").toString()
        pageTitle = intent?.getStringExtra("title").toString()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so quote and option events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    private fun initTitleBar() {
        StatusBarUtils.setTitleForNotch(this)
        StatusBarUtils.setDarkStatusBarText(true, true, this)
        binding.titleBar.setLeftIconAction {
            finish()
        }
        binding.titleBar.setTitle("$pageTitle-历史榜单")

        // A header sort tap keeps the selected day window and requests again with the tapped field
        // and direction.
        binding.horizontalLabelView.sortTypeCallBack = { sortField, sortType ->
            requestHistory(getSelectedDays(), sortField, sortType)
        }
        // 标题栏下移状态栏高度
        val titleBar = binding.titleBar
        val params = titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarUtils.getStatusBarHeight(this)
        titleBar.layoutParams = params
    }

    private fun initRadioGroup() {
        // The loading state stays until the first result reaches the observer set up in
        // initResultObserver.
        binding.progressContent.showLoading()
        // Any change of the checked button reloads the list and resets the sort to maxChangeRate
        // descending.
        binding.historyListButton.setOnCheckedChangeListener { _, _ ->
            refreshByRange()
        }
    }

    private fun initRecyclerView() {
        adapter.bindScrollView(binding.horizontalLabelView.newHorizontalScrollView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.strategyName = pageTitle
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // While the list is moving, quote polling is stopped; it resumes once the list
                // comes to rest.
                isScrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeQuotes()
                } else {
                    cancelPolling()
                }
            }
        })
        // 获取股票代码，订阅行情
        viewModel?.resultLiveData?.observe(this) { result ->
            result.onCallback {
                onSuccess {
                    if (!result.data.isNullOrEmpty()) {
                        stocks.clear()
                        val size = result.data.size
                        for (i in 0 until size) {
                            val stock = Stock()
                            stock.market = result.data[i].market
                            stock.name = result.data[i].name
                            stock.symbol = result.data[i].symbol
                            stocks.add(stock)
                        }

                        subscribeQuotes()
                    }
                }
                onError {
                }
            }
        }
        adapter.showFooter()
    }

    fun subscribeQuotes() {
        // Nothing to subscribe to before the first non-empty result arrives.
        if (stocks.isNullOrEmpty()) return
        // The old group is cancelled first, so at most one subscription is live.
        cancelPolling()
        subscription = ProfitCalculator.subscribe(stocks)
    }

    fun cancelPolling() {
        subscription?.cancelAll()
    }

    private fun initResultObserver() {
        binding.progressContent.setEmptyText("暂无数据")
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                refreshByRange()
            }

            override fun onEmptyClick() {
                refreshByRange()
            }
        })
        viewModel?.resultLiveData?.observe(this) { result ->
            result.onCallback {
                onSuccess {
                    if (!result.data.isNullOrEmpty()) {
                        binding.progressContent.showContent()
                        adapter.setData(result.data)
                    } else {
                        binding.progressContent.showEmpty()
                    }
                }
                onError {
                    adapter.clearData()
                    // The error state is shown only if clearing left the adapter empty.
                    if (adapter.data.isEmpty()) {
                        binding.progressContent.showError()
                    }
                }
            }
        }


    }

    override fun initView() {
        initTitleBar()
        initRadioGroup()
        initResultObserver()
        updateLabels()
        // The default window is 30 days with the largest change rate first, matching the down mark
        // on the 最大涨幅 header.
        requestThirtyDays()
        initRecyclerView()
    }

    override fun initData5() {
    }

    private fun updateLabels() {
        binding.horizontalLabelView.setDataList(
            viewModel!!.buildLabels()
        )
    }

    private fun requestThirtyDays() {
        requestHistory(30, "maxChangeRate", "down")
    }

    fun refreshByRange() {

        // Maps the checked button to a day window; anything else, including no checked button,
        // falls to 60 days. Labels are rebuilt from buildLabels, whose only sort mark is the
        // descending one on 最大涨幅, matching the reset sort.
        when (binding.historyListButton.checkedRadioButtonId) {
            R.id.Nearly_10_days -> {
                requestHistory(10, "maxChangeRate", "down")
                updateLabels()
            }
            R.id.Nearly_30_days -> {
                requestThirtyDays()
                updateLabels()
            }
            else -> {
                requestHistory(60, "maxChangeRate", "down")
                updateLabels()
            }
        }
    }

    fun getSelectedDays(): Int {
        val checkedId = binding.historyListButton.checkedRadioButtonId
        // Resolves the window used for header sort requests; when the checked id matches none of
        // the three buttons this returns 30.
        return when (checkedId) {
            binding.historyListButton.findViewById<RadioButton>(R.id.Nearly_10_days).id -> 10
            binding.historyListButton.findViewById<RadioButton>(R.id.Nearly_30_days).id -> 30
            binding.historyListButton.findViewById<RadioButton>(R.id.Nearly_60_days).id -> 60
            else -> 30
        }
    }

    private fun requestHistory(dayScale: Int, dataColumn: String, dataSort: String) {
        viewModel!!.requestHistoryList(stockCode, dayScale, dataColumn, dataSort)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        // An option change can affect any row, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The subscription restarts on each return to the foreground and is cancelled in onPause.
        adapter.reportScrollOffset()
        subscribeQuotes()
    }

    override fun onPause() {
        super.onPause()
        cancelPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Quotes pushed while scrolling are dropped rather than queued.
        if (isScrollIdle) {
            adapter.updateWithQuotation(event.stock)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Releases the shared ChartSelection instance together with the screen.
        ChartSelection.getInstance().release()
        super.onDestroy()
    }
}
