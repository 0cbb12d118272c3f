/*
 * Applies one fixed, static look to a ChipDetailHorizontalBarChart and formats numbers to two
 * decimals. Axis labels and formatValue share the same companion DecimalFormat, so they always
 * look the same. styleBarChart changes the chart it is given and returns that same instance.
 */
package chart.style

import android.graphics.Color
import android.graphics.Typeface
import com.soltetec.vitrualanchor.logic.view.ChipDetailHorizontalBarChart
import java.text.DecimalFormat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class ChartStyle {
    companion object {
        /**
         * The pattern "0.00" rounds to two decimals, so 3.14159 becomes "3.14". It is one shared
         * instance that only this class can replace.
         */
        var formatter: DecimalFormat = DecimalFormat("0.00")
            private set

        /**
         * Widens each float axis value to a double and routes it through formatValue, so labels
         * use the two-decimal pattern.
         */
        object AxisValueFormatter : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? = formatValue(value.toDouble())
        }

        fun formatValue(value: Double): String? {
            return formatter.format(value)
        }

        /**
         * Call this once the chart has a context, because the typeface below is read from that
         * context's assets.
         */
        fun styleBarChart(chartView: ChipDetailHorizontalBarChart): ChipDetailHorizontalBarChart {
            chartView.setExtraOffsets(0f, 0f, 0f, 0f)
            chartView.setFitBars(true)
            chartView.setDrawBarShadow(false)
            chartView.setDrawValueAboveBar(false)
            chartView.setMaxVisibleValueCount(0)
            chartView.setDrawBorders(false)
            chartView.description.isEnabled = false
            chartView.legend.isEnabled = false
            // These calls turn off every scale, zoom and drag gesture, so the chart cannot be
            // moved or zoomed.
            chartView.setScaleEnabled(false)
            chartView.setPinchZoom(false)
            chartView.setDoubleTapToZoomEnabled(false)
            chartView.setDragEnabled(false)
            chartView.setScaleYEnabled(false)
            chartView.setScaleXEnabled(false)
            chartView.xAxis.apply {
                setDrawLabels(true)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                gridColor = Color.parseColor("#EEEEEE")
                gridLineWidth = 0.5f
                textColor = Color.parseColor("#333333")
                textSize = 10f
                setAvoidFirstLastClipping(true)
                xOffset = 6f
                yOffset = 0f
                // Passing true forces exactly five evenly spaced labels instead of letting the
                // axis pick a count.
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                // Loads the font from assets again on each call, and a missing file makes the call
                // fail.
                typeface = Typeface.createFromAsset(chartView.context.assets, "Barlow-Medium.ttf")
                valueFormatter = AxisValueFormatter
            }
            chartView.axisLeft.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // Both value axes start at zero, so bar lengths are measured from a zero baseline.
                axisMinimum = 0f
                gridColor = Color.parseColor("#EEEEEE")
                gridLineWidth = 0.5f
            }
            chartView.axisRight.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                axisMinimum = 0f
                gridColor = Color.parseColor("#EEEEEE")
                gridLineWidth = 0.5f
            }
            return chartView
        }
    }
}
