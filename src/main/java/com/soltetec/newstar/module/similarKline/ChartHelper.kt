package com.soltetec.newstar.module.similarKline

import android.graphics.Paint
import chart.theme.ChartTheme
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.sina.ggt.httpprovider.data.simk.SimKline
import com.soltetec.newstar.support.widget.similarKline.SimilarKlineChart

/**
 * Prepares the similar-K-line row charts and their data.
 */
object ChartHelper {

    /**
     * Resets a (possibly recycled) row chart: previous data, highlight and zoom are dropped, and the chart takes no
     * touches so that taps reach the row's click listener.
     */
    fun initChart(chart: SimilarKlineChart) {
        chart.clear()
        chart.fitScreen()
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.description.setEnabled(false)
        chart.setNoDataText("")
    }

    /**
     * One candle per kline, at x = its index, carrying the kline as entry data (the chart's date labels read its
     * trading day). Rising candles are filled in the theme's up colour, falling ones in its down colour.
     */
    fun toCandleData(klines: List<SimKline>): CandleData {
        val entries = ArrayList<CandleEntry>(klines.size)
        klines.forEachIndexed { index, kline ->
            entries.add(CandleEntry(index.toFloat(), kline.high, kline.low, kline.open, kline.close, kline))
        }
        val style = ChartTheme.defaultTheme.candleStyle
        val dataSet = CandleDataSet(entries, "similar kline").apply {
            setAxisDependency(YAxis.AxisDependency.LEFT)
            setDrawValues(false)
            setHighlightEnabled(false)
            setIncreasingColor(style.upColor)
            setIncreasingPaintStyle(Paint.Style.FILL)
            setDecreasingColor(style.downColor)
            setDecreasingPaintStyle(Paint.Style.FILL)
            setNeutralColor(style.upColor)
            setShadowColorSameAsCandle(true)
        }
        return CandleData(dataSet)
    }
}
