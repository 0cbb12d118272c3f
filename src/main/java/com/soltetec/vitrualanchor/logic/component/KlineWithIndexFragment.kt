/*
 * Shows a K-line chart above an indicator chart for one category, which is passed in through the
 * fragment arguments and fed by a CategoryQuoteManager. onViewCreated runs a fixed set-up order:
 * it registers the data source, builds both chart adapters, creates a scroll helper, binds the
 * chart views, creates an IndicatorPresenter and then requests the first load. The scroll helper
 * and the IndicatorPresenter both read shared fragment state. Loaded quotes come back through
 * onDataLoaded, which filters them, posts a StockEvent and calls refreshChartData.
 * refreshChartData moves the shared viewport and pushes the quotes into both adapters. The
 * left-edge callback asks for older history, while the lifecycle overrides only forward to tracing
 * and analytics helpers.
 */
package com.soltetec.vitrualanchor.logic.component

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chart.bar.FqUtils
import app.chart.bar.IndicatorConfig
import app.chart.bar.IndicatorPresenter
import chart.builder.ChartParams
import chart.builder.ComboChartBuilder
import app.chart2.CategoryQuoteManager
import app.chart2.LandaLixListener
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.IndexLabel
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.vachart.util.IndicatorListBuilder
import com.nortevio.stock.vachart.util.QuoteDataUtils
import com.lorneza.data.Stock
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.soltetec.vitrualanchor.databinding.VaFragmentKlineWithIndexBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import event.StockEvent
import label.IndexLabelCallback
import org.greenrobot.eventbus.EventBus
import chart.touch.ChartScrollHelper

@NBSInstrumented
class KlineWithIndexFragment : Fragment(), LandaLixListener, ChartScrollHelper.ViewportEdgeListener {
    /**
     * Read from the arguments in onCreate and stays null if none were given; its id filters
     * incoming data, and its market and code fill every posted StockEvent.
     */
    private var categoryInfo: CategoryInfo? = null
    /**
     * Obtained in initDataSource through getOrCreate; the listener is removed from it in
     * onDestroyView.
     */
    private var dataSource: CategoryQuoteManager? = null

    /**
     * One helper is set on both chart views and given to the presenter, so both charts take their
     * left and right indices from the same source.
     */
    private var gestureListener: ChartScrollHelper? = null
    private var klineAdapter: ComboChartBuilder? = null
    private var indexAdapter: ChartParams? = null

    /**
     * Created only when both adapters exist, and detached in onDestroyView.
     */
    private var controller: IndicatorPresenter? = null

    // 多周期相关状态变量
    private var lineType: LineType = LineType.k1d
    /**
     * refreshChartData compares this with "BULL_BEAR" to decide whether the presenter gets the
     * current fq type.
     */
    private var mainIndex: String = "BULL_BEAR"  // 默认BULL_BEAR
    private var subIndex: String = "MACD"
    /**
     * Used only when isFqApplicable holds for lineType; otherwise getFqType falls back to QFQ.
     */
    private var fqType: FQType = FQType.QFQ

    /**
     * Lazy, so the binding is inflated on first access in onCreateView and the same instance is
     * returned on every later access.
     */
    private val binding by lazy { VaFragmentKlineWithIndexBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(KlineWithIndexFragment::class.java.name)
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            categoryInfo = args.getParcelable(KEY_CATEGORY)
        }
        NBSFragmentSession.fragmentOnCreateEnd(KlineWithIndexFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(KlineWithIndexFragment::class.java.name, "com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment",container)
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(KlineWithIndexFragment::class.java.name, "com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters this listener so data callbacks stop reaching the fragment once its views
        // are gone.
        dataSource?.removeListener(this)
        controller?.detach()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before binding and controller creation, because both skip their
        // work when the adapters are null; the data request comes last, after listeners and the
        // presenter are in place.
        initDataSource()
        initChartAdapters()
        initGestureListener()
        initChartsOnUi()
        initController()
        requestInitialData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initDataSource() {
        val dataInstance = CategoryQuoteManager.getOrCreate(categoryInfo, "KlineWithIndexFragment")
        // The listener is added before reloadData, so a callback triggered by the reload can reach
        // this fragment.
        dataInstance.addListener(this)
        dataInstance.setLineType(lineType)
        dataInstance.reloadData()
        this.dataSource = dataInstance
        controller?.attach()
    }

    private fun initGestureListener() {
        // Touch, scaling and dragging are all off, so the viewport only moves through
        // refreshChartData and the edge callbacks.
        this.gestureListener = IndexStepController().apply {
            setEdgeCallback(this@KlineWithIndexFragment)
            setAutoHide(false)
            setScaleEnabled(false)
            setDragEnabled(false)
            setDefaultWidth(DEFAULT_WIDTH)
        }
    }

    private fun initChartAdapters() {
        // If the fragment has no activity, both adapters stay null, and initController then
        // returns without a presenter.
        activity?.let { ctx ->
            this.klineAdapter = ComboChartBuilder(ctx).apply { setLineVisible(true) }
            this.indexAdapter = ChartParams(ctx)
        }
    }

    private fun initChartsOnUi() {
        activity?.runOnUiThread {
            bindKlineChart()
            bindIndexChart()
        }
    }

    private fun initController() {
        val kline = klineAdapter ?: return
        val index = indexAdapter ?: return
        controller = IndicatorPresenter(
            dataSource,
            kline,
            index,
            categoryInfo,
            gestureListener,
            object : IndicatorConfig {
                override val lineType: LineType
                    get() = this@KlineWithIndexFragment.lineType
                override val bullBearKey: String
                    get() = mainIndex
                override val indexName: String
                    get() = subIndex
            }
        )
    }

    private fun bindKlineChart() {
        binding.klineChartView.apply {
            setOnChartGestureListener(gestureListener)
            setTouchEnabled(false)
            klineAdapter?.let { adapter ->
                adapter.setCategoryInfo(categoryInfo)
                adapter.setMainChart(true)
                setChartAdapter(adapter)
            }
        }
        binding.klineChartView.apply {
            setDrawLineLabel(true)
            // true selects the main-chart title; bindIndexChart passes false for the indicator
            // title.
            binding.tvMainIndex.text = IndicatorListBuilder.findIndicatorTitle(lineType, categoryInfo, true, mainIndex)
        }
        binding.klineChartView.setOnDrawLabelListener(MarkLabelListener(binding))
    }

    private fun bindIndexChart() {
        binding.indexChartView.apply {
            setOnChartGestureListener(gestureListener)
            setTouchEnabled(false)
            indexAdapter?.let { adapter ->
                adapter.setCategoryInfo(categoryInfo)
                setChartAdapter(adapter)
            }
        }
        binding.indexChartView.apply {
            setDrawLineLabel(true)
            binding.tvDropBtn.text =
                IndicatorListBuilder.findIndicatorTitle(lineType, categoryInfo, false, subIndex)
        }
        binding.indexChartView.setOnDrawSubLabelListener(IndexLabelListener(binding))
    }

    fun getFqType(): FQType {
        // For example, when FqUtils reports that the line type is unsupported, this returns QFQ
        // whatever fqType holds.
        return if (isFqApplicable(lineType)) fqType else FQType.QFQ
    }

    fun isFqApplicable(lineType: LineType): Boolean {
        return FqUtils.isFqSupported(lineType, categoryInfo?.id)
    }

    override fun onLineChanged(lineType: LineType?, fqType: FQType?) {
        // 确保lineType和fqType一致时再请求
        if (lineType == this.lineType && fqType == getFqType()) {
            dataSource?.loadData(this.lineType, QueryType.NORMAL, fqType)
        }
    }

    private fun requestInitialData() {
        dataSource?.addListener(this)
        dataSource?.loadData(lineType, QueryType.NORMAL, getFqType())
    }

    fun refreshChartData(queryType: QueryType) {
        val quotes = this.dataSource?.getQuoteList(lineType, getFqType())
        val g = gestureListener
        if (quotes != null && g != null) {
            val count = quotes.size
            // 无数据时按首次加载处理
            val inputQueryType = if (g.getDataCount() == 0) {
                QueryType.NORMAL
            } else {
                queryType
            }
            when (inputQueryType) {
                QueryType.NORMAL -> {
                    // NORMAL resets both adapters to 40 visible items and sizes the viewport to
                    // the full quote count.
                    klineAdapter?.setDisplayCount(40)
                    indexAdapter?.setDisplayCount(40)
                    g.initViewport(count)
                }

                // FUTURE passes the new total to updateDataCount, and HISTORY passes it to
                // onScroll.
                QueryType.FUTURE -> g.updateDataCount(count)
                QueryType.HISTORY -> g.onScroll(count)
                else -> Unit
            }
            // 同步viewport到两个图表
            klineAdapter?.setRange(g.getLeftIndex(), g.getRightIndex())
            // Both charts receive the same indices, although the index chart is set through
            // updateRange and the K-line chart through setRange.
            indexAdapter?.updateRange(g.getLeftIndex(), g.getRightIndex())
            // FUTURE results go through loadQuotes; NORMAL and HISTORY results go through
            // reloadQuotes.
            if (inputQueryType == QueryType.FUTURE) {
                klineAdapter?.loadQuotes(quotes, categoryInfo, lineType, mainIndex, getFqType())
                indexAdapter?.loadQuotes(quotes, categoryInfo, lineType, subIndex, getFqType())
            } else {
                klineAdapter?.reloadQuotes(quotes, categoryInfo, lineType, mainIndex, getFqType())
                indexAdapter?.reloadQuotes(quotes, categoryInfo, lineType, subIndex, getFqType())
            }
        }

        // This runs even when the quote list or the helper was null and the charts were not
        // touched.
        if (mainIndex == "BULL_BEAR") {
            controller?.updateBullBearFq(getFqType())
        }
    }

    // LandaLixListener接口实现
    override fun requestData(
        categoryId: String,
        lineType: LineType,
        queryType: QueryType,
        fqType: FQType
    ) {
        // 发送EventBus事件
        val event = StockEvent(
            Stock().apply {
                market = categoryInfo?.market
                symbol = categoryInfo?.code
            },
            VaBusinessType.MACD_BULL_BEAR,
            false
        )
        // Posts with the flag false; the category, line type, query and fq arguments are not put
        // into the event.
        EventBus.getDefault().post(event)
    }

    override fun onLeftEdge() {
        // Guards: only day-or-above lines, only categories of type 0, and no request when
        // isDataFlagged returns true for the current line and fq.
        if (!QuoteDataUtils.isDayOrAbove(lineType)) return
        if (categoryInfo?.type != 0) return
        if (dataSource?.isDataFlagged(lineType, getFqType())!!) return
        dataSource?.loadData(lineType, QueryType.HISTORY, getFqType())
    }

    override fun onRightEdge() {
    }

    override fun onDataLoaded(
        quotes: List<QuoteData>?,
        categoryId: String?,
        lineType: LineType?,
        queryType: QueryType?,
        fqType: FQType?
    ) {
        if (quotes == null) return
        // Drops results for another category or line type, so they do not overwrite these charts.
        if (categoryId != categoryInfo?.id || this.lineType != lineType) return
        // An empty FUTURE page returns before either the event or the refresh.
        if (queryType == QueryType.FUTURE && quotes.isEmpty()) {
            return
        }

        val event = StockEvent(
            Stock().apply {
                market = categoryInfo?.market
                symbol = categoryInfo?.code
            },
            VaBusinessType.MACD_BULL_BEAR,
            true
        )
        // Posts the same event as requestData, but with the flag true, before the charts are
        // refreshed.
        EventBus.getDefault().post(event)

        refreshChartData(queryType!!)
    }

    /**
     * Always reports false.
     */
    override fun hasData(): Boolean {
        return false
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(KlineWithIndexFragment::class.java.name,isVisible())
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(KlineWithIndexFragment::class.java.name, "com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(KlineWithIndexFragment::class.java.name, "com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(KlineWithIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(KlineWithIndexFragment::class.java.name,"com.soltetec.vitrualanchor.logic.component.KlineWithIndexFragment")
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,KlineWithIndexFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val DEFAULT_WIDTH = 40
        private const val KEY_CATEGORY = "key_category_info"

        /**
         * Stores the category under KEY_CATEGORY so that onCreate can read it back.
         */
        fun newInstance(info: CategoryInfo?): KlineWithIndexFragment {
            return KlineWithIndexFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_CATEGORY, info) }
            }
        }
    }

    private class MarkLabelListener(private val binding: VaFragmentKlineWithIndexBinding) :
        IndexLabelCallback {
        /**
         * Appends each label as text coloured with its own colour, followed by three spaces; a
         * null or empty list leaves the view's text unchanged.
         */
        override fun onLabelsUpdated(labels: MutableList<IndexLabel>?) {
            val spannableString = SpannableStringBuilder()
            labels?.let {
                if (it.size > 0) {
                    for (i in 0 until it.size) {
                        val label = SpannableString(it[i].text)
                        label.setSpan(
                            ForegroundColorSpan(it[i].color), 0, it[i].text.length,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.append(label)
                        spannableString.append("   ")
                        binding.markLabel.text = spannableString
                    }
                }
            }
        }
    }

    private class IndexLabelListener(private val binding: VaFragmentKlineWithIndexBinding) :
        IndexLabelCallback {
        /**
         * Same construction as MarkLabelListener, but it writes into tvIndexLabel for the
         * indicator chart.
         */
        override fun onLabelsUpdated(labels: MutableList<IndexLabel>?) {
            val spannableString = SpannableStringBuilder()
            labels?.let {
                if (it.size > 0) {
                    for (i in 0 until it.size) {
                        val label = SpannableString(it[i].text)
                        label.setSpan(
                            ForegroundColorSpan(it[i].color), 0, it[i].text.length,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.append(label)
                        spannableString.append("   ")
                        binding.tvIndexLabel.text = spannableString
                    }
                }
            }
        }
    }

    private class IndexStepController : ChartScrollHelper() {
        /**
         * Returns value minus one in place of the base result, so the default width of 40 yields
         * 39.
         */
        override fun half(value: Int): Int = value - 1
    }
}
