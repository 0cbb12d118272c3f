/*
 * Shows one stock-picking strategy: a header with name, description, cover image, labels and the
 * top three history rows, a subscribe toggle, and a paged list of picked stocks with live quotes.
 * Every network call goes through the view model, and four LiveData observers feed the results
 * back into the views and into this activity's paging and subscription fields. initView must run
 * first, because it reads the strategy code from the intent and wires the adapters; initData then
 * asks for the detail and for page 1 at the same time. Quote refreshing runs only while the list
 * is idle and the screen is resumed, and EventBus pushes update single rows.
 */
package com.soltetec.newstar.module.quote.select.special

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.handleResource as onCallback
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityStrategyDetailBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.select.special.adapter.HistoryRankAdapter
import com.soltetec.newstar.module.quote.select.special.adapter.StrategyStockListAdapter
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialStrategy
import com.sina.ggt.httpprovider.data.select.BoardListInfo
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.StrategyModel
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfo
import com.sina.ggt.httpprovider.data.select.StrategyStockListInfoData
import com.sina.ggt.httpprovider.data.select.SubscribeInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.dialog7.PushSettingDialog
import eventbus.EventBusHelper
import app.news2.StockEvent
import app.util.DensityUtils
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import ext.toLongOrZero
import welmevan.showMaxGainDialog
import image.glide.loadImageWithOptions
import decoration.HeaderDecoration
import app.login.LoginHelper
import app.login.buildLoginCallback
import network.NetworkUtils as NetUtils
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util2.StockUtils
import app.strategy.LoadMoreEndView
import app.util.DateFormatter
import network.NetworkUtils
import app.util.StatusBarUtils
import app.util.ToastUtil
import kotlin.math.abs

class StrategyDetailActivity : BaseMVVMActivity<ElroToViewModel, ActivityStrategyDetailBinding>(), BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * 滚动距离
     */
    private val titleOffsetPx = DensityUtils.dpToPx(80f)

    /**
     * 策略代码
     */
    private var stockCode: String? = ""
    /**
     * 策略名称
     */
    private var stockName: String? = ""
    /**
     * 加载下一页时footView
     */
    private var footerView: View? = null

    /**
     * Set when the footer "more" view is clicked, so that the next successful list response
     * removes that footer.
     */
    private var footerVisible = false

    /**
     * 已加载的页数
     */
    private var page: Int = 1

    /**
     * 列表返回空数据的次数
     */
    private var emptyResultCount: Int = 1

    /**
     * Tracks whether the list is at rest; quote pushes from onStockEvent are applied only while
     * this is true.
     */
    private var scrollIdle: Boolean = true

    /**
     * 已订阅
     */
    private var subscribed = false

    /**
     * 当前订阅信息
     */
    private var subscribeInfo: SubscribeInfo? = null

    /**
     * Set when the strategy detail request fails, so a list response that arrives later does not
     * hide the error view; cleared by the main retry.
     */
    private var detailFailed = false

    /**
     * Collects every stock from each loaded page, and the whole list is passed to the quote
     * refresher each time it starts.
     */
    private var stocks = arrayListOf<Stock>()
    /**
     * Replaced on every start; the previous one is cancelled first, so at most one refresher from
     * this screen is active.
     */
    private var quoteRefresher: TaskGroup? = null

    /**
     * Its cached header layout is invalidated on every full data change of the stock adapter.
     */
    private var decoration: HeaderDecoration? = null

    /**
     * Child clicks either toggle the row's stock in the optional list or open the quote detail
     * screen, paged across that day's picks.
     */
    private val stockAdapter by lazy {
        val adapter = StrategyStockListAdapter()
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val data = baseAdapter.data
            val info = data[position] as StrategyStockListInfo
            when(view.id) {
                R.id.iv_add_optional -> {
                    val stock = Stock()
                    stock.market = info.market
                    stock.name = info.name
                    stock.symbol = info.symbol
                    // The exchange is set only for Shanghai or Shenzhen stocks; other markets keep
                    // the default from Stock().
                    if (StockUtils.isShStock(stock)) {
                        stock.exchange = "SHA"
                    }
                    if (StockUtils.isSzStock(stock)) {
                        stock.exchange = "SZA"
                    }
                    // Membership is checked by the market plus symbol string, for example a market
                    // "sh" and a symbol "600000" give "sh600000"; an existing entry is removed, a
                    // new one is tracked and then added.
                    if (OptionalManager.isMarketCodeInAllStocks(info.market + info.symbol)) {
                        OptionalManager.removeStock(stock)
                    } else {
                        trackAddOptional(stock)
                        OptionalManager.addStock(this, stock)
                    }
                    // Redraws every row so the add button reflects the new optional state.
                    adapter.notifyDataSetChanged()
                }
                R.id.ll_other_container,
                R.id.rl_container -> {
                    //点击进入个股详情
                    val stock = Stock()
                    stock.name = info.name
                    stock.market = info.market
                    stock.symbol = info.symbol
                    val stockList = arrayListOf<Parcelable>()
                    val listStrategy = arrayListOf<Parcelable>()
                    // Only rows whose tradeDay falls inside the same calendar day as the clicked
                    // row are passed along, so the detail screen can swipe among that day's picks;
                    // an unparsable tradeDay becomes 0, and that row is grouped with the others
                    // whose day also parses to 0.
                    val time = info.tradeDay.toLongOrZero()
                    val begin = DateFormatter.startOfDay(time)
                    val end = DateFormatter.endOfDay(time)
                    data.filter {
                        val t = (it as StrategyStockListInfo).tradeDay.toLongOrZero()
                        t in begin..end
                    }.forEach {
                        val item = it as StrategyStockListInfo
                        stockList.add(Stock().apply {
                            name = item.name
                            symbol = item.symbol
                            market = item.market
                        })
                        listStrategy.add(StrategyModel(stockName, item.tradeDay.toLongOrZero()))
                    }
                    startActivity(QuotationDetailActivity.buildStrategyIntent(this, stock, stockList, listStrategy, "MA", "xuangu_celuexuangu_gegulist"))
                }
            }
        }
        adapter
    }

    /**
     * Unlike the stock list, a history click passes every row, each paired with its own inTime and
     * the current strategy name.
     */
    private val historyAdapter by lazy {
        val adapter = HistoryRankAdapter()
        adapter.setOnItemChildClickListener { baseAdapter, _, position ->
            val data = baseAdapter.data
            val info = data[position] as BoardListInfo
            val stock = Stock()
            stock.name = info.name
            stock.market = info.market
            stock.symbol = info.symbol
            val stockList = arrayListOf<Parcelable>()
            val listStrategy = arrayListOf<Parcelable>()
            data.forEach {
                val item = it as BoardListInfo
                stockList.add(Stock().apply {
                    name = item.name
                    symbol = item.symbol
                    market = item.market
                })
                listStrategy.add(StrategyModel(stockName, item.inTime))
            }
            startActivity(QuotationDetailActivity.buildStrategyIntent(this, stock, stockList, listStrategy, "MA", "xuangu_celuexuangu_lishibangdan"))
        }
        adapter
    }

    override fun initViewModel() {
        viewModel?.run {
            // A failed detail load switches the whole screen to the error state and sets
            // detailFailed, so a later list response cannot cover it.
            strategyStockDetail.observe(this@StrategyDetailActivity, Observer {
                it.onCallback {
                    onSuccess {
                        bindElroToInfo(it.data)
                    }
                    onFailure {
                        detailFailed = true
                        viewBinding.ivBackError.setVisible()
                        viewBinding.mainProgressContent.showError()
                    }
                }
            })
            subscribeList.observe(this@StrategyDetailActivity, Observer {
                it.onCallback {
                    onSuccess {
                        //只取第一条订阅信息
                        if (!it.data.isNullOrEmpty()) {
                            subscribeInfo = it.data[0]
                            updateSubscribeButtons(it.data[0].isSubscribe)
                        }
                    }
                    onFailure {
                        //请求失败时按未订阅处理
                        subscribeInfo = SubscribeInfo(stockCode, 0)
                        updateSubscribeButtons(false)
                    }
                }

            })
            subscribeResult.observe(this@StrategyDetailActivity, Observer {
                it.onCallback {
                    onSuccess {
                        // On success the stored info takes the requested state, so the next click
                        // toggles from the new value.
                        subscribeInfo?.run {
                            setSubscribe(if (subscribed) 1 else 0)
                        }
                        updateSubscribeButtons(subscribed)
                        // This is shown only after a successful subscribe while the device has
                        // notifications disabled.
                        if (subscribed && !NotificationManagerCompat.from(this@StrategyDetailActivity).areNotificationsEnabled()) {
                            PushSettingDialog(this@StrategyDetailActivity).show()
                        }
                    }
                    onFailure {
                        if (subscribed) {
                            // Only subscribe requests reach this check; a failed unsubscribe
                            // always shows its own toast and leaves the buttons as they are.
                            if (it.code == -300001) {
                                //该错误码按订阅成功处理
                                subscribeInfo?.run {
                                    setSubscribe(if (subscribed) 1 else 0)
                                }
                                updateSubscribeButtons(subscribed)
                            } else {
                                ToastUtil.showToast("订阅失败，请稍候重试")
                            }
                        } else {
                            ToastUtil.showToast("取订失败，请稍候重试")
                        }
                    }
                }
            })

            strategyStockList.observe(this@StrategyDetailActivity, Observer {
                it.onCallback {
                    onSuccess {
                        // The footer is removed after the first page is loaded through it or after
                        // any later page, so it exists only until the first "more" click.
                        if (footerVisible || page > 1) {
                            stockAdapter.removeFooterView(footerView)
                            footerVisible = false
                        }
                        if (!detailFailed) {
                            viewBinding.mainProgressContent.showContent()
                        }
                        handleStockListData(it.data)
                    }
                    onFailure {
                        // With no network the whole screen shows the error; otherwise only the
                        // list area shows an error, and only for page 1, while a failed later page
                        // rolls the page counter back.
                        if (!NetUtils.isNetworkConnected(this@StrategyDetailActivity)) {
                            viewBinding.ivBackError.setVisible()
                            viewBinding.mainProgressContent.showError()
                        } else {
                            if (!detailFailed) {
                                viewBinding.mainProgressContent.showContent()
                            }
                            if (page == 1) {
                                viewBinding.progressContent.showError()
                            }
                            if (page > 1) {
                                page--
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        // Both requests start at once with page 1; the list observer shows the main content,
        // unless the detail has already failed.
        viewModel!!.getStrategyStockDetail(stockCode)
        viewModel!!.getStrategyStockListData(stockCode, page)
    }

    private fun onOffsetChanged(binding: ActivityStrategyDetailBinding, appBarLayout: AppBarLayout, offset: Int) {
        val rate = abs(offset * 1f) / titleOffsetPx
        binding.toolbar.setAlpha(rate)
    }

    /**
     * 绑定顶部数据
     */
    private fun bindElroToInfo(info: SpecialStockInfo?) {
        // A null detail is ignored, so the header keeps its placeholders.
        info ?: return
        //获取订阅信息
        viewModel!!.querySubscribe(info.code)

        // Kept for the StrategyModel entries sent to the quote detail screen and for the history
        // list screen.
        stockName = info.name
        viewBinding.nameTopText.text = info.name
        viewBinding.strategyNameText.text = info.name
        viewBinding.tvDesc.text = info.strategyDesc
        viewBinding.tvDesc.setVisibleWhen(!TextUtils.isEmpty(info.strategyDesc))

        //策略图片
        viewBinding.coverImage.loadImageWithOptions(info.coverImage, placeholder = R.drawable.ic_default_image)

        //标签
        viewBinding.labelContainer.removeAllViews()
        val labels = info.labels
        if (!labels.isNullOrEmpty()) {
            labels.forEach {
                val view = layoutInflater.inflate(R.layout.layout_special_stock_label_item, viewBinding.labelContainer, false) as TextView
                view.text = if (TextUtils.isEmpty(it.name)) "--" else it.name
                viewBinding.labelContainer.addView(view)
            }
        }

        // Replaces the three placeholder rows with at most three real history entries.
        historyAdapter.setNewData(info.list?.take(3))
    }

    /**
     * 设置订阅按钮显示隐藏
     */
    private fun updateSubscribeButtons(subscribed: Boolean) {
        if (subscribed) {
            viewBinding.tvSubscribe.applySubscribedStyle()
            viewBinding.tvSubscribeTop.applySubscribedStyle()
        } else {
            viewBinding.tvSubscribe.applySubscribeStyle()
            viewBinding.tvSubscribeTop.applySubscribeStyle()
        }

        viewBinding.tvSubscribe.setVisibleWhen(!"GCZ".equals(stockCode, true))
        viewBinding.tvSubscribeTop.setVisibleWhen(!"GCZ".equals(stockCode, true))
    }

    /**
     * onResume或者滚动停止时，开始刷新行情
     */
    private fun startQuoteRefresh() {
        // Does nothing when no stocks have loaded yet; otherwise it cancels the previous refresher
        // before creating one.
        if (stocks.isNullOrEmpty()) {
            return
        }
        stopQuoteRefresh()
        quoteRefresher = ProfitCalculator.createQuoteRefresher(stocks)
    }

    /**
     * 停止刷新
     */
    private fun stopQuoteRefresh() {
        quoteRefresher?.cancelAll()
    }

    /**
     * 订阅
     */
    private fun checkLoginAndSubscribe() {
        // Runs only after login succeeds; the requested state is the opposite of the stored
        // isSubscribe value, sent as 1 to subscribe or 0 to unsubscribe, and it is saved in
        // subscribed before the call.
        SensorsBaseEvent.onEvent("click_dingyue")
        LoginHelper.requireLoginForResult(this, "other", buildLoginCallback {
            setLoginOkCallback { _ ->
                subscribeInfo?.also {
                    this@StrategyDetailActivity.subscribed = !it.isSubscribe
                    viewModel!!.subscribeStrategy(it.quotecode, if (it.isSubscribe) 0 else 1)
                }
            }
        })
    }

    private fun trackAddOptional(stock: Stock) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("source", "celuexuangu_list_jiazixuan")
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.code)
            .track()
    }

    companion object Launcher {
        /**
         * Puts the strategy code under "code" and the entry point under "source"; this activity
         * itself reads only "code".
         */
        fun start(activity: Context, code: String, source: String) {
            val intent = Intent(activity, StrategyDetailActivity::class.java).apply {
                putExtra("source", source)
                putExtra("code", code)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 创建占位数据
     */
    private fun createPlaceholderBoards(): List<BoardListInfo> {
        // Three "--" rows fill the three-column history grid until the detail response arrives.
        return listOf(
            BoardListInfo(null, null, "--", null, null),
            BoardListInfo(null, null, "--", null, null),
            BoardListInfo(null, null, "--", null, null)
        )
    }

    override fun initView() {
        //状态栏透明
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setStatusBarStyle(true, true, this)

        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this)

        intent?.run {
            stockCode = getStringExtra("code")
            SpecialStrategy.toCode(stockCode)?.takeIf(String::isNotEmpty)?.also {
                stockCode = it
            }
        }

        //点击跳转最大收益弹框
        viewBinding.tvValue3.setDebouncedClick {
            showMaxGainDialog(this)
        }

        viewBinding.ivBack.setDebouncedClick {
            finish()
        }
        viewBinding.ivBackTop.setDebouncedClick {
            finish()
        }
        viewBinding.ivBackError.setDebouncedClick {
            finish()
        }
        viewBinding.tvSubscribe.setDebouncedClick {
            checkLoginAndSubscribe()
        }
        viewBinding.tvSubscribeTop.setDebouncedClick {
            checkLoginAndSubscribe()
        }
        //查看更多
        viewBinding.tvBoardList.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_chakangengduo")
            StrategyHistoryListActivity.start(this, stockCode.orEmpty(), stockName.orEmpty())
        }

        //标题
        val binding = viewBinding
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onOffsetChanged(binding, appBarLayout, offset)
        })

        viewBinding.stockList.adapter = stockAdapter
        viewBinding.historyList.adapter = historyAdapter

        // The header decoration caches layout, so the observer below clears that cache whenever
        // the data set changes.
        decoration = HeaderDecoration(stockAdapter)
        viewBinding.stockList.addItemDecoration(decoration!!)
        stockAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration?.invalidateCache()
            }
        })

        stockAdapter.bindScrollView(viewBinding.scrollView)

        //开启加载更多及生命加载更多方式
        stockAdapter.setLoadMoreView(LoadMoreEndView())
        stockAdapter.setEnableLoadMore(true)
        // Load-more is enabled here, but onLoadMoreRequested ignores calls while page is 1, so the
        // footer click must load page 2 first.
        stockAdapter.setOnLoadMoreListener(this, viewBinding.stockList)

        viewBinding.stockList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Quotes refresh only while the list is at rest and stop during any drag or fling.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startQuoteRefresh()
                } else {
                    stopQuoteRefresh()
                }
            }
        })
        viewBinding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                // The list-area retry reloads only page 1 of the list and keeps the detail as it
                // is.
                page = 1
                viewModel!!.getStrategyStockListData(stockCode, page)
            }

            override fun onEmptyClick() {
            }

        })
        viewBinding.mainProgressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                // The main retry clears detailFailed and reloads both the detail and page 1.
                page = 1
                detailFailed = false
                viewModel!!.getStrategyStockDetail(stockCode)
                viewModel!!.getStrategyStockListData(stockCode, page)
            }

            override fun onEmptyClick() {
            }

        })
        viewBinding.historyList.layoutManager = GridLayoutManager(this, 3)
        historyAdapter.setNewData(createPlaceholderBoards())

        // Stays in the loading state until a list response or a failure changes it.
        viewBinding.mainProgressContent.showLoading()

        //加载更多按钮
        footerView = View.inflate(this, R.layout.strategy_detail_bottom_mroe, null)
        stockAdapter.addFooterView(footerView)
        // A footer click marks the footer for removal, turns load-more back on and requests the
        // next page; after that, pages load through onLoadMoreRequested.
        footerView?.setDebouncedClick {
            footerVisible = true
            stockAdapter.setEnableLoadMore(true)
            page++
            viewModel!!.getStrategyStockListData(stockCode, page)
        }
    }

    /**
     * count is read as the total number of pages, and a missing count becomes 0.
     */
    private fun handleStockListData(stockListInfo: StrategyStockListInfoData?) {
        val stockList = stockListInfo?.list
        val totalPage = stockListInfo?.count.orZero()

        viewBinding.progressContent.showContent()
        if (stockList.isNullOrEmpty()) {
            val emptyCount = ++emptyResultCount
            // An empty page 1 while more pages exist moves straight on; for example, with a count
            // of 3 an empty page 1 requests page 2, while an empty page 2 only finishes the
            // load-more spinner.
            if (page < totalPage) {
                // 没数据 当前页小于总页数 页数加1
                if (page == 1) {
                    page += 1
                    viewModel!!.getStrategyStockListData(stockCode, page)
                } else {
                    stockAdapter.loadMoreComplete()
                }
            } else if (page == totalPage) {
                stockAdapter.loadMoreEnd()
            } else if (emptyCount == totalPage) {
                viewBinding.progressContent.showEmpty()
            }
        } else {
            // New stocks are appended before the refresher restarts, so it covers every loaded
            // page.
            stockList.forEachIndexed() { _, s ->
                stocks.add(Stock().apply {
                    market = s.market
                    name = s.name
                    symbol = s.symbol
                })
            }
            startQuoteRefresh()
            // Page 1 replaces the rows and turns load-more off, which leaves the footer as the way
            // to go on.
            if (page == 1) {
                stockAdapter.setNewData(stockList)
                stockAdapter.setEnableLoadMore(false)
            } else {
                stockAdapter.addData(stockList)
            }
            // On the last page the adapter shows its end view; for example, page 3 of 3 stops
            // further loading.
            if (page == totalPage) {
                stockAdapter.loadMoreEnd()
            } else {
                stockAdapter.loadMoreComplete()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onLoadMoreRequested() {
        // Page 1 has no automatic next page; the footer click handles that step.
        if (page == 1) {
            return
        }
        page++
        viewModel!!.getStrategyStockListData(stockCode, page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        // Passes the event text to the adapter so the rows can update their optional state.
        stockAdapter.notifyOptionalChanged(event.text)
    }

    override fun onPause() {
        super.onPause()
        stopQuoteRefresh()
    }

    override fun onResume() {
        super.onResume()
        stockAdapter.notifyAfterSubscribe()
        startQuoteRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Pushes that arrive during a scroll are dropped; the refresher that starts when the list
        // comes to rest fetches fresh quotes again.
        if (scrollIdle) {
            stockAdapter.updateStockQuote(event.stock)
        }
    }
}
