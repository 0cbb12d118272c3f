/*
 * Shows a paged, sortable list of stocks under a collapsing header filled from remote config, and
 * keeps live quotes flowing only while the list is still. Every load calls fetchRenriNexData with
 * the current sortField, sortType and page: the first load, a retry, a sort change or a load-more.
 * The resultLiveData observer sends each success to handleListData. That method replaces the rows
 * or appends to them, and copies each row into stockList. ProfitCalculator.calculate subscribes
 * quotes from stockList, and EventBus stock events update rows only while scrollIdle is true. The
 * page field is shared by all of these paths.
 */
package com.soltetec.newstar.module.home.renrinex

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.news2.StockEvent
import app.optional.OptionalTextHolder
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.base.arch.onCallback
import app.util.StatusBarUtils
import app.util2.RemoteConfig
import app.util2.StockUtils
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityRenriNexDetailBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.home.RenriNexBean
import com.sina.ggt.httpprovider.data.home.RenriNexInfo
import com.sina.ggt.httpprovider.data.select.StrategyModel
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import kotlin.math.abs

class RenriNexDetailActivity : BaseMVVMActivity<RenriNexDetailViewModel, ActivityRenriNexDetailBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page number. Page 1 replaces the list and any higher page appends to it.
     */
    private var page = 1
    /**
     * The default sort, sent with every fetch until the label view's sort callback replaces it.
     */
    private var sortField: String? = "pxChangeRate"
    private var sortType: String? = "desc"

    /**
     * The collapse distance in pixels. Toolbar alpha is the offset divided by this value, so an
     * offset of 40dp gives an alpha of 0.5.
     */
    private val collapseOffset = DensityUtils.dp2px(80f)
    /**
     * Set by the scroll listener. onStockEvent drops quote updates while this is false.
     */
    private var scrollIdle = true

    /**
     * Assigned only by subscribeQuotes once stockList has rows, which is why unsubscribeQuotes
     * checks isInitialized first.
     */
    private lateinit var subscription: TaskGroup

    private val adapter by lazy { RenriNexDetailAdapter().apply {
        setOnItemChildClickListener { _, view, position ->
            val stock = data[position]
            when (view.id) {
                // Tapping a row sends every loaded row, not only the tapped one, to the detail
                // screen. The stock list and strategy list are parallel, and each StrategyModel
                // carries its row's triggerTime.
                R.id.rl_container,
                R.id.ll_other_container -> {
                    //循环组装从data里面组装成stock的数组
                    val stockList = ArrayList<Parcelable>()
                    val strategyList = ArrayList<Parcelable>()
                    for (stockBean in data) {
                        val stockChild = Stock()
                        stockChild.name = stockBean.name
                        stockChild.symbol = stockBean.symbol
                        stockChild.market = stockBean.market
                        val strategyModel = StrategyModel("太极掘金", stockBean.triggerTime)
                        stockList.add(stockChild)
                        strategyList.add(strategyModel)
                    }
                    //跳转到详情页面
                    startActivity(QuotationDetailActivity.buildStrategyIntent(this@RenriNexDetailActivity, Stock().apply {
                        name = stock.name
                        market = stock.market
                        symbol = stock.symbol
                    }, stockList, strategyList, "MA", "other"))
                }
                // Toggles watchlist membership, keyed by market plus symbol. The exchange is set
                // to SHA or SZA from the StockUtils checks before the stock is added or removed.
                // After the change, all rows are rebound.
                R.id.iv_add_optional -> {
                    val temp = Stock().apply {
                        market = stock.market
                        name = stock.name
                        symbol = stock.symbol
                    }
                    if (StockUtils.isShStock(temp)) {
                        temp.exchange = "SHA"
                    }

                    if (StockUtils.isSzStock(temp)) {
                        temp.exchange = "SZA"
                    }
                    // Only additions are tracked. Removals send no event.
                    if (OptionalManager.isCodeInGroups(stock.market + stock.symbol)) {
                        OptionalManager.removeStock(temp)
                    } else {
                        trackAddOptional(temp)
                        OptionalManager.addStockChecked(this@RenriNexDetailActivity, temp)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    } }

    /**
     * Mirrors the adapter rows in order for quote subscription. It is cleared only when page 1
     * arrives, so later pages extend it.
     */
    private val stockList = ArrayList<Stock>()

    override fun initData() {
        viewModel!!.fetchRenriNexData(sortField, sortType, page)
    }

    /**
     * Sends a NativeAppClick analytics event for an add to the watchlist, with the stock's type,
     * market, name and code.
     */
    private fun trackAddOptional(stock: Stock) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("source", "celuexuangu_list_jiazixuan")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.code).track()
    }

    override fun initViewModel() {
        // Null data on page 1 shows the empty state. Null data on a later page changes nothing on
        // screen.
        viewModel?.resultLiveData?.observe(this) {
            it.onCallback {
                onSuccess {
                    if (it.data != null) {
                        handleListData(it.data?.list)
                    } else if (page == 1) {
                        binding.progressContent.showEmpty()
                    }
                }
                onError {
                    if (page == 1) {
                        binding.progressContent.showError()
                    }
                    // Steps the page back so the next load-more asks for the same page again. For
                    // example, if page 3 fails, page returns to 2 and the next request is for 3
                    // again.
                    if (page > 1) {
                        page-- //加载失败需要减一页
                        adapter.loadMoreFail()
                    }
                }
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkMode(isDarkMode = true, supportDarkMode = true, this)
        EventBusHelper.register(this)

        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.ivBackTop.setDebouncedClick {
            finish()
        }

        // The offset is negative as the bar collapses, so its absolute value is used.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val distance = abs(verticalOffset * 1.0f)
            //透明度改变
            binding.toolbar.alpha = distance / collapseOffset
        })

        binding.stockList.adapter = adapter
        adapter.bindScrollView(binding.labelView.newHorizontalScrollView)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, binding.stockList)
        //静止时订阅行情，滚动时取消订阅
        binding.stockList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeQuotes()
                } else {
                    unsubscribeQuotes()
                }
            }
        })
        // A retry starts over from page 1, so its result replaces whatever was shown.
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                //重置为第一页
                page = 1
                viewModel!!.fetchRenriNexData(sortField, sortType, page)
            }

            override fun onEmptyClick() {
            }
        })

        binding.labelView.setDataList(viewModel!!.buildColumnConfigs())
        binding.labelView.activity = this
        // Stores the new sort before reloading, so later load-more calls keep the same order.
        binding.labelView.sortTypeCallBack = { sortField, sortType ->
            this.sortField = sortField
            this.sortType = sortType
            loadWithSort(sortField, sortType)
        }
        // Header info comes from remote config, not from the list request, so it can show before
        // any data arrives.
        bindPoolInfo(RemoteConfig.getRenriNex(this))
        binding.progressContent.showLoading()
    }

    /**
     * Resetting to page 1 makes handleListData clear stockList and replace the adapter data.
     */
    private fun loadWithSort(sortField: String?, sortType: String?) {
        page = 1
        viewModel!!.fetchRenriNexData(sortField, sortType, page)
    }

    /**
     * Cancels any previous task group before starting a new one, so at most one subscription is
     * kept in the field. An empty stockList returns without touching the current one.
     */
    private fun subscribeQuotes() {
        if (stockList.isEmpty()) {
            return
        }
        unsubscribeQuotes()
        subscription = ProfitCalculator.calculate(stockList)
    }

    private fun unsubscribeQuotes() {
        if (::subscription.isInitialized) {
            subscription.cancelAll()
        }
    }

    /**
     * 首次加载数据后是否需要订阅行情
     */
    private var firstLoad = true

    /**
     * Merges one page of results. An empty page 1 shows the empty view. An empty later page
     * appends nothing, and its size of 0 ends paging. A page with fewer than 20 rows is treated as
     * the last one: 20 rows calls loadMoreComplete, while 13 rows calls loadMoreEnd.
     */
    private fun handleListData(data: List<RenriNexBean>?) {
        if (data.isNullOrEmpty() && page == 1) {
            binding.progressContent.showEmpty()
            return
        }
        //取消当前显示的错误
        binding.progressContent.showContent()
        if (page == 1) {
            stockList.clear()
            adapter.setNewData(data)
        } else {
            if (data != null) {
                adapter.addData(data)
            }
        }
        data?.let {
            // Builds quote stocks from market, name and symbol only, in the same order as the
            // rows.
            for (i in 0 until it.size) {
                val stockTemp = Stock().apply {
                    market = data[i].market
                    name = data[i].name
                    symbol = data[i].symbol
                }
                stockList.add(stockTemp)
            }
            // Only the first data set subscribes here. Later pages are picked up when the list
            // next becomes idle or the activity resumes.
            if (firstLoad) {
                subscribeQuotes()
                firstLoad = false
            }
        }
        data?.let {
            if (it.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    /**
     * Null info returns early and leaves the header as laid out.
     */
    private fun bindPoolInfo(info: RenriNexInfo?) {
        if (info == null) {
            return
        }
        binding.nameTopText.text = info.name
        binding.nameText.text = info.name
        binding.tvDesc.text = info.des
        binding.tvDesc.setVisibleWhen(!TextUtils.isEmpty(info.des))
        //设置封面
        binding.coverImage.setImageResource(R.mipmap.ic_stock_pool_info)
        //标签
        binding.labelContainer.removeAllViews()
        info.index?.let {
            for (labelText in it) {
                val labelTv = layoutInflater.inflate(R.layout.layout_special_stock_label_item,
                        binding.labelContainer, false) as TextView
                val labelStr = if (TextUtils.isEmpty(labelText)) "--" else labelText
                labelTv.text = labelStr
                binding.labelContainer.addView(labelTv)
            }
        }
    }

    /**
     * Unregisters the EventBus subscriber that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        ChartSelection.getInstance().release()
    }

    /**
     * Called by the adapter when the list nears its end. The failure path in the observer undoes
     * this increment.
     */
    override fun onLoadMoreRequested() {
        page += 1
        viewModel!!.fetchRenriNexData(sortField, sortType, page)
    }

    override fun initLazyData() {
        super.initLazyData()
        // The source comes from the extra set in start, and falls back to "other" when it is
        // absent.
        SensorsBaseEvent.onEvent("enter_taijijuejin", "type", intent?.getStringExtra("source") ?: "other")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(holder: OptionalTextHolder) {
        adapter.onSymbolUpdated(holder.text)
    }

    /**
     * Stock updates that arrive during a scroll are discarded rather than queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        if (scrollIdle) {
            val stock = event.stock
            adapter.onStockUpdated(stock)
        }
    }

    /**
     * Quotes stop while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unsubscribeQuotes()
    }

    /**
     * Quotes resubscribe on return. On the first resume stockList is still empty, so no
     * subscription is made.
     */
    override fun onResume() {
        super.onResume()
        adapter.postScrollOffset()
        subscribeQuotes()
    }

    companion object {
        /**
         * Passes the caller's source so initLazyData can report it.
         */
        fun start(context: Context, source: String?) {
            val intent = Intent(context, RenriNexDetailActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
