/*
 * Shows a northbound-capital star map whose stock bubbles are split into four quadrants, above a
 * sortable, paged stock list, and keeps live quotes subscribed only for the list rows on screen.
 * Map data from the view model is sorted into four quadrant lists by the sign of each bubble's x
 * and y. Those lists feed the overview counts and a freshly created map fragment. List rows arrive
 * through two LiveData streams: normal paging moves currentPage forward, while a range search
 * loads every page up to a selected bubble's page and then scrolls to that bubble. Main-thread
 * EventBus handlers react to quadrant selection, bubble selection and permission changes. Quote
 * subscriptions are cancelled on pause and while the list scrolls, and are rebuilt 500 ms after
 * scrolling stops or the page resumes.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityNorthStarBinding
import com.soltetec.newstar.module.select.northwardcapital.northstar.adapter.NorthStarListAdapter
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.GuideNorthMap
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarEvent
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarListHead
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarListScrollEvent
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarLocationEvent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import com.sina.ggt.httpprovider.data.northstar.NorthStarMap
import app.listener.ItemEventListener
import app.quote.openStockDetail
import app.user.permission.StockCategory
import app.northstar2.NorthStarListCallback
import app.ext.DeviceOrientationUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.util2.StockNavigator
import app.dialog5.MessageDialog
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.news2.StockEvent
import app.data.UserPermissionChangedEvent as UserPermissionEvent
import app.user.UserHelper
import chart3.ChartSelection
import northstar.guide.showPlaceholderGuide
import northstar.guide.showNorthStarKeyGuide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Northbound star-map page.
 */
class NorthStarActivity : BaseMVVMActivity<NorthStarMapViewModel, ActivityNorthStarBinding>(), ItemEventListener {

    companion object {
        /**
         * Passes the caller's source tag as the "source" extra. When the context is not an
         * Activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is added; Android refuses
         * such a launch without it.
         */
        fun start(context: Context, source: String) {
            val intent = AnkoInternals.createIntent(context, NorthStarActivity::class.java, arrayOf("source" to source))
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private var mapFragment: NorthStarMapFragment? = null
    /**
     * Quadrant filter sent with every list request: 0 means no quadrant (whole list), and 1 to 4
     * come from onNorthStarState. It is never negative, because -1 and unchosen events both reset
     * it to 0.
     */
    private var quadrant = 0

    /** Current selected bubble info */
    private var selectedBubble: BubbleInfo? = null

    /** 状态，AppBar折叠与展开 */
    private var appBarExpanded = false

    /** Is activity resumed */
    private var resumed = false

    /** Subscription handle for stock quote updates */
    private var subscription: TaskGroup? = null

    /** 第一象限数据，右上角 */
    val topRightBubbles: MutableList<BubbleInfo> = ArrayList()

    /** 第二象限数据，左上角 */
    val topLeftBubbles: MutableList<BubbleInfo> = ArrayList()

    /** 第三象限数据，左下角 */
    val bottomLeftBubbles: MutableList<BubbleInfo> = ArrayList()

    /** 第四象限数据，右下角 */
    val bottomRightBubbles: MutableList<BubbleInfo> = ArrayList()

    /** 记录数据请求页码 */
    private var loadedPageNo = 1

    /** 记录当前数据所在页码 */
    private var currentPage = 1

    /** Page size used by list loading */
    private val pageSize = 20

    /**
     * Initial sort is by the "score" field; the constructor flag is passed as true.
     */
    private val defaultListHead by lazy { NorthStarListHead(true, "score") }

    /** Current list head */
    private var listHead = defaultListHead

    private val layoutManager by lazy { LinearLayoutManager(this) }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Visible stocks for quote updates */
    private var stocks = ArrayList<Stock>()

    /**
     * Built lazily, so the row child-click listener is attached once, the first time the adapter
     * is used. Every click is sent to onItemChildClick with the adapter itself as the first
     * argument.
     */
    private val mAdapter by lazy {
        NorthStarListAdapter(this).apply {
            setOnItemChildClickListener { baseQuickAdapter, view, position ->
                onItemChildClick(this, baseQuickAdapter, view, position)
            }
        }
    }

    override fun initView() {
        initStatusBar()
        // Checked once here; userPermissionChanged checks again later and updates the gate and the
        // guide when access changes.
        val hasLogin = StockNavigator.hasDiagnosisAccess(this, StockCategory.NORTH_CAPITAL_STOCK)
        val binding = viewBinding
        binding.titleBar.setLeftIconAction { onBackClick(it) }
        binding.titleBar.setRightIconAction { onHelpClick(it) }
        binding.mapOverview.clearSelection(false)
        // Posted so the guide is anchored only after the overview view has been laid out and its
        // button has a position.
        binding.mapOverview.post {
            if (hasLogin) showUnderweightGuide(hasLogin, binding)
        }

        // Permission gate
        binding.noPermissionBinding.run {
            // The no-permission overlay covers the page when access is missing. Making it
            // clickable stops touches from reaching the map and list underneath.
            root.setVisibleWhen(!hasLogin)
            root.isClickable = true
            noPermissionLayout.setDebouncedClick {
                StockNavigator.openNorthCapitalStock(this@NorthStarActivity, null)
            }
        }

        // List header binding
        binding.stockListHeadView.run {
            // Registers the header's horizontal scroller with the adapter so the header and the
            // rows can scroll sideways together.
            mAdapter.addScrollView(getHorizontalScrollView())
            listCallBack = object : NorthStarListCallback {
                override fun onDataLoaded(item: NorthStarListHead) {
                    // A new sort header restarts paging from page 1 with the new sort field and
                    // direction.
                    applyListHead(item)
                    reloadList(true)
                }

                override fun onLoadFailed() {
                    onStockListHintRequested()
                }
            }
        }

        // A subscription is rebuilt only when scrolling settles, so the app does not resubscribe
        // for every row that passes by. Any movement cancels the current subscription first.
        binding.stockRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleVisibleCheck()
                } else {
                    cancelSubscription()
                }
            }
        })
        binding.stockRecyclerView.run {
            layoutManager = this@NorthStarActivity.layoutManager
            adapter = this@NorthStarActivity.mAdapter
        }

        // Retry repeats the full first load: the map request and a fresh first list page.
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                initData()
            }

            override fun onEmpty() {
                // no-op
            }
        })

        // Offset 0 means the app bar is fully expanded. loadNextPageIfNeeded reads this flag to
        // collapse the bar before it jumps to a bubble.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            setAppBarExpanded(verticalOffset == 0)
        })
    }

    override fun onResume2() {
        // no-op
    }

    override fun initViewModel() {
        viewModel?.run {
            northStarMapLiveData.observe(this@NorthStarActivity) {
                onMapData(it)
            }
            northStarListLiveData.observe(this@NorthStarActivity) {
                onListData(it)
            }
            searchLiveData.observe(this@NorthStarActivity) {
                onPagedListData(it)
            }
        }
    }

    override fun initData() {
        viewBinding.progressContent.showLoading()
        // The map request asks for page size 30, while list pages use pageSize (20).
        viewModel!!.getNorthStarMap(pageSize = 30)
        loadPage(true)
    }

    override fun onSelect() {
        // Loads the page currentPage points to without resetting it, which appends the next page
        // after onListData has advanced the counter.
        loadPage(false)
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onHelpClick(view: View) {
        showHelpDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 开始监听quote
     */
    private fun scheduleVisibleCheck() {
        // A new runnable is posted on each call and none are removed here, so several checks can
        // run. Each check cancels the previous subscription before it subscribes again, so
        // repeated checks still end with one subscription.
        val runnable: Runnable = Runnable {
            refreshVisibleStocks()
        }
        // The 500 ms delay lets the layout settle so the visible item positions are final.
        handler.postDelayed(runnable, 500)
    }

    /**
     * 按列表可见区域重新订阅行情
     */
    private fun refreshVisibleStocks() {
        val layoutManager = viewBinding.stockRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            // findLastVisibleItemPosition can point past the adapter data, for example at a
            // footer, so it is clamped below.
            var end = layoutManager.findLastVisibleItemPosition()
            val allSize = mAdapter.data.size
            // The end index is capped at the last adapter position so subList cannot go past the data.
            if (end >= allSize) {
                // With empty data, end becomes -1, and the check below then skips resubscribing.
                end = allSize - 1
            }
            if (first != -1 && end != -1) {
                // subList's end index is exclusive, so end + 1 keeps the last visible row.
                // Example: first 3 and end 9 give rows 3 to 9, which is seven stocks.
                val list = mAdapter.data.subList(first, end + 1)
                cancelSubscription()
                // stocks is rebuilt from scratch, so only the rows currently visible are
                // subscribed.
                stocks.clear()
                addStocks(list)
            }
        }
    }

    /**
     * 取消quote请求
     */
    private fun cancelSubscription() {
        subscription?.cancelAll()
    }

    /**
     * 将需要显示的stock列表转化为实体，并向服务器订阅实时quote
     */
    private fun addStocks(list: List<BubbleInfo>) {
        // Only symbol, market and name are copied into each Stock; that is what the quote
        // subscription gets from each row.
        for (bubbleInfo in list) {
            val stock = Stock()
            stock.symbol = bubbleInfo.symbol
            stock.market = bubbleInfo.market
            stock.name = bubbleInfo.name
            stocks.add(stock)
        }
        subscribeStocks()
    }

    private fun subscribeStocks() {
        // An empty list keeps whatever subscription already exists instead of subscribing to
        // nothing.
        if (stocks.isEmpty()) return
        cancelSubscription()
        // The returned group is kept so cancelSubscription can stop every quote stream started by
        // this call.
        subscription = ProfitCalculator.subscribe(stocks)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        cancelSubscription()
        // Releases the shared chart selection singleton while the page is not in the foreground.
        ChartSelection.getInstance().release()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Lets the adapter bring row scroll positions back into line after returning to the page,
        // then quotes are resubscribed for the visible rows.
        mAdapter.notifyScrollPosition()
        scheduleVisibleCheck()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        val eventStock = event.stock
        // Quote pushes for subscribed stocks arrive on the main thread and are handed to the
        // adapter.
        mAdapter.updateQuote(eventStock)
    }

    override fun onCancel() {
        // no-op
    }

    private fun setAppBarExpanded(expanded: Boolean) {
        appBarExpanded = expanded
    }

    private fun isNoQuadrantSelected(): Boolean {
        return quadrant == 0
    }

    private fun reloadList(refresh: Boolean) {
        loadPage(refresh)
    }

    private fun onItemChildClick(
        adapter: NorthStarListAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A tap on the row container locates the bubble on the map, and a tap on the market view
        // opens stock details. Other child views are ignored.
        when (view.id) {
            R.id.ll_container -> {
                clickToLocation(adapter, position)
            }
            R.id.svMarketView -> {
                onStockClick(baseQuickAdapter, position)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * 点击查看股票详情
     */
    private fun onStockClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val dataSource = adapter.data
        // Guards against a position outside the current data, for example a click that arrives
        // after the list has shrunk.
        if (dataSource.size <= position) return
        // The whole list is turned into Stocks, so the detail page can move through every loaded
        // row, starting at the tapped one.
        val stockList = dataSource.map {
            val bubbleInfo = it as BubbleInfo
            val stock = Stock()
            stock.name = bubbleInfo.name
            stock.symbol = bubbleInfo.symbol
            stock.market = bubbleInfo.market
            stock
        }
        val stock = stockList[position]
        openStockDetail(stock, stockList, this, "xuangu_beixiangxingkong_list")
    }

    // 在星空图中定位该气泡
    private fun clickToLocation(adapter: NorthStarListAdapter, position: Int) {
        val bubbleInfo: BubbleInfo? = adapter.data[position]
        // Locating a bubble is only asked for while a quadrant is selected, because the map can
        // only point at a bubble inside the chosen quadrant.
        if (!isNoQuadrantSelected() && bubbleInfo != null) {
            EventBus.getDefault().post(NorthStarLocationEvent(bubbleInfo))
        }
    }

    private fun applyListHead(head: NorthStarListHead) {
        listHead = head
    }

    private fun onStockListHintRequested() {
        showStockListHint()
    }

    private fun showStockListHint() {
        MessageDialog(this)
            .setTitleText("提示")
            .setGravityStart()
            .clearLeftText()
            .setContentText(getString(R.string.north_start_stock_list_hint))
            .setRightText("我知道了")
            .show()
    }

    /**
     * Shows nothing unless full access is granted; the guide points at the overview's underweight
     * button.
     */
    private fun showUnderweightGuide(showFullGuide: Boolean, binding: ActivityNorthStarBinding) {
        if (!showFullGuide) return
        showPlaceholderGuide(binding.mapOverview.mViewBind.btNorthUnderweight, this)
    }

    private fun onMapData(resource: Resource<NorthStarMap>) {
        // A failed result or an empty bubble list shows the error state, and the existing quadrant
        // lists and map fragment are left as they are.
        if (resource.isSuccess.not() || resource.data?.info.isNullOrEmpty()) {
            viewBinding.progressContent.showError()
            return
        }
        viewBinding.progressContent.showContent()
        val bubbleInfo = resource.data?.info
        // The four lists are cleared before refilling, so a reload never keeps bubbles from an
        // earlier response.
        topRightBubbles.clear()
        topLeftBubbles.clear()
        bottomLeftBubbles.clear()
        bottomRightBubbles.clear()
        bubbleInfo?.forEach {
            // The quadrant follows the sign of the parsed coordinates. Example: x = 1.2 and y =
            // -0.5 goes to bottomRightBubbles. A bubble with x or y equal to 0 sits on an axis and
            // goes into no list.
            val x = NumberUtils.toFloat(it.x)
            val y = NumberUtils.toFloat(it.y)
            when {
                x > 0 && y > 0 -> topRightBubbles.add(it)
                x < 0 && y > 0 -> topLeftBubbles.add(it)
                x < 0 && y < 0 -> bottomLeftBubbles.add(it)
                x > 0 && y < 0 -> bottomRightBubbles.add(it)
                else -> {
                    // no-op
                }
            }
        }
        // Each count is the quadrantNum carried by the first bubble in that quadrant, not the size
        // of the list.
        viewBinding.mapOverview.setCounts(
            topRightBubbles.getQuadrantNum(),
            topLeftBubbles.getQuadrantNum(),
            bottomLeftBubbles.getQuadrantNum(),
            bottomRightBubbles.getQuadrantNum(),
        )
        // Each map response creates a new fragment, which replaces the one in the map container.
        mapFragment = NorthStarMapFragment.newInstance(
            true,
            topRightBubbles,
            topLeftBubbles,
            bottomLeftBubbles,
            bottomRightBubbles
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.northStarMap, mapFragment!!)
            .commit()
    }

    private fun onListData(resource: Resource<NorthStarMap>) {
        val info = resource.data?.info
        // The adapter is given the rows wrapped as a success even if the request failed; how it
        // handles null rows is up to the adapter.
        mAdapter.observeResource(Resource.success(info))
        scheduleVisibleCheck()
        // currentPage is the next page to request, and it only moves after a new, non-empty page.
        // Example: after page 1 loads, the list scrolls to the top and currentPage becomes 2,
        // which onSelect then requests.
        if (resource.isNewSuccess && info.isNullOrEmpty().not()) {
            if (currentPage == 1) {
                viewBinding.stockRecyclerView.scrollToPosition(0)
            }
            currentPage++
        }
    }

    private fun onPagedListData(resource: Resource<NorthStarMap>) {
        val data = resource.data?.info
        if (resource.isNewSuccess && !data.isNullOrEmpty()) {
            mAdapter.observeResource(Resource.success(data))
            scheduleVisibleCheck()
            val pageCount = data.size / pageSize
            // The range search loaded everything up to loadedPageNo, so paging carries on from the
            // page after it. Example: loadedPageNo 5 sets currentPage to 6.
            currentPage = loadedPageNo + 1
            scrollToSelectedBubble()
        } else if (resource.isNewSuccess && data != null && data.isEmpty()) {
            if (mAdapter.data.size > 0) {
                scrollToSelectedBubble()
                scheduleVisibleCheck()
            }
        } else {
            mAdapter.observeResource(Resource.error())
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadPage(refresh: Boolean) {
        // A refresh resets both this page counter and the adapter's own page state, so the next
        // response replaces the list instead of being added to it.
        if (refresh) {
            currentPage = 1
            mAdapter.resetCurrentPage()
        }
        // Sends the current quadrant, page, page size, and the sort field and direction from the
        // active list head.
        viewModel!!.getNorthStarList(quadrant, currentPage, pageSize, listHead.sortField, listHead.isSortTypeAsc())
    }

    private fun openLogin() {
        StockNavigator.openNorthCapitalStock(this, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userPermissionChanged(event: UserPermissionEvent) {
        val hasLogin = StockNavigator.hasDiagnosisAccess(this, StockCategory.NORTH_CAPITAL_STOCK)
        viewBinding.noPermissionBinding.root.setVisibleWhen(!hasLogin)
        // With access, the gate is hidden and the underweight guide is shown. Without access but
        // signed in, the northbound-capital page is opened. Signed-out users only see the gate.
        if (hasLogin) {
            showPlaceholderGuide(viewBinding.mapOverview.mViewBind.btNorthUnderweight, this)
        } else if (UserHelper.getInstance().isLogin()) {
            if (resumed) {
                StockNavigator.openNorthCapitalStock(this, null)
            } else {
                // When the page is not in the foreground, opening is put off by 500 ms on the main
                // handler. onDestroy clears that handler.
                val runner = Runnable { openLogin() }
                handler.postDelayed(runner, 500)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGuideNorthStarMapInfo(event: GuideNorthMap) {
        val ivRight = viewBinding.mapOverview.mViewBind.titleView.bind.rightImage
        // Posted so the guide is anchored once the title view's right icon has been laid out.
        ivRight.post {
            showNorthStarKeyGuide(ivRight, this)
        }
    }

    /**
     * 显示帮助弹窗
     */
    private fun showHelpDialog() {
        MessageDialog(this)
            .setTitleText("什么是北向星空？")
            .setGravityStart()
            .clearLeftText()
            .setContentText(getString(R.string.north_start_hint))
            .setRightText("我知道了")
            .show()
    }

    /**
     * 滚动到对应气泡对应位置
     */
    private fun scrollToSelectedBubble() {
        // Rows are matched by symbol only. With no selected bubble, the match is against a null
        // symbol, and nothing happens if no row matches.
        val position = mAdapter.data.indexOfFirst {
            it.symbol == selectedBubble?.symbol
        }
        if (position != -1) {
            // An offset of 0 puts the matched row at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 定位到选中气泡：所在页已加载则直接滚动，否则加载到该页为止的数据
     */
    private fun loadNextPageIfNeeded() {
        if (appBarExpanded) {
            // The app bar is collapsed first so the list has room to show the row being jumped to.
            viewBinding.appBarLayout.setExpanded(false)
        }
        val pageNo = NumberUtils.toInt(selectedBubble?.pageNo)
        // Pages below currentPage are already loaded, so the list just scrolls. Example:
        // currentPage 3 with pageNo 2 scrolls at once.
        if (pageNo < currentPage) {
            scrollToSelectedBubble()
            scheduleVisibleCheck()
        } else {
            loadedPageNo = pageNo
            // Asks for rows from the first unloaded one up to the end of the bubble's page.
            // Example: currentPage 3, pageNo 5, pageSize 20 gives rows 41 to 100. onPagedListData
            // then sets currentPage to 6.
            viewModel!!.searchNorthStarList(quadrant, (currentPage - 1) * pageSize + 1, pageNo * pageSize)
        }
    }

    override fun onStart2() {
        // no-op
    }

    override fun onComplete() {
        // no-op
    }

    override fun onError2() {
        // no-op
    }

    override fun onPause2() {
        // no-op
    }

    override fun onRetry() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceOrientationUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceOrientationUtils.unregister(this)
        // Removes pending visible checks and delayed login openings, so none run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun List<BubbleInfo>.getQuadrantNum(): Int {
        // An empty list gives 0. Otherwise the count is read from the first bubble's quadrantNum
        // field, and every other bubble is ignored.
        return if (this.isNotEmpty()) NumberUtils.toInt(this[0].quadrantNum) else 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNorthStarListScrollEvent(event: NorthStarListScrollEvent) {
        val bubbleInfo = event.b
        // A repeat event for the same x and y as the current selection is ignored, so the list is
        // not reloaded or scrolled again.
        if (selectedBubble != null && selectedBubble?.x == bubbleInfo.x && selectedBubble?.y == bubbleInfo.y) {
            return
        }
        selectedBubble = event.b
        Logger.debug("clickBubbleInfo" + selectedBubble?.name)
        loadNextPageIfNeeded()
    }

    // 象限选中状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNorthStarState(event: NorthStarEvent) {
        // Example: quadrant 3 with choose true filters to 3. choose false, or quadrant -1, goes
        // back to 0, which is the whole list.
        quadrant = if (event.quadrant > 0 && event.choose) {
            event.quadrant
        } else {
            0
        }
        // Any change to the quadrant restarts the list from page 1 with the new filter.
        loadPage(true)
        // The right icon is shown only when a real quadrant is chosen; a clear event (-1) or an
        // unchosen event hides it.
        viewBinding.mapOverview.setPicRightIconVisible(event.quadrant != -1 && event.choose)
        applyQuadrantState(event)
    }

    private fun applyQuadrantState(event: NorthStarEvent) {
        // Quadrants 1 to 4 each select their own overview area, and -1 clears every selection. Any
        // other value changes nothing.
        when (event.quadrant) {
            1 -> viewBinding.mapOverview.selectHotSpot(event.choose)
            2 -> viewBinding.mapOverview.selectUnderweight(event.choose)
            3 -> viewBinding.mapOverview.selectDownsideEscape(event.choose)
            4 -> viewBinding.mapOverview.selectSuppressAccumulation(event.choose)
            -1 -> viewBinding.mapOverview.clearSelection(event.choose)
            else -> {
                // no-op
            }
        }
    }
}
