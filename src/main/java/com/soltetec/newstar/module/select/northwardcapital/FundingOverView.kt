/*
 * Shows northbound flow: three signed, colored net-flow figures, an index selector, and either an
 * intraday net-flow chart or a history index chart, with only one of the two charts visible at a
 * time. The host calls setTextViewTitleStr to pick minute or history mode, which decides which
 * stored index name the selector reads and writes. It then feeds data through setNetFlowData,
 * setMinuteData or setHistoryData while switching the progress states. Index picks are saved
 * through MmkvUtils and broadcast as IndexNameHolder on EventBus.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.chart3.renderNorthNetFlow
import app.chart3.setupChart
import app.data.IndexNameHolder
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.gone
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import ext.visible
import app.stock.format.StockFormatter
import app.util.DrawableFactory
import app.util.MmkvUtils
import app.util.NumberFormatUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import chart.gesture.ChartHighlightListener
import chart.gesture.HighlightGestureListener
import chart.gesture.KlineGestureListener
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FundingOverviewBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import org.greenrobot.eventbus.EventBus

class FundingOverView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val viewBinding: FundingOverviewBinding by ViewGroupViewBindingDelegate(FundingOverviewBinding::class.java)
    /**
     * Set only by setTextViewTitleStr. It decides which storage key the selection dialog writes
     * to, so a pick lands under the history key only if the mode was set first.
     */
    private var isHistoryMode: Boolean = false

    /**
     * Exposed so the host can reach the progress widget directly. The show methods below hide
     * timeLayout in every state except content.
     */
    val progressContent: ProgressContent
        get() = viewBinding.progressContent

    fun showProgressLoading() {
        viewBinding.timeLayout.root.gone()
        progressContent.showProgress()
    }

    fun showProgressContent() {
        viewBinding.timeLayout.root.visible()
        progressContent.showContent()
    }

    fun showProgressEmpty() {
        viewBinding.timeLayout.root.gone()
        progressContent.showEmpty()
    }

    fun showProgressError() {
        viewBinding.timeLayout.root.gone()
        progressContent.showError()
    }

    /**
     * Drives the intraday chart. While a highlight shows, the chart asks its parents not to
     * intercept touches, so a drag moves the highlight instead of scrolling the page. Hiding the
     * highlight clears it and gives touches back.
     */
    private val mGestureListener: KlineGestureListener by lazy {
        KlineGestureListener().apply {
            setHighlightListener(object : ChartHighlightListener {
                override fun onHighlightShow() {
                    viewBinding.opinionLineChart.requestDisallowInterceptTouchEvent(true)
                }

                override fun onHighlightHide() {
                    viewBinding.opinionLineChart.hideHighlight()
                    viewBinding.opinionLineChart.requestDisallowInterceptTouchEvent(false)
                }
            })
            configureAutoReset(false, 1500)
        }
    }

    /**
     * Drives the history chart with automatic reset off, so a highlight stays until the listener
     * reports it hidden. The chart itself is told when the highlight appears and goes.
     */
    private val gestureListener: HighlightGestureListener by lazy {
        HighlightGestureListener().apply {
            setHighlightEnabled(true)
            setAutoReset(false)
            setHighlightListener(object : ChartHighlightListener {
                override fun onHighlightShow() {
                    viewBinding.historyChart.onHighlightShown()
                }

                override fun onHighlightHide() {
                    viewBinding.historyChart.onHighlightHidden()
                }
            })
        }
    }

    /**
     * Runs after the property declarations above, so the binding and both lazy delegates already
     * exist when initView uses them.
     */
    init {
        initView()
    }

    /**
     * true shows the history label and hides fundOverviewLayout; false does the reverse.
     */
    fun setLabelVisible(b: Boolean) {
        viewBinding.fundOverviewLayout.setVisibleWhen(!b)
        viewBinding.historyText.setVisibleWhen(b)
    }

    /**
     * true labels all three figures as net buy amount, false as net inflow.
     */
    fun setTextViewStr(b: Boolean) {
        viewBinding.shTipText.text = if (b) "净买额" else "净流入"
        viewBinding.szTipText.text = if (b) "净买额" else "净流入"
        viewBinding.fundTipText.text = if (b) "净买额" else "净流入"
    }

    /**
     * Besides the column titles, this records the mode for the selector dialog and reloads the
     * stored index name for that mode.
     */
    fun setTextViewTitleStr(b: Boolean) {
        isHistoryMode = b
        viewBinding.title1Text.text = if (b) "近5日" else "沪股通"
        viewBinding.title2Text.text = if (b) "近20日" else "深股通"
        viewBinding.title3Text.text = if (b) "近60日" else "北向资金"
        setIndexNameStatus(b)
    }

    /**
     * Both names are read, but only the one for the requested mode reaches setIndexName, which
     * supplies the fallback when that name is empty.
     */
    private fun setIndexNameStatus(b: Boolean) {
        val indexName = MmkvUtils.getString3(
            "com.nortevio.silve",
            "north_flow_min_index_name"
        )
        val indexHistoryName = MmkvUtils.getString3(
            "com.nortevio.silve",
            "north_flow_history_index_name"
        )
        if (b) {
            setIndexName(true, indexHistoryName)
        } else {
            setIndexName(false, indexName)
        }
    }

    /**
     * Fills the selector from the minute-mode key only, matching isHistoryMode's initial false.
     */
    private fun initView() {
        viewBinding.dividerLine.background =
            DrawableFactory.createRoundedDrawable(context, 2, R.color.text_666)
        val indexName =
            MmkvUtils.getString3("com.nortevio.silve", "north_flow_min_index_name")
        if (TextUtils.isEmpty(indexName)) {
            viewBinding.selectIndexText.text = "选择指数"
        } else {
            viewBinding.selectIndexText.text = indexName
        }
        viewBinding.dividerLine.setVisibleWhen("选择指数" != viewBinding.selectIndexText.text.toString())
        viewBinding.minLayout.setDebouncedClick {
            // The dialog gets the current label as its preselection. Its callback updates the
            // label, stores the choice under the current mode's key, refreshes the divider and
            // posts the name so subscribers can reload.
            val dialog: BaseBottomDialogFragment = SelectionIndexDialogFragment(viewBinding.selectIndexText.text as String) {
                viewBinding.selectIndexText.text = it
                if (isHistoryMode) {
                    MmkvUtils.putString2(
                        "com.nortevio.silve",
                        "north_flow_history_index_name",
                        it
                    )
                } else {
                    MmkvUtils.putString2(
                        "com.nortevio.silve",
                        "north_flow_min_index_name",
                        it
                    )
                }
                val isVisible = "选择指数" != it
                viewBinding.dividerLine.setVisibleWhen(isVisible)
                EventBus.getDefault().post(IndexNameHolder(it))
            }
            // Assumes the view lives in a FragmentActivity context; any other context makes this
            // cast throw.
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            dialog.show(supportFragmentManager, "SelectionIndexDialogFragment")

        }
        viewBinding.historyChart.setOnChartGestureListener(gestureListener)
        viewBinding.opinionLineChart.run {
            // Initial setup with the default x-axis renderer (no custom one); setMinuteData
            // replaces it once data arrives.
            setupChart(
                mGestureListener,
                NorthNetFlowMarkerView(this@FundingOverView.context),
                xAxisCustomView = false,
                defaultChartNumber = 261
            )
        }
    }

    /**
     * A null info blanks all three figures to --. Otherwise each missing field counts as zero for
     * formatting and coloring, and its text is then replaced with --, so a missing value shows --
     * in the zero color. Only positive values gain a leading +; for example a flow of 0 shows the
     * formatter's output with no sign.
     */
    fun setNetFlowData(date: Long?, data: NorthFlowInfo?) {
        when (data) {
            null -> {
                viewBinding.shPriceText.text = "--"
                viewBinding.szPriceText.text = "--"
                viewBinding.priceText.text = "--"
            }
            else -> {
                val sh2hkNetFlow = NumberUtils.orZero(data.sh2hkNetFlow)
                val sz2hkNetFlow = NumberUtils.orZero(data.sz2hkNetFlow)
                val northNetFlow = NumberUtils.orZero(data.northNetFlow)

                val formatSh = NumberFormatUtils.formatCount(sh2hkNetFlow)
                val formatSz = NumberFormatUtils.formatCount(sz2hkNetFlow)
                val formatNet = NumberFormatUtils.formatCount(northNetFlow)

                val shPrice = if (sh2hkNetFlow > 0) "+$formatSh" else formatSh
                val szPrice = if (sz2hkNetFlow > 0) "+$formatSz" else formatSz
                val totalPrice = if (northNetFlow > 0) "+$formatNet" else formatNet

                viewBinding.shPriceText.text = shPrice
                viewBinding.szPriceText.text = szPrice
                viewBinding.priceText.text = totalPrice

                viewBinding.shPriceText.setTextColor(
                    StockFormatter.getRatioColor(context, sh2hkNetFlow)
                )

                viewBinding.szPriceText.setTextColor(
                    StockFormatter.getRatioColor(context, sz2hkNetFlow)
                )

                viewBinding.priceText.setTextColor(
                    StockFormatter.getRatioColor(context, northNetFlow)
                )

                if (data.sh2hkNetFlow == null) {
                    viewBinding.shPriceText.text = "--"
                }

                if (data.sz2hkNetFlow == null) {
                    viewBinding.szPriceText.text = "--"
                }

                if (data.northNetFlow == null) {
                    viewBinding.priceText.text = "--"
                }
            }
        }

    }

    /**
     * Hides the overview figures and intraday chart and shows the history label and chart. b picks
     * text_666 over transparent for the color argument and is passed on to the chart too.
     */
    fun setHistoryData(
        data: List<NorthIndexInfo>,
        b: Boolean,
        indexName: String
    ) {
        viewBinding.fundOverviewLayout.gone()
        viewBinding.historyText.visible()

        viewBinding.opinionLineChart.gone()
        viewBinding.historyChart.visible()
        viewBinding.historyChart.setIndexData(
            data,
            null,
            ColorUtils.getColor(context, if (b) R.color.text_666 else com.nortevio.silver.R.color.transparent),
            b,
            indexName
        )
    }

    /**
     * An empty name falls back to a fixed index label in history mode and to the select-index
     * placeholder otherwise. As a result, history mode with an empty name still shows the divider.
     */
    fun setIndexName(isHistory: Boolean, indexName: String) {
        if (TextUtils.isEmpty(indexName)) {
            viewBinding.selectIndexText.text = if (isHistory) "沪深300" else "选择指数"
        } else {
            viewBinding.selectIndexText.text = indexName
        }
        viewBinding.dividerLine.setVisibleWhen("选择指数" != viewBinding.selectIndexText.text.toString())
    }

    /**
     * Reconfigures the intraday chart on every call before rendering. Landscape passes 241 and
     * false as the third argument; portrait passes 261 and true. Visibility is then set to the
     * reverse of setHistoryData.
     */
    fun setMinuteData(
        data: List<NorthNetFlowInfo>,
        indexName: String,
        isLand: Boolean,
        isHistory: Boolean
    ) {
        viewBinding.opinionLineChart.run {
            val shouldCheckStartTime = !isLand
            setupChart(
                mGestureListener,
                NorthNetFlowMarkerView(this@FundingOverView.context),
                shouldCheckStartTime,
                isHistory,
                if (isLand) 241 else 261
            )
        }

        viewBinding.fundOverviewLayout.visible()
        viewBinding.historyText.gone()
        viewBinding.opinionLineChart.visible()
        viewBinding.historyChart.gone()
        viewBinding.opinionLineChart.renderNorthNetFlow(data, indexName, isLand, isHistory)
    }

}
