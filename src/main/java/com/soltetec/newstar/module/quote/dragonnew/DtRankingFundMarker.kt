/*
 * Shows the details of a highlighted chart entry: it reads the DishFundChartBean stored as the
 * entry's data and fills the date, count and net buy amount views, colouring the amount with
 * getQuoteColor. Its drawing offset puts it on the half of the chart opposite the touch point.
 */
package com.soltetec.newstar.module.quote.dragonnew

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import evvitix.getQuoteColor
import app.chart3.NumberFormatter
import format.NumberFormatUtil

@SuppressLint("ViewConstructor")
class DtRankingFundMarker(val chart: BarLineChartBase<*>) : MarkerView(chart.context, R.layout.marker_dt_dish_fund_chart) {

    private val countText: TextView?
    private val amountText: TextView?
    private val dateText: TextView?

    init {
        // Any of the views may be absent from the layout; those present show "--" until an entry
        // is highlighted.
        countText = findViewById(R.id.tv_num)
        amountText = findViewById(R.id.tv_jme)
        dateText = findViewById(R.id.tv_date)
        countText?.text = "--"
        amountText?.text = "--"
        dateText?.text = "--"
    }

    override fun refreshContent(e: Entry?, highlight: com.github.mikephil.charting.highlight.Highlight?) {
        updateContent(e)
        super.refreshContent(e, highlight)
    }

    /**
     * Offsets are relative to the touch point. On the right half, x = -posX moves the marker to
     * the chart's left edge; otherwise chart.width - width - posX aligns its right edge with the
     * chart's. The y offset centres it vertically and then raises it by 100 px.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): com.github.mikephil.charting.utils.MPPointF {
        val startPos = chart.width / 2f
        val top = -posY + (chart.height - height) / 2f - 100
        val x = if (posX > startPos) {
            -posX
        } else {
            chart.width - width - posX
        }
        return com.github.mikephil.charting.utils.MPPointF(x, top)
    }

    @SuppressLint("SetTextI18n")
    private fun updateContent(e: Entry?) {
        // An entry without a bean leaves the previous text in place.
        if (e == null || e.data == null) {
            return
        }

        val bean = e.data
        if (bean !is DishFundChartBean) {
            return
        }

        // 日期
        dateText?.text = NumberFormatter.formatTimestamp(bean.tradingDay)

        // 数量
        countText?.text = bean.onNum?.let { "${it.toString()}只" } ?: "--"

        // 净买入额
        amountText?.text = bean.netSum?.let { NumberFormatUtil.formatAmount(it, true, 2) } ?: "--"
        // The colour follows the sign of netSum as getQuoteColor decides, and is set even when
        // netSum is null.
        amountText?.setTextColor(ContextCompat.getColor(context, getQuoteColor(bean.netSum)))
    }

}
