/*
 * Hosts a compact K-line chart for one category that arrives through the arguments, fed by a
 * CategoryQuoteManager. When the view is created it registers with the manager, builds a
 * ComboChartBuilder, and sets up a KlineGestureListener with drag and scale off. It then binds the
 * chart view and requests the first NORMAL load. Each matching onDataLoaded posts a StockEvent and
 * moves the gesture viewport according to the query type. It then pushes the visible range and
 * quotes into the builder and posts a RefreshQuoteEvent built from the last bar. Reaching the left
 * edge requests HISTORY data for lines of a day or longer.
 */
package com.soltetec.vitrualanchor.logic.component

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chart.builder.ComboChartBuilder
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.vachart.util.QuoteDataUtils
import com.nortevio.stock.vachart.view.KlineChartView
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.VaBusinessType
import event.RefreshQuoteEvent
import event.StockEvent
import org.greenrobot.eventbus.EventBus
import app.chart2.CategoryQuoteManager
import app.chart2.LandaLixListener
import chart.touch.ChartScrollHelper
import app.chart.bar.FqUtils

/**
 * 简单的K线图Fragment
 */
class SimpleKlineFragment : Fragment(), LandaLixListener, ChartScrollHelper.ViewportEdgeListener {

    companion object {

        fun newInstance(categoryInfo: CategoryInfo?): SimpleKlineFragment {
            val fragment = SimpleKlineFragment()
            val args = Bundle()
            args.putParcelable("key_category_info", categoryInfo)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Read from the arguments in onCreate. Its market and code go into posted events, and its id
     * filters onDataLoaded.
     */
    public var categoryInfo: CategoryInfo? = null

    private var klineChart: KlineChartView<ComboChartBuilder>? = null
    private var chartModel: ComboChartBuilder? = null
    private var gestureListener: ChartScrollHelper? = null
    private var dataManager: CategoryQuoteManager? = null

    private var lineType = LineType.k1d
    /**
     * Passed unchanged to the builder on every load and reload.
     */
    private var extraParam = "EMPTY"
    /**
     * Used only when supportsFq allows it; otherwise currentFqType returns QFQ.
     */
    private var fqType: FQType = FQType.QFQ

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryInfo = it.getParcelable("key_category_info")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.va_fragment_simple_kline, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the manager from calling back into a fragment whose view is gone.
        dataManager?.removeListener(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The manager, chart model and gesture listener must exist before
        // bindKlineChart attaches them and before loading. applyQueryResult returns early when the
        // gesture listener is missing.
        initDataManager()
        createChartModel()
        initGestureListener()
        refreshOnUiThread()
        loadInitialData()
    }

    public override fun hasData(): Boolean {
        return false
    }

    /**
     * The arguments are ignored. It only posts a StockEvent for this category's market and code
     * with false as the last flag, while onDataLoaded posts the same event with true.
     */
    public override fun requestData(
        categoryId: String?,
        lineType: LineType?,
        queryType: QueryType?,
        fqType: FQType?
    ) {
        val stockEvent = StockEvent(
            Stock().apply {
                market = categoryInfo?.market
                symbol = categoryInfo?.code
            },
            VaBusinessType.OVERVIEW,
            false
        )
        EventBus.getDefault()
            .post(stockEvent)
    }

    public override fun onLeftEdge() {
        // History is paged only for lines of a day or longer, and only for categories whose type
        // is 0.
        if (QuoteDataUtils.isDayOrAbove(lineType) && categoryInfo?.type == 0) {
            // No request is made while the manager reports this line and fq type as flagged.
            if (!dataManager?.isDataFlagged(lineType, currentFqType())!!) {
                dataManager?.loadData(lineType, QueryType.HISTORY, currentFqType())
            }
        }
    }

    public override fun onRightEdge() {
    }

    public override fun onDataLoaded(
        quoteList: List<QuoteData?>?,
        categoryId: String?,
        lineType: LineType?,
        queryType: QueryType?,
        fqType: FQType?
    ) {
        // Drops results for another category id or another line type, and null lists.
        if (quoteList == null || categoryInfo?.id != categoryId || this.lineType != lineType)
            return
        // 期货数据有特殊处理
        if (queryType == QueryType.FUTURE && quoteList.isEmpty()) return
        val stockEvent = StockEvent(
            Stock().apply {
                market = categoryInfo?.market
                symbol = categoryInfo?.code
            },
            VaBusinessType.OVERVIEW,
            true
        )
        EventBus.getDefault()
            .post(stockEvent)
        // Updates the viewport and the builder before the quote summary below is read from the
        // manager.
        applyQueryResult(queryType!!)

        val quotes = dataManager?.getQuoteList(this.lineType, currentFqType())
        if (quotes != null && quotes.isNotEmpty()) {
            val close = quotes.last().close
            val preClose = quotes.last().preClose
            // A fraction, not a percent: close 10.5 against preClose 10.0 gives 0.05. A preClose
            // of zero or below yields 0 instead of a division.
            val changeRatio = if (preClose > 0) (close - preClose) / preClose else 0f
            val amount = quotes.last().amount
            val refreshQuoteEvent = RefreshQuoteEvent(
                categoryInfo?.code,
                categoryInfo?.market,
                close,
                changeRatio,
                amount.toFloat()
            )
            EventBus.getDefault().post(refreshQuoteEvent)
        }
    }

    public override fun onLineChanged(lineType: LineType?, fqType: FQType?) {
        // Ignores changes for any other line or fq type; a match triggers a fresh NORMAL load.
        if (lineType != this.lineType || fqType != currentFqType()) return
        // 加载最新的数据
        dataManager?.loadData(this.lineType, QueryType.NORMAL, fqType)
    }

    private fun initGestureListener() {
        val listener = KlineGestureListener()
        listener.setEdgeCallback(this)
        listener.setAutoHide(false)
        listener.setScaleEnabled(false)
        listener.setDragEnabled(false)
        // A width of 40 matches the display count that applyQueryResult sets on the first load.
        listener.setDefaultWidth(40)
        gestureListener = listener
    }

    private fun bindKlineChart() {
        // If the view is null, klineChart stays null and nothing below runs.
        klineChart = view?.findViewById<KlineChartView<ComboChartBuilder>>(R.id.kline_chart)
        klineChart?.apply {
            // 设置手势监听器
            setOnChartGestureListener(gestureListener)

            // 启用触摸事件
            setTouchEnabled(true)
            setXLabelVisible(false)
            // 透明背景
            setBackgroundColor(Color.parseColor("#00000000"))

            // 设置图表适配器
            chartModel?.apply {
                setCategoryInfo(categoryInfo)
                // klineChart is named explicitly because inside chartModel.apply the receiver is
                // the builder.
                klineChart?.setChartAdapter(this)
            }

            // 启用绘制标签
            setDrawLineLabel(true)
            // Index labels for the chart are passed to IndexLabelFormatter.
            setOnDrawLabelListener(IndexLabelFormatter)
        }
    }

    /**
     * 在UI线程绑定K线图
     */
    private fun refreshOnUiThread() {
        // Called from onViewCreated on the main thread, so runOnUiThread binds right away, before
        // loadInitialData. With no activity, the chart is never bound.
        activity?.runOnUiThread { bindKlineChart() }
    }

    private fun createChartModel() {
        activity?.let {
            // The builder needs the activity as context; without one, chartModel stays null and
            // every later builder call does nothing.
            chartModel = ComboChartBuilder(it)
            chartModel?.setLineVisible(true)
        }
    }

    private fun initDataManager() {
        // Obtains the manager for this category under this fragment's tag, then registers for
        // callbacks and sets the line type before reloading.
        dataManager = CategoryQuoteManager.getOrCreate(categoryInfo, "SimpleKlineFragment")
        dataManager?.apply {
            addListener(this@SimpleKlineFragment)
            setLineType(lineType)
            reloadData()
        }
    }

    private fun loadInitialData() {
        dataManager?.addListener(this)
        // The first NORMAL load; its result returns through onDataLoaded and then
        // applyQueryResult.
        dataManager?.loadData(lineType, QueryType.NORMAL, currentFqType())
    }

    private fun applyQueryResult(queryType: QueryType) {
        val quoteList = dataManager?.getQuoteList(lineType, currentFqType()) ?: return
        val listener = gestureListener ?: return
        val count = quoteList.size
        // While the helper holds no data, any result counts as an initial load. For example, a
        // FUTURE result that arrives first still initialises the viewport.
        val type = if (listener.dataCount == 0) QueryType.NORMAL else queryType
        when (type) {
            QueryType.NORMAL -> {
                // 初始加载
                chartModel?.setDisplayCount(40)
                listener.initViewport(count)
            }

            QueryType.FUTURE -> {
                // 盘中更新，保持当前窗口
                listener.updateDataCount(count)
            }

            QueryType.HISTORY -> {
                // 向左滑动，向左扩展窗口
                listener.onScroll(count)
            }

            else -> {}
        }
        // 应用视口到 Builder
        chartModel?.setRange(listener.getLeftIndex(), listener.getRightIndex())

        // FUTURE results go through loadQuotes; every other type goes through reloadQuotes.
        if (type == QueryType.FUTURE) {
            // 盘中更新只刷新最新BAR
            chartModel?.loadQuotes(quoteList, categoryInfo, lineType, extraParam, currentFqType())
        } else {
            // 初始加载、向左滑动，根据 visible range 进行刷新
            chartModel?.reloadQuotes(quoteList, categoryInfo, lineType, extraParam, currentFqType())
        }
    }

    private fun currentFqType(): FQType {
        // Lines without fq support always use QFQ, so loads and lookups for them share a single
        // key.
        return if (supportsFq(lineType)) fqType else FQType.QFQ
    }

    private fun supportsFq(lineType: LineType): Boolean {
        return FqUtils.supports(lineType, categoryInfo?.id)
    }
}
