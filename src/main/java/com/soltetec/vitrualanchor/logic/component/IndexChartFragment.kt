/*
 * Shows an indicator chart, DDX by default, for one CategoryInfo on a daily line. onViewCreated
 * wires things in order: it registers a shared CategoryQuoteManager with this fragment as
 * listener, builds the ChartParams adapter, and builds a step-based scroll helper with scale and
 * drag turned off. It then connects the chart on the UI thread, attaches an IndicatorPresenter
 * over the same manager, adapter and helper, and requests a NORMAL load. Results come back through
 * onDataLoaded, which filters by category and line, posts a StockEvent and lets applyQueryResult
 * move the viewport and feed the adapter. onDestroyView detaches the presenter and unregisters the
 * listener.
 */
package com.soltetec.vitrualanchor.logic.component

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chart.builder.ChartParams
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.IndexLabel
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.vachart.util.IndicatorListBuilder
import com.nortevio.stock.vachart.util.QuoteDataUtils
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.soltetec.vitrualanchor.databinding.VaFragmentIndexChartBinding
import event.StockEvent
import chart.touch.ChartScrollHelper
import app.chart.bar.FqUtils
import app.chart.bar.IndicatorConfig
import app.chart.bar.IndicatorPresenter
import label.IndexLabelCallback
import org.greenrobot.eventbus.EventBus
import app.chart2.CategoryQuoteManager
import app.chart2.LandaLixListener

class IndexChartFragment : Fragment(), LandaLixListener, ChartScrollHelper.ViewportEdgeListener {

    /**
     * Filled from the arguments in onCreate. Its id filters loaded results, its market and code go
     * into the posted events, and its type gates history loading.
     */
    var categoryInfo: CategoryInfo? = null

    /**
     * Not reassigned in this class, so every load, filter and title uses k1d.
     */
    private var lineType = LineType.k1d

    /**
     * applyQueryResult compares this with "DDX" to decide whether to push the fq type to the
     * presenter.
     */
    private var indicatorType = "DDX"

    /**
     * Read only through effectiveFqType, which drops it for lines that cannot be adjusted.
     */
    private var fqType = FQType.QFQ

    private var dataManager: CategoryQuoteManager? = null


    /**
     * 基于stepSize的滚动监听者
     */
    class IndexStepListener : ChartScrollHelper() {
        /**
         * Makes the helper's half-step value stepSize - 1, so a stepSize of 40 gives 39.
         */
        override fun half(stepSize: Int): Int {
            return stepSize - 1
        }
    }

    private var gestureListener: ChartScrollHelper? = null

    private var chartAdapter: ChartParams? = null

    private var indicatorPresenter: IndicatorPresenter? = null

    /**
     * Inflated on first access and reused by onCreateView and every binding call after that.
     */
    private val binding by lazy { VaFragmentIndexChartBinding.inflate(layoutInflater) }

    companion object {
        /**
         * 指数信息
         */
        fun newInstance(info: CategoryInfo?): IndexChartFragment {
            val fragment = IndexChartFragment()
            val bundle = Bundle().apply {
                // Uses the same key that onCreate reads back.
                putParcelable("key_category_info", info)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            categoryInfo = getParcelable("key_category_info")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without these calls, the shared manager and the presenter would keep calling back into
        // this fragment after its view is gone.
        indicatorPresenter?.detach()
        dataManager?.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupChart uses gestureListener and chartAdapter, and initQuoteLoader
        // returns early without chartAdapter. refreshOnUi runs setupChart at once here because
        // onViewCreated is already on the UI thread.
        initDataManager()
        initAdapter()
        initGestureListener()
        refreshOnUi()
        initQuoteLoader()
        loadData()
    }

    /**
     * 是否支持复权的线
     */
    private fun isAdjustable(lineType: LineType): Boolean {
        // Whether a line can be adjusted depends on both the line type and the category id.
        return FqUtils.isFqSupported(lineType, categoryInfo?.id)
    }

    private fun initAdapter() {
        // With no activity, chartAdapter stays null, so initQuoteLoader creates no presenter and
        // the chart gets no adapter.
        activity?.let {
            chartAdapter = ChartParams(it)
        }
    }

    private fun refreshOnUi() {
        activity?.let {
            it.runOnUiThread {
                setupChart()
            }
        }
    }

    private fun initQuoteLoader() {
        val adapter = chartAdapter ?: return
        // The config getters read the fragment's fields on every access, so the presenter always
        // sees the current lineType and indicatorType.
        IndicatorPresenter(dataManager, null, adapter,
            categoryInfo, gestureListener, object : IndicatorConfig {
                override val lineType: LineType
                    get() = this@IndexChartFragment.lineType
                override val bullBearKey: String
                    get() = ""
                override val indexName: String
                    get() = this@IndexChartFragment.indicatorType
            }).also { indicatorPresenter = it }.attach()
    }

    private fun initGestureListener() {
        // Edge callbacks go to this fragment, and scaling and dragging are off. The default width
        // of 40 equals the display count that applyQueryResult sets for NORMAL loads.
        val localChartListener = IndexStepListener()
        localChartListener.setEdgeCallback(this)
        localChartListener.setAutoHide(false)
        localChartListener.setScaleEnabled(false)
        localChartListener.setDragEnabled(false)
        localChartListener.setDefaultWidth(40)
        gestureListener = localChartListener
    }

    private fun setupChart() {
        // Touch is disabled, so the gesture listener set here does not receive touches from the
        // chart view.
        binding.indexChartView.onChartGestureListener = gestureListener
        binding.indexChartView.setTouchEnabled(false)
        chartAdapter?.let {
            it.setCategoryInfo(categoryInfo)
            binding.indexChartView.setChartAdapter(it)
        }
        binding.indexChartView.setDrawLineLabel(true)
        binding.tvDropBtn.text = IndicatorListBuilder.findIndicatorTitle(lineType, categoryInfo, false, indicatorType)
        binding.indexChartView.setOnDrawSubLabelListener(IndexLabelListener(binding))
    }

    /**
     * 指数标签回调
     */
    class IndexLabelListener(val binding: VaFragmentIndexChartBinding) : IndexLabelCallback {
        /**
         * Each label's text is coloured with its own colour and followed by three spaces. Labels
         * "A" and "B" produce "A   B   ". A null or empty list leaves the previous text unchanged.
         */
        override fun onLabelsChanged(label: MutableList<IndexLabel>?) {
            var spaceString = SpannableStringBuilder()
            label?.let {
                if (it.size > 0) {
                    for (i: Int in 0..it.size - 1) {
                        val content = SpannableString(it.get(i).text)
                        val foregroundColorSpan = ForegroundColorSpan(it.get(i).color)
                        content.setSpan(foregroundColorSpan, 0, it.get(i).text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spaceString.append(content)
                        spaceString.append("   ")
                        // The text is set on every loop pass; the last pass shows all labels.
                        binding.tvIndexLabel.setText(spaceString)
                    }
                }
            }
        }
    }

    private fun initDataManager() {
        // The manager is fetched or created by category with this tag, then registered, given the
        // line type and reloaded before it is stored.
        val manager = CategoryQuoteManager.getOrCreate(categoryInfo, "IndexChartFragment")
        manager.addListener(this)
        manager.setLineType(lineType)
        manager.reloadData()
        this.dataManager = manager
    }

    private fun loadData() {
        dataManager?.addListener(this)
        dataManager?.loadData(lineType, QueryType.NORMAL, effectiveFqType())
    }

    override fun requestData(
        categoryId: String,
        lineType: LineType,
        queryType: QueryType,
        fqType: FQType
    ) {
        // The callback arguments are ignored; the request is forwarded as a StockEvent for this
        // category's market and code with the flag false.
        EventBus.getDefault().post(StockEvent(Stock().apply {
            market = categoryInfo?.market
            symbol = categoryInfo?.code
        }, VaBusinessType.MAIN_FUND_DDX, false))
    }

    override fun onLeftEdge() {
        // History is requested only for day-or-above lines on type 0 categories, and only when
        // isDataFlagged reports false for this line and fq type.
        if (QuoteDataUtils.isDayOrAbove(this.lineType)) {
            if (categoryInfo?.type == 0) {
                val isNetLoading = dataManager?.isDataFlagged(lineType, effectiveFqType())!!
                if (!isNetLoading) {
                    dataManager?.loadData(lineType, QueryType.HISTORY, effectiveFqType())
                }
            }
        }
    }

    override fun onRightEdge() {
    }

    override fun onDataLoaded(
        quotes: MutableList<QuoteData>?,
        categoryId: String?,
        lineType: LineType?,
        queryType: QueryType?,
        fqType: FQType?
    ) {
        quotes?.let {
            // The shared manager can report other categories or lines, and those results are
            // ignored here. An empty FUTURE result is dropped before any event is posted.
            if (categoryInfo?.id == categoryId && this.lineType == lineType) {
                //结果为空无需处理
                if (queryType == QueryType.FUTURE && it.isEmpty()) {
                    return
                }
                // Posts the same event as requestData, but with the flag true.
                EventBus.getDefault().post(
                    StockEvent(
                        Stock().apply {
                            market = categoryInfo?.market
                            symbol = categoryInfo?.code
                        },
                        VaBusinessType.MAIN_FUND_DDX,
                        true
                    )
                )

                applyQueryResult(queryType!!)
            }
        }
    }

    /**
     * 执行查询结果后续操作
     */
    private fun applyQueryResult(queryType: QueryType) {
        // The full cached list is taken from the manager rather than the quotes passed to
        // onDataLoaded.
        val quotesData = dataManager?.getQuoteList(lineType, effectiveFqType())
        val gestureListener = gestureListener
        if (quotesData != null && gestureListener != null) {
            val dataSize = quotesData.size
            var query = queryType

            // While the helper holds no data, any result is treated as NORMAL, so the first batch
            // always sets up the viewport.
            when (gestureListener.getDataCount() == 0) {
                true -> query = QueryType.NORMAL
                else -> {}
            }

            // NORMAL resets the display to 40 bars and sets up the viewport over the full list.
            // FUTURE only updates the count, and HISTORY shifts the viewport by the new size. The
            // adapter then takes the helper's left and right indices.
            when (query) {
                QueryType.NORMAL -> {
                    chartAdapter?.setDisplayCount(40)
                    gestureListener.initViewport(dataSize)
                }
                QueryType.FUTURE -> {
                    gestureListener.updateDataCount(dataSize)
                }
                QueryType.HISTORY -> {
                    gestureListener.onScroll(dataSize)
                }
                else -> {}
            }
            chartAdapter?.updateRange(gestureListener.getLeftIndex(), gestureListener.getRightIndex())

            //设置数据到适配器中
            if (query == QueryType.FUTURE) {
                chartAdapter?.loadQuotes(quotesData, categoryInfo, lineType, indicatorType, effectiveFqType())
            } else {
                chartAdapter?.reloadQuotes(quotesData, categoryInfo, lineType, indicatorType, effectiveFqType())
            }
        }

        // This runs even when there was no quote list or helper.
        if (indicatorType == "DDX") {
            indicatorPresenter?.updateDdxFq(effectiveFqType())
        }
    }

    override fun onLineChanged(lineType: LineType?, fqType: FQType?) {
        // Reloads only when the change matches this fragment's line and effective fq type.
        if (lineType == this.lineType && fqType == effectiveFqType()) {
            dataManager?.loadData(this.lineType, QueryType.NORMAL, fqType)
        }
    }

    override fun hasData(): Boolean {
        // Always reports false to the manager.
        return false
    }

    /**
     * 获取适用的复权类型
     */
    internal fun effectiveFqType() = if (isAdjustable(lineType)) fqType else FQType.QFQ

}
