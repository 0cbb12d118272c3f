/*
 * Shows the component stocks of one industry sector as a paged list with a leading-stocks header
 * and live price updates. onCreate asks PlateComponentModel for the members, and each sort change
 * goes through requestPage. Results arrive through memberResult. The first page is held back until
 * PlateViewModel's stocksLiveData has built or updated the header, while later pages are appended
 * directly. After every page, the stock list and the marketCode→row index are rebuilt and quotes
 * are re-subscribed, and StockEvent posts then patch single rows by that index. Quote
 * subscriptions and EventBus registration follow the fragment's user-visible lifecycle.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisibleWhen
import app.news2.StockEvent
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.base.arch.onCallback
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentPlateComponentBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.IndustryMemberInfoItem
import com.sina.ggt.httpprovider.SectorComponentStocks
import format.NumberFormatUtil
import network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plate.applySortIcon
import presenter.BasePresenter2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import eventbus.EventBusHelper
import delegate.argument
import java.util.Locale

/**
 * 板块成分股
 */
class PlateComponentFragment : BaseMVPViewBindingFragment<BasePresenter2<*, *>, FragmentPlateComponentBinding>(),
    ProgressContent.ProgressItemClickListener, View.OnClickListener, OnLoadMoreListener {


    /** 可上下滚动的RecyclerView 的 LayoutManager*/
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The "all loaded" footer, inflated in onViewCreated and attached only when a page returns
     * fewer than 30 members.
     */
    private var footerView: View? = null

    /**板块龙头头部View*/
    private var sectorView: LeadingStocksSectorView? = null

    /**列表标题头部View*/
    private var titleView: View? = null

    /**
     * Sort state of the percent column, toggled between 0 and 1 and passed unchanged as the
     * sortType of requestPage.
     */
    private var percentState: Int = 0

    /**
     * Current quote subscription from ProfitCalculator.subscribeQuotes. It is cancelled before
     * each replacement, when the page becomes invisible and when the view is destroyed.
     */
    var subscription: TaskGroup? = null

    /**
     * Read from the fragment arguments, so it must be set through createInstance before the
     * fragment is created.
     */
    private var industryCode: String by argument()

    private var model: PlateComponentModel? = null
    /**
     * Supplies the leading-stocks header data through stocksLiveData. The first page of members is
     * applied only after it answers.
     */
    private var viewModel: PlateViewModel? = null

    /**板块成分股，用来订阅行情*/
    var stocks: MutableList<Stock>? = mutableListOf()

    /**
     * Created lazily so the same adapter instance keeps its headers, footer and data across
     * refreshes.
     */
    private val adapter by lazy {
        PlateComponentAdapter()
    }

    /**成分股下标映射*/
    private var stockIndexMap = hashMapOf<String, Int>()

    /**
     * First-page members parked here until stocksLiveData responds. applyMembers is then called
     * with them on both success and error.
     */
    private var members: List<IndustryMemberInfoItem>? = null

    /**是否是第一页，第一页接口请求的时候，会同时请求板块行情的接口*/
    private var firstPage: Boolean? = true

    /**
     * The only intended way to build the fragment, since industryCode has no default and comes
     * from arguments.
     */
    companion object Factory {
        fun createInstance(mIndustryCode: String) = PlateComponentFragment().apply {
            industryCode = mIndustryCode
        }
    }

    override fun createBinding(): FragmentPlateComponentBinding = FragmentPlateComponentBinding.inflate(layoutInflater)

    /**
     * 列表有数据且不在顶部，或者已经添加了头部View时，滚动回顶部
     */
    private fun scrollToTopIfNeeded() {
        /**这里判斷是否用滚动来解决头部的情况*/
        val shouldScrollToSolve =
            adapter.data.isNotEmpty() && layoutManager?.findFirstVisibleItemPosition() != 0 || adapter.headerLayoutCount > 0
        // The precedence is (has data and not at top) or (any header present). So once headers
        // exist, it always scrolls back to the top.
        if (shouldScrollToSolve) {
            // The posted smooth scroll runs after layout, while the immediate jump below resets
            // the position right away; both target position 0.
            binding.recyclerView.post {
                scrollToTop()
            }
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }

    /**添加目标头部layout*/
    private fun addTitleHeaderViewIfNeeded(sectorStocks: SectorComponentStocks) {
        // Only called while no header exists, so the sector view and title row are added once.
        // Later data goes to sectorView.updateData.
        binding.let { viewBinding ->
            val llRoot = viewBinding.llTitle.llRoot
            //先隐藏真正的头部布局
            llRoot.setGone()
            // The sector view becomes the first header child and the title row is inserted at
            // index 1. The scroll listener relies on this order when it toggles child 1.
            adapter.addHeaderView(sectorView)
            sectorView?.setupPager(sectorStocks, childFragmentManager)
            /**再添加背景数据头部布局*/
            adapter.addHeaderView(titleView, 1)
        }

    }

    private fun addFooterIfEmpty() {
        if (adapter.footerLayoutCount == 0) {
            adapter.addFooterView(footerView)
        }
    }

    /**请求成分股数据*/
    fun requestPage(sortType: Int) {
        // Without a network the error state is shown, and tapping it retries through onErrorClick
        // with the current sort.
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            //没有网络
            binding.progressContent.showError()
            return
        }
        this.model?.selectIndustry(sortType)
    }

    /**更新分页数据同时构建字典数据*/
    private fun applyMembers(members: List<IndustryMemberInfoItem>?) {
        // Load more is enabled only when a page has exactly 30 items, which is treated as a full
        // page. For example, 30 enables it and 29 disables it.
        this.binding.smartRefreshLayout.setEnableLoadMore(members?.size == 30)

        when (firstPage) {
            true -> {
                // A new first page discards any old footer, so the footer reflects only the
                // current result set.
                removeFooter()
                //第一页无数据
                when {
                    members.isNullOrEmpty() -> binding.progressContent.showEmpty()
                    // Lists of 4 to 29 members get the footer. Lists of 1 to 3 or of 30 and more
                    // only replace the data.
                    members.size < 30 && members.size >= 4 -> {
                        adapter.setNewData(members)
                        addFooterIfEmpty()
                    }
                    else -> {
                        adapter.setNewData(members)
                    }
                }
            }
            else -> {
                // Later pages are appended. Any page under 30, including an empty one, adds the
                // footer once through addFooterIfEmpty.
                members?.let {
                    if (it.isEmpty() || it.size < 30) {
                        //控制不能加载更多
                        adapter.addData(it)
                        addFooterIfEmpty()
                    } else {
                        adapter.addData(it)
                    }
                }
                this.binding.smartRefreshLayout.finishLoadMore()
            }
        }
        // Runs after every page so that stocks and stockIndexMap match adapter positions before
        // quotes are re-subscribed.
        rebuildStockIndex()
    }

    private fun initStockClick() {
        // The clicked row and the whole current list are converted to Stock objects and handed to
        // the detail screen, tagged with the "platetab_stock_list" source.
        adapter.onItemClickListener = { member ->
            val stock = Stock().apply {
                name = member.name
                symbol = member.symbol
                market = member.market
                exchange = member.exchange
            }
            val stockList = adapter.data.map {
                Stock().apply {
                    name = it.name
                    symbol = it.symbol
                    market = it.market
                    exchange = it.exchange
                }
            }
            requireContext().startActivity(
                QuotationDetailActivity.buildStockListIntent(
                    context,
                    stock,
                    stockList,
                    "platetab_stock_list"
                )
            )
        }
    }

    private fun removeFooter() {
        if (adapter.footerLayoutCount != 0) {
            this.adapter.removeAllFooterView()
        }
    }


    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * 计算滚动偏移量，用来处理滚动显示/隐藏对应title头部布局
     */
    fun computeScrollOffset(headerViewHeight: Int): Int {
        // Safe to dereference here because layoutManager is assigned in onViewCreated before the
        // scroll listener that calls this is added.
        val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        // Position 0 holds the single header layout, so while it is visible the result equals the
        // header height and the pinned title stays hidden.
        if (firstVisibleItemPosition < adapter.headerLayoutCount) {
            return headerViewHeight
        }
        val firstVisibleChild = layoutManager!!.findViewByPosition(firstVisibleItemPosition)!!
        val itemHeight = firstVisibleChild.height
        // Estimates distance scrolled from uniform row height. With position 3, rows 50 px high,
        // top −10 and header 200, the result is 150 + 10 + 200 = 360.
        return (firstVisibleItemPosition) * itemHeight - firstVisibleChild.top + headerViewHeight
    }

    /**场均百分比排序按钮点击事件*/
    private fun toggleSortPercent() {
        // Any value other than 0 or 1 is left unchanged.
        when (percentState) {
            0 -> percentState = 1
            1 -> percentState = 0
        }

        val context = context
        val tvPercent = binding.llTitle.tvPercent
        // Both the pinned title and the in-list title row get the same icon, so they stay in sync
        // whichever one was tapped.
        applySortIcon(context, tvPercent, percentState)

        titleView?.findViewById<TextView>(R.id.tv_percent)?.let {
            applySortIcon(getContext(), it, percentState)
        }

        requestPage(percentState)
    }

    /**
     * Every row gets a fresh Stock built from its symbol, market and exchange. Its lowercased
     * marketCode is mapped to the row index.
     */
    private fun rebuildStockIndex() {
        stocks?.clear()
        stockIndexMap.clear()
        adapter.data.forEachIndexed { index, item ->
            val stock = Stock().apply {
                symbol = item.symbol
                market = item.market
                exchange = item.exchange
            }
            item.stock = stock
            item.stock?.let {
                stocks?.add(it)
                // Lowercase with Locale.ROOT must match the lookup in onStockEvent, or updates
                // would miss their row.
                stockIndexMap[it.marketCode.lowercase(Locale.ROOT)] = index
            }
        }
        resubscribeStocks()
    }

    /**页面上成份股数据变化，重新订阅对应的行情数据*/
    private fun resubscribeStocks() {
        // The old subscription is cancelled before the new one is stored, so only the current list
        // is subscribed.
        stocks?.let {
            subscription?.cancelAll()
            subscription = ProfitCalculator.subscribeQuotes(it)
        }
    }

    private fun observeMemberData() {
        binding.progressContent.showProgress()
        /**观察板块数据变化*/
        model?.memberResult?.observe(viewLifecycleOwner) { resource ->
            resource.onCallback {
                // Taken from model.isRequesting(), defaulting to true if the model is null. It
                // decides between holding the page for the header and appending it.
                firstPage = model?.isRequesting() ?: true
                onSuccess {
                    when {
                        resource.data == null && firstPage == true -> {
                            //首屏请求数据没有返回值
                            binding.progressContent.showEmpty()
                        }
                        firstPage == true -> {
                            members = resource.data.stocks
                            // The first page is applied later, in the stocksLiveData observer,
                            // once header data arrives or fails.
                            viewModel?.getDiagnoseHotStocks(industryCode)
                        }
                        else -> {
                            applyMembers(resource.data.stocks)
                        }
                    }
                }

                onError {
                    binding.progressContent.showError()
                }
            }
        }

        viewModel?.stocksLiveData?.observe(viewLifecycleOwner) {
            it.onCallback {
                binding.progressContent.showContent()
                onSuccess {
                    // With no header yet, headers are added only when titles is non-empty.
                    // Otherwise the existing sector view is refreshed.
                    if (adapter.headerLayoutCount <= 0) {
                        /**数据为空则不显示重心品种*/
                        if (!it.data?.titles.isNullOrEmpty()) {
                            addTitleHeaderViewIfNeeded(it.data)
                        }
                    } else {
                        sectorView?.updateData(it.data)
                    }
                    applyMembers(members = members)
                    scrollToTopIfNeeded()
                }

                onError {
                    applyMembers(members = members)
                }
            }
        }
    }

    override fun onErrorClick() {
        requestPage(percentState)
    }

    override fun onEmptyClick() {
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        requestPage(percentState)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        model?.cancelRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, and member loading starts here before the
        // view exists.
        model = ViewModelProvider(this)[PlateComponentModel::class.java]
        viewModel = ViewModelProvider(this)[PlateViewModel::class.java]
        model?.requestMembers(industryCode)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load more starts disabled. applyMembers enables it only after a full page of 30.
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnLoadMoreListener(this)
        binding.recyclerView.adapter = adapter
        binding.progressContent.setProgressItemClickListener(this)
        initStockClick()
        binding.llTitle.tvPercent.setOnClickListener(this)
        layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val headerViewHeight = adapter.headerLayout?.height.orZero()
                val headerViewCount = adapter.headerLayout?.childCount.orZero()
                //前提头部有总布局 + title布局，不然不要进行滚动控制
                if (headerViewCount > 1) {
                    /**根据计算的差单悬浮标签*/
                    val show = computeScrollOffset(headerViewHeight) > headerViewHeight
                    /**显示对应的布局*/
                    val llRoot = binding.llTitle.llRoot
                    llRoot.setVisibleWhen(show)
                    adapter.headerLayout?.getChildAt(1)?.setVisibleWhen(!show)
                }
            }
        })

        /**添加全部加载完成*/
        footerView = layoutInflater.inflate(R.layout.widget_loaded_all, null, false)

        /**初始化头部标题View*/
        val titleLayout = layoutInflater.inflate(R.layout.view_quotation_title_layout, null, false)
        this.titleView = titleLayout

        titleLayout.apply {
            val tvPercent = findViewById<TextView>(R.id.tv_percent)
            tvPercent.setDebouncedClick {
                toggleSortPercent()
            }
        }


        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        sectorView = LeadingStocksSectorView(requireContext())
        observeMemberData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancelAll()
    }

    /**
     * EventBus registration and the quote subscription are active only while the fragment is
     * visible to the user.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        resubscribeStocks()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBusHelper.unregister(this)
        subscription?.cancelAll()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        val stock = stockEvent.stock
        val scrollState = binding.recyclerView.scrollState
        // Quote updates are ignored while the list is scrolling or settling, and are dropped
        // rather than queued.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (stockIndexMap.containsKey(stock.marketCode.lowercase(Locale.ROOT)).not()) {
                //不在当前列表中的股票不处理
                return
            }
            if (stock.dynaQuotation != null && stock.statistics != null) {
                // Re-reading the map guards against the index disappearing between the check above
                // and this lookup.
                val index = stockIndexMap[stock.marketCode.lowercase(Locale.ROOT)] ?: return
                val lastPx = stock.dynaQuotation.lastPrice
                val preClosePx = stock.statistics.preClosePrice
                // A zero last or previous close price counts as no quote, so the row keeps its
                // previous values.
                if (lastPx != 0.0 && preClosePx != 0.0) {
                    val item = adapter.data[index]
                    item.stock = stock
                    item.lastPx = lastPx
                    item.preClosePx = preClosePx
                    item.pxChangeRate =
                        NumberFormatUtil.calculateChangeRate(lastPx.toFloat(), preClosePx.toFloat())
                    adapter.refreshItem(index)
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_percent -> {toggleSortPercent()}
            else -> {}
        }
        // Reports every click to the Sensors Data tracker, whatever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
