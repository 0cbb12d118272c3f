/*
 * Shows a styled line chart with two series. initChart, called from onViewCreated, finds and
 * styles the chart view. setChartData, reached through refreshChart, then fills it with a blue
 * series and a yellow series built by ChartHelper.
 */
package app.research

import android.view.View
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import app.mock.randomScores
import app.presenter.HeadlessPresenter
import app.util2.ChartHelper
import app.util2.PieChartStyles
import ui.lifecycle.BaseFragment2

/**
 * Both chart series come from randomScores(), so each refresh draws new values.
 */
class EmotionAnalysisFragment(stock: Stock) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener {
    /**
     * Set only in initChart, so calling refreshChart or setChartData before the view is created
     * throws because this property is still uninitialized.
     */
    lateinit var lineChart: LineChart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChart(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_stock_emotion_analysis_layout, null, false)
    }

    fun initChart(view: View) {
        lineChart = view.findViewById(R.id.line_chart)
        PieChartStyles.styleLineChart(lineChart)
    }

    override fun onClick(v: View) {
    }

    fun setChartData() {
        val resources = context.resources
        val firstColor = resources.getColor(R.color.quote_tab_financial_bar_blue)
        val secondColor = resources.getColor(R.color.quote_tab_financial_bar_yellow)
        // A fresh LineData is built on every call, so both series are replaced as a pair rather
        // than added to earlier ones.
        val chartData = LineData()
        chartData.addDataSet(ChartHelper.createLineDataSet(randomScores(), "研报情感", firstColor))
        chartData.addDataSet(ChartHelper.createLineDataSet(randomScores(), "情感30日均线", secondColor))
        lineChart.data = chartData
        // Setting data alone does not repaint the chart; invalidate makes it redraw with the new
        // series.
        lineChart.invalidate()
    }

    fun refreshChart() {
        setChartData()
    }

    fun resetChart() {
    }
}
