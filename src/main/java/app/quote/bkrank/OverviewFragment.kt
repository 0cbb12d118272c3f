/*
 * Shows a market-wide rise and fall distribution as an eleven-bar chart, plus a three-part percent
 * bar with rise and fall counts, and rebroadcasts those counts over EventBus. onViewCreated binds
 * the views, puts the progress widget into its loading state and draws an all-zero chart.
 * loadOverview then requests the distribution, and its onNext redraws the chart and calls
 * updatePercentView. The fields counts and distribution keep the last accepted data, so an
 * identical response skips the redraw and only re-posts the cached counts. Only one request
 * subscription is kept, and it is cancelled on destroy.
 */
package app.quote.bkrank

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chartrender.ColorXAxisRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.hyphenate.im.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.OverViewEvent
import com.soltetec.newstar.module.quote.quote.quotelist.widget.HorizontalPercentView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.OverviewDistribution
import com.sina.ggt.httpprovider.data.Result
import app.base.arch.ApiResultException
import ext.dp2px
import ext.getCompatColor
import ext.hide
import ext.show
import chart.util2.TypefaceCache
import java.util.ArrayList
import app.presenter.HeadlessPresenter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import ui.lifecycle.BaseFragment2
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import rx.Subscription
import subscriber.ApiSubscriber
import kotlin.math.max
import com.nortevio.silver.R as SilverR
import com.soltetec.newstar.R as NewStarR

class OverviewFragment : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var chartView: BarChart

    private lateinit var percentView: HorizontalPercentView

    /**
     * Last rise, fall and flat counts given to updatePercentView; used to skip identical updates
     * and to re-post the event when the server returns unchanged data.
     */
    private var counts: Array<Int>? = null
    private lateinit var riseView: TextView
    private lateinit var fallView: TextView
    /**
     * Nullable and looked up without !!, so a layout lacking this view just skips the no-data
     * toggling instead of throwing.
     */
    private var noDataView: TextView? = null

    /**
     * One color resource per x-axis label slot: the two end slots get quote_up and quote_down, the
     * nine in between get text_666; they are resolved and handed to ColorXAxisRenderer in
     * drawBarChart.
     */
    private val colorResIds = Array(11) {
        when (it) {
            0 -> R.color.quote_up
            10 -> R.color.quote_down
            else -> R.color.text_666
        }
    }

    /**
     * Last non-null distribution drawn; it stays null until the first successful response, which
     * is what onFailure checks.
     */
    private var distribution: OverviewDistribution? = null

    private var subscription: Subscription? = null

    /**
     * Eleven labels, one per bar index, read through IndexAxisValueFormatter; their order must
     * match the order of the list passed to drawBarChart.
     */
    private val axisLabels = arrayOf("涨停", ">7%", "7~5%", "5~2%", "2~0%", "平", "0~2%", "2~5%", "5~7%", "7%<", "跌停")

    /**
     * Value-text colors per bar, split the same way as the bar colors in drawBarChart: indexes 0
     * to 4 share one, index 5 has its own, 6 to 10 share a third.
     */
    private val colorHexes = arrayOf(
        "#F23737", "#F23737", "#F23737", "#F23737", "#F23737", "#666666",
        "#00B365", "#00B365", "#00B365", "#00B365", "#00B365"
    )

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        bindViews()
    }

    /**
     * Must run before drawBarChart or any loadOverview callback, because the lateinit views are
     * only assigned here; a missing required id fails at once through !!.
     */
    private fun bindViews() {
        chartView = contentView.findViewById(SilverR.id.chart_view)!!
        percentView = contentView.findViewById(SilverR.id.percent_view)!!
        riseView = contentView.findViewById(SilverR.id.tv_rise_count)!!
        fallView = contentView.findViewById(SilverR.id.tv_fall_count)!!
        noDataView = contentView.findViewById(SilverR.id.tv_no_data)
        contentView.findViewById<ProgressContent>(NewStarR.id.pb_over_view)!!.showProgress()
        // Empty clicks do nothing; error clicks retry the request, which is the only way out of
        // the error state set in onFailure.
        contentView.findViewById<ProgressContent>(NewStarR.id.pb_over_view)!!.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                loadOverview()
            }
        })
        // Eleven zero bars let the axis and labels appear before any data arrives.
        drawBarChart(Array(11) { 0 })
    }

    /**
     * Rebuilds all chart data and axis styling on each call, then animates; bar i gets counts[i],
     * so counts[3] = 12 draws a bar of height 12 over the fourth label.
     */
    private fun drawBarChart(counts: Array<Int>) {
        //1 设置每条柱子的数据
        val entries = ArrayList<BarEntry>()
        counts.forEachIndexed { index, count ->
            val barEntry = BarEntry(index.toFloat(), count.toFloat())
            barEntry.setColor(
                context.getCompatColor(
                    when {
                        index < 5 -> R.color.common_quote_red
                        index == 5 -> R.color.common_quote_gray
                        else -> R.color.common_quote_green
                    }
                )
            )
            entries.add(barEntry)
        }
        val set = BarDataSet(entries, "").apply {
            isHighlightEnabled = false
        }
        val barData = BarData(set)
        // 2 数字文字样式
        barData.setValueTypeface(TypefaceCache.getTypeface(context))
        barData.setValueTextSize(11f)
        barData.setValueTextColors(colorHexes.map { Color.parseColor(it) })
        // Values are truncated to whole numbers, so 12.0 is shown as "12".
        barData.setValueFormatter { float, entry, int, viewPortHandler ->
            float.toInt().toString()
        }

        barData.barWidth = 0.5f
        // 3 x轴刻度样式设置
        chartView.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawLabels(true)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setGranularityEnabled(true)
            setGranularity(1f)
            setValueFormatter(IndexAxisValueFormatter(axisLabels))
            setLabelCount(entries.size)
            setYOffset(5f)
            setTextSize(11f)
            setTextColor(context.getCompatColor(R.color.color_666))
        }
        // 4 y轴刻度样式设置
        chartView.axisLeft.apply {
            setAxisMinimum(0f)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
        }
        chartView.axisRight.apply {
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
        }
        chartView.apply {
            val viewPortHandler = viewPortHandler
            val xAxis = xAxis

            val transformer = getTransformer(YAxis.AxisDependency.LEFT)

            val colors = colorResIds.map {
                this.context.getCompatColor(it)
            }
            setXAxisRenderer(ColorXAxisRenderer(viewPortHandler, xAxis, transformer, colors))

            // Fixed offsets of 5dp at the sides and 20dp at top and bottom replace the chart's
            // automatic offset calculation.
            setViewPortOffsets(dip(5).toFloat(), dip(20).toFloat(), dip(5f).toFloat(), dip(20).toFloat())
            description.isEnabled = false
            legend.isEnabled = false
            setScaleEnabled(false)

            data = barData
            //1 圆形
            setDrawHalfRound(true)
            setRoundRadius(dp2px(4))

            animateY(500)

            invalidate()
        }
    }

    /**
     * 设值
     */
    private fun updatePercentView(counts: Array<Int>) {
        // contentEquals compares element by element, so a new array with the same three counts
        // returns early and posts no event; the first call always passes because the stored value
        // is null.
        if (this.counts.contentEquals(counts)) {
            return
        }
        this.counts = counts
        // Levels are relative to the largest count, not the total, with a floor of 1 against
        // division by zero: counts 30, 60, 10 give 0.5, 1.0 and about 0.167, and all-zero counts
        // give 0.
        val totalMax = counts.maxOf { it }
        val max = max(1, totalMax)
        val levels = counts.map { it * 1F / max }
        percentView.apply {
            val percent = HorizontalPercentView.LevelPercent()
            percent.rise = levels[0]
            percent.fall = levels[1]
            percent.flat = levels[2]
            setLevelPercent(percent)
        }
        riseView.text = "涨${counts[0]}家"
        fallView.text = "跌${counts[1]}家"
        // 向市场综述发送数据更新
        EventBus.getDefault().post(OverViewEvent(this.counts as Array<Int?>?))
    }

    /**
     * 获取大盘总览
     */
    fun loadOverview() {
        // Cancels any earlier request so only the latest response updates the views.
        subscription.unsubscribeQuietly()
        // Both callbacks touch views, hence delivery on the main thread.
        subscription = HttpApiFactory.getQuoteListApiNew().getOverviewDistribution()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<OverviewDistribution>>() {
                override fun onFailure(error: ApiResultException?) {
                    super.onFailure(error)
                    // Once data has been shown, later failures leave the old chart on screen
                    // instead of switching to the error state.
                    if (distribution == null) {
                        contentView.findViewById<ProgressContent>(NewStarR.id.pb_over_view)!!.showError()
                    }
                }

                override fun onNext(result: Result<OverviewDistribution>) {
                    contentView.findViewById<ProgressContent>(NewStarR.id.pb_over_view)!!.showContent()
                    val overviewDistribution = result.data
                    // With no data the chart keeps whatever it last showed, and listeners get a
                    // null event.
                    if (overviewDistribution == null) {
                        noDataView?.show()
                        EventBus.getDefault().post(OverViewEvent(null))
                        return
                    }
                    // Unchanged data re-posts the cached counts without redrawing, so the chart
                    // does not replay its animation.
                    if (distribution != null && distribution == overviewDistribution) {
                        // 向市场综述发送数据更新
                        counts?.apply {
                            EventBus.getDefault().post(OverViewEvent(this as Array<Int?>))
                        }
                        return
                    }

                    noDataView?.hide()

                    // data不为null
                    drawBarChart(overviewDistribution.list)
                    val counts = arrayOf(overviewDistribution.riseCount, overviewDistribution.fallCount, overviewDistribution.flatCount)
                    // distribution is stored last, so the next identical response takes the early
                    // branch above.
                    updatePercentView(counts)

                    distribution = overviewDistribution
                }
            })
    }

    private fun Subscription?.unsubscribeQuietly() {
        if (this != null && !this.isUnsubscribed) {
            this.unsubscribe()
        }
    }

    /**
     * Cancelling here stops a late response from touching the views of a destroyed fragment.
     */
    override fun onDestroy() {
        subscription.unsubscribeQuietly()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(SilverR.layout.delegate_quote_list_hs_overview, container, false)
    }
}
