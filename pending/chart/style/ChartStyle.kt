package chart.style

import android.graphics.Color
import android.graphics.Typeface
import com.soltetec.vitrualanchor.logic.view.ChipDetailHorizontalBarChart
import java.text.DecimalFormat
import ya.a_2
import ya.h_2
import za.e_2

class ChartStyle {
    companion object {
        /**
         * Shared two-decimal pattern, e.g. 1.5 formats as "1.50" and 3.14159 as "3.14".
         */
        var formatter: DecimalFormat = DecimalFormat("0.00")
            private set

        /**
         * One stateless instance serves every axis; the axis argument is ignored.
         */
        object AxisValueFormatter : e_2 {
            override fun a(value: Float, axis: a_2?): String? = formatValue(value.toDouble())
        }

        fun formatValue(value: Double): String? {
            return formatter.format(value)
        }

        /**
         * Returns the same instance it was given, so the call can be chained.
         */
        fun styleBarChart(chartView: ChipDetailHorizontalBarChart): ChipDetailHorizontalBarChart {
            chartView.a0(0f, 0f, 0f, 0f)
            chartView.setFitBars(true)
            chartView.setDrawBarShadow(false)
            chartView.setDrawValueAboveBar(false)
            chartView.setMaxVisibleValueCount(0)
            chartView.setDrawBorders(false)
            chartView.description.g(false)
            chartView.legend.g(false)
            // All scaling, zoom and drag are turned off, so the chart cannot be moved or resized
            // by touch.
            chartView.setScaleEnabled(false)
            chartView.setPinchZoom(false)
            chartView.setDoubleTapToZoomEnabled(false)
            chartView.setDragEnabled(false)
            chartView.setScaleYEnabled(false)
            chartView.setScaleXEnabled(false)
            chartView.xAxis.apply {
                X(true)
                V(false)
                W(false)
                R(Color.parseColor("#EEEEEE"))
                S(0.5f)
                h(Color.parseColor("#333333"))
                i(10f)
                m0(true)
                k(6f)
                l(0f)
                c0(5, true)
                o0(h_2.a_2.BOTTOM)
                // Throws if the font asset is missing, and loads a new Typeface on every call.
                j(Typeface.createFromAsset(chartView.context.assets, "Barlow-Medium.ttf"))
                f0(AxisValueFormatter)
            }
            chartView.axisLeft.apply {
                X(false)
                V(false)
                W(false)
                U(0f)
                R(Color.parseColor("#EEEEEE"))
                S(0.5f)
            }
            chartView.axisRight.apply {
                X(false)
                V(false)
                W(false)
                U(0f)
                R(Color.parseColor("#EEEEEE"))
                S(0.5f)
            }
            return chartView
        }
    }
}
