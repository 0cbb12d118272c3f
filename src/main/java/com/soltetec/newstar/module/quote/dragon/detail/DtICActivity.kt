/*
 * Shows a ranked, paged table of stocks for one plate code on one trading day, with sortable
 * column headers, a summary block and a trading-day picker. onCreate reads the intent extras, sets
 * the default sort, builds the headers and adapter, subscribes to the view model's LiveData and
 * then issues the first request. Every response arrives through the rankingData observer and is
 * handled in updateListData. currentConfig carries the sort field, direction, page number and page
 * size for each request, and a tap on a sortable header replaces it. selectedDate starts unset, is
 * filled from the first response's trading day or from the picker, and is sent with each later
 * request.
 */
package com.soltetec.newstar.module.quote.dragon.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.TradingDaysLoader
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.ActivityDtIcBinding
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity
import com.soltetec.newstar.provider.framework.BaseMVPViewBindingActivity
import com.sina.ggt.httpprovider.data.quote.DtSortFieldType
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.data.quote.StockRankConfig
import com.sina.ggt.httpprovider.data.quote.StockRankSortType
import evvitix.getQuoteColor
import app.ext.NumberUtils
import app.ext.setVisible
import loadmore.LoadMoreView2
import app.base.arch.BaseMvpPresenter
import launcher.ActivityLauncher
import hp.WinnerSensorsTracker
import app.util.DateFormatter
import app.util.StatusBarUtils
import app.viewmodel.createViewModel
import java.util.Calendar
import java.util.Date

/**
 * 行业/概念龙虎榜
 */

class DtICActivity : BaseMVPViewBindingActivity<BaseMvpPresenter<*, *>, ActivityDtIcBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Column definitions in display order. Entry i drives headerViews[i], so both lists must hold
     * the same eight entries in the same order. The two entries built with false cannot be sorted.
     * A sortable entry is changed in place by nextSort and resetSort, and once it becomes
     * currentConfig, paging changes it too.
     */
    private val rankConfigs: Array<StockRankConfig> = arrayOf(
        StockRankConfig("股票/代码", false),
        StockRankConfig("涨跌幅", true, DtSortFieldType.UP_DOWN),
        StockRankConfig("净买额", true, DtSortFieldType.NET_SUM),
        StockRankConfig("净买占总成交额", true, DtSortFieldType.NET_FOR_AMOUNT),
        StockRankConfig("买入额", true, DtSortFieldType.BUY_SUM),
        StockRankConfig("卖出额", true, DtSortFieldType.SALE_SUM),
        StockRankConfig("龙虎榜成交总额", true, DtSortFieldType.DT_AMOUNT),
        StockRankConfig("上榜理由", false)
    )

    //排序类型
    private lateinit var currentConfig: StockRankConfig
    /**
     * Initial sort is net buy amount, descending. This is a separate object from the NET_SUM entry
     * in rankConfigs, and the headers match the two only by sortKey.
     */
    private lateinit var defaultConfig: StockRankConfig
    private lateinit var headerViews: List<TextView>
    private var adapter: IcDetailAdapter? = null
    /**
     * Read from the intent. A null plateCode is passed unchanged to the request, while the header
     * views show dashes instead.
     */
    private var plateCode: String? = null
    private var plateName: String? = null
    /**
     * Chosen trading day, as a millisecond value for Date(long). Null or 0 means none is chosen:
     * the picker then opens on today and the summary shows an empty date.
     */
    private var selectedDate: Long? = null
    private var lastReqConfigKey: String? = null
    private var viewModel: DtICViewModel? = null

    //页面的标识
    var pageTag: Int? = null
        private set
    /**
     * True until the first response has been handled, so only that response may set selectedDate
     * from the server's trading day.
     */
    private var firstLoadTradingDay = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so pageTag is already set while the base class's onCreate
        // runs. A missing extra gives 1.
        pageTag = intent.getIntExtra(KEY_PAGE_TAG, 1)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarMode(true, this)
        plateCode = intent.getStringExtra(KEY_PLATE_CODE)
        plateName = intent.getStringExtra(KEY_PLATE_NAME)

        viewModel = createViewModel(this, DtICViewModel::class.java)

        // initView reads currentConfig, which initDefaultConfig sets, so initDefaultConfig must
        // run first.
        initDefaultConfig()
        initView()
        initListener()
        mViewBinding.progressContent.showProgress()
        loadRankingData()

        // Tags 1 and 2 map to the same tracking module names that are used when a row is opened.
        // Any other tag is reported as other.
        val moduleName = when (pageTag) {
            1 -> "industry_winners_list"
            2 -> "concept_winners_list"
            else -> "other"
        }

        // Plain keys that match what start puts in the intent. A missing value falls back to
        // other.
        val source = intent.getStringExtra("source") ?: "other"
        val hotTabTitle = intent.getStringExtra("tab_title") ?: "other"
        WinnerSensorsTracker.trackModuleEvent(moduleName, source, hotTabTitle)
    }

    override fun onDestroy() {
        ChartSelection.getInstance().release()
        super.onDestroy()
    }

    private fun initDefaultConfig() {
        defaultConfig =
            StockRankConfig("净买额", true, DtSortFieldType.NET_SUM, StockRankSortType.DES)
        currentConfig = defaultConfig
        mViewBinding.listProgressContent.setEmptyText("当日无上榜股票")
    }

    override fun onLoadMoreRequested() {
        // Advances the page on whichever config is current. updateListData then appends the rows
        // instead of replacing them, because pageNum is no longer 1.
        currentConfig.pageNum = currentConfig.pageNum + 1
        loadRankingData()
    }

    override fun createViewBinding(): ActivityDtIcBinding {
        return ActivityDtIcBinding.inflate(layoutInflater)
    }

    private fun initTitleBar() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.tvTitle.text = when (pageTag) {
            1 -> {
                "行业龙虎榜"
            }
            2 -> {
                "板块龙虎榜"
            }
            else -> {
                "行业/概念龙虎榜"
            }
        }
        mViewBinding.ivSearch.setOnClickListener {
            //点击搜索
            DtSearchActivity.start(this)
        }
    }

    private fun initView() {
        initTitleBar()
        mViewBinding.tvPlateName.text = plateName ?: "- -"
        mViewBinding.tvPlateCode.text = plateCode ?: "--"

        headerViews = listOf(
            mViewBinding.tvName,
            mViewBinding.tvUpDownLabel,
            mViewBinding.tvNetSumLabel,
            mViewBinding.tvNetForAmountLabel,
            mViewBinding.tvBuySumLabel,
            mViewBinding.tvSaleSumLabel,
            mViewBinding.tvDtAmountLabel,
            mViewBinding.tvReasonLabel
        )


        var scrollHeaderView: TextView? = null
        // Labels every header, remembers the header whose sortKey matches the initial sort, and
        // sets up taps. Only sortable columns react to a tap.
        rankConfigs.forEachIndexed { index, rankConfig ->
            headerViews[index].text = rankConfig.name
            headerViews[index].setVisible()
            if (rankConfig.sortKey == currentConfig.sortKey) {
                scrollHeaderView = headerViews[index]
            }
            headerViews[index].setOnClickListener {
                if (rankConfig.sortEnable) {
                    // The tapped column advances its own direction and every other column is
                    // reset, matched by name, so at most one column carries a direction. The
                    // tapped column then becomes currentConfig, and the list restarts.
                    rankConfig.nextSort()
                    val it = rankConfigs.filterTo(mutableListOf()) {
                        it.name != rankConfig.name
                    }.iterator()
                    while (it.hasNext()) {
                        it.next().resetSort()
                    }
                    currentConfig = rankConfig
                    updateHeaderSortState()
                    resetPageAndLoad()
                }
            }
        }
        updateHeaderSortState()
        // 设置适配器
        adapter = IcDetailAdapter()

        mViewBinding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.layoutManager = layoutManager

        // Runs after layout, so left holds the header's real x offset. The adapter receives it
        // only when currentConfig's locationView flag is set.
        scrollHeaderView?.post {
            if (currentConfig.locationView) {
                adapter?.setScrollPosition(scrollHeaderView!!.left)
            }
        }

        adapter?.bindScrollView(mViewBinding.horizontalScrollView, null)

        adapter?.setLoadMoreView(LoadMoreView2())
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(this, mViewBinding.recyclerView)

        // A tapped row is turned into a Stock from the item's name, symbol and market. It then
        // opens the per-stock activity with the same pageTag-to-module mapping as onCreate.
        adapter?.clickListener = {

            val stock = Stock()
            stock.name = it.name
            stock.symbol = it.symbol
            stock.market = it.market

            val moduleName = when (pageTag) {
                1 -> "industry_winners_list"
                2 -> "concept_winners_list"
                else -> "other"
            }

            IndividualDragonActivity.start(this, stock, moduleName)
        }
    }

    /**
     * Set on every scroll state change and passed to the adapter each time. It is true only while
     * the list is idle.
     */
    private var scrollAtTop = true

    private fun initListener() {
        viewModel?.rankingData?.observe(this, Observer {
            updateListData(it)
        })

        // Drives the outer progress view. SUCCESS shows the page and any other state shows the
        // error view, whose retry calls loadRankingData again with the current page and sort.
        viewModel?.netState?.observe(this, Observer {
            if (it == NetState.SUCCESS) {
                mViewBinding.progressContent.showContent()
            } else {
                mViewBinding.progressContent.showError()
            }
        })

        mViewBinding.tvDate.setOnClickListener {
            showDatePicker()
        }
        mViewBinding.ivCalendar.setOnClickListener {
            // 点击了日历
            showDatePicker()
        }
        mViewBinding.progressContent.setProgressItemClickListener {
            loadRankingData()
        }
        mViewBinding.listProgressContent.setProgressItemClickListener {
            loadRankingData()
        }
        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mViewBinding.recyclerView == null || mViewBinding.recyclerView.adapter == null) {
                    return
                }

                scrollAtTop = newState == RecyclerView.SCROLL_STATE_IDLE

                adapter?.updateScroll(scrollAtTop)
                // 可见条数超过40时，每页条数取可见条数加10
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // visibleCount is last minus first, which is one less than the number of rows
                    // on screen. For example, positions 3 to 50 give 47; that exceeds 40, so
                    // pageSize becomes 57. The value is written onto the current config only, so
                    // its later requests and updateLoadMoreState use it.
                    val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                    var visibleCount = lastVisibleItemPosition - firstVisibleItemPosition
                    if (visibleCount > 40) {
                        visibleCount += 10
                        currentConfig.pageSize = visibleCount
                    }
                }
            }
        })
    }

    private fun showDatePicker() {
        val currentDate = Calendar.getInstance()
        // Opens the trading-day dialog on the chosen day, or on today when none is chosen. The
        // picked value comes back through setTradingDay.
        if (selectedDate == null || selectedDate == 0L) {
            val date = System.currentTimeMillis()
            currentDate.time = Date(date)
        } else {
            currentDate.time = Date(selectedDate!!)
        }
        TradingDaysLoader.showTradingDaysDialog(
            this,
            currentDate,
            false,
            750
        ) { setTradingDay(it) }

    }

    /**
     * 重置分页并加载数据
     */
    private fun resetPageAndLoad() {
        // Used after every sort or date change, so results start again instead of continuing the
        // old page count.
        currentConfig.resetPageNo()
        loadRankingData()
    }

    /**
     * 更新表头排序状态
     */
    private fun updateHeaderSortState() {
        // Only sortable columns are restyled. The column whose sortKey equals currentConfig's is
        // dark and shows an icon based on its own sortType: ASC gives the ascending icon and
        // anything else gives the descending one. Other sortable columns are grey with the neutral
        // icon.
        headerViews.forEachIndexed { index, textView ->
            val config = rankConfigs[index]
            if (config.sortEnable) {
                val sortIcon = if (config.sortKey == currentConfig.sortKey) {
                    when (config.sortType) {
                        StockRankSortType.ASC -> R.mipmap.ic_sort_ascending
                        else -> R.mipmap.ic_sort_descending
                    }
                } else {
                    R.mipmap.ic_sort_default
                }
                textView.setTextColor(Color.parseColor(if (config.sortKey == currentConfig.sortKey) "#444444" else "#999999"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortIcon, 0)
            }
        }
    }

    /**
     * 设置交易日
     */
    private fun setTradingDay(tradingDay: Long?) {
        // 初始化自选交易日
        selectedDate = NumberUtils.toLongOrZero(tradingDay)
        // The date text is set at once, before the reload. updateSummary rewrites it from
        // selectedDate when the response arrives.
        mViewBinding.tvDate.text = DateFormatter.formatWith(
            NumberUtils.toLongOrZero(tradingDay),
            DateFormatter.getDateOnlyFormat()
        )
        resetPageAndLoad()
    }

    private fun loadRankingData() {
        val lastKey = lastReqConfigKey
        if (lastKey != null && lastKey.startsWith(currentConfig.getRankSortConfigKey())) {
            return
        }
        viewModel?.loadIndustryConceptDetail(
            currentConfig.sortType.sortType,
            currentConfig.sortKey.sortField,
            currentConfig.pageNum,
            plateCode,
            selectedDate
        )
    }

    /**
     * 更新汇总信息
     */
    private fun updateSummary(bean: RankingBean<StockItem>?) {
        // The change-rate text and its color both come from pxChangeRate. A null bean passes nulls
        // on to the formatter, the color lookup and the summary view.
        mViewBinding.tvChangeRate.text = NumberUtils.formatChangeRate(bean?.pxChangeRate)
        // 设置颜色
        val colorResourceId = getQuoteColor(bean?.pxChangeRate)
        mViewBinding.tvChangeRate.setTextColor(ContextCompat.getColor(this, colorResourceId))
        val date = selectedDate
        mViewBinding.tvDate.text = if (date != null && date != 0L) {
            DateFormatter.formatWith(
                date,
                DateFormatter.getDateOnlyFormat()
            )
        } else {
            ""
        }
        mViewBinding.summaryView.bindData(bean?.onNum, bean?.netAmount, bean?.buyAmount, bean?.saleAmount)
    }

    /**
     * 处理首次加载时的交易日
     */
    private fun handleFirstTradingDay(bean: RankingBean<StockItem>?) {
        // Runs before updateSummary, so a trading day adopted here already shows in the summary's
        // date text. A null or 0 trading day leaves selectedDate as it is and clears the date
        // text.
        if (firstLoadTradingDay) {
            if (bean?.tradingDay != null) {
                if (bean.tradingDay != 0L) {
                    selectedDate = bean.tradingDay!!
                } else {
                    mViewBinding.tvDate.text = ""
                }
            } else {
                mViewBinding.tvDate.text = ""
            }
            firstLoadTradingDay = false
        }
    }

    private fun updateLoadMoreState(list: List<StockItem>) {
        // A page shorter than pageSize means there is no more data. With pageSize 20, a page of 12
        // ends load-more, while a page of exactly 20 allows one more request even if that request
        // comes back empty.
        if (list.size < currentConfig.pageSize) {
            //数据全部加载完毕
            adapter?.loadMoreEnd()
        } else {
            //成功获取更多数据
            adapter?.loadMoreComplete()
        }
    }

    private fun updateListData(bean: RankingBean<StockItem>?) {
        handleFirstTradingDay(bean)
        updateSummary(bean)
        // There are four cases. If no rows are shown and none are received, the empty text
        // appears. If no rows are shown and some are received, the content appears. If rows are
        // shown and more are received, the content stays and processing continues. If rows are
        // shown and none are received, the existing rows are kept, load-more ends and the method
        // returns.
        if (adapter?.data.isNullOrEmpty()) {
            if (bean?.list.isNullOrEmpty()) {
                mViewBinding.listProgressContent.showEmpty()
            } else {
                mViewBinding.listProgressContent.showContent()
            }
        } else {
            mViewBinding.listProgressContent.showContent()
            if (bean?.list.isNullOrEmpty()) {
                updateLoadMoreState(bean?.list ?: arrayListOf())
                return
            }
        }

        val list = bean?.list ?: arrayListOf()
        // Page one replaces the data and scrolls to the top, while later pages are appended.
        // Either way, the page's size then decides whether more can be loaded.
        if (currentConfig.pageNum == 1) {
            mViewBinding.recyclerView.scrollToPosition(0)
            adapter?.setNewData(list)
            updateLoadMoreState(list)
        } else {
            adapter?.addData(list)
            updateLoadMoreState(list)
        }
    }

    companion object {

        private const val KEY_PAGE_TAG: String = "key_page_tag"
        private const val KEY_PLATE_NAME: String = "key_plate_name"
        private const val KEY_PLATE_CODE: String = "key_plate_code"

        fun start(context: Context?,
                  pageTag: Int,
                  plateName: String?,
                  plateCode: String?,
                  source: String? = "other",
                  tabTitle: String? = "other") {
            // A null context does nothing. Starting from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
            if (context != null) {
                val intent = ActivityLauncher.createIntent(
                    context,
                    DtICActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        KEY_PAGE_TAG to pageTag,
                        KEY_PLATE_NAME to plateName,
                        KEY_PLATE_CODE to plateCode,
                        "source" to source,
                        "tab_title" to tabTitle
                    )
                )
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }
}
