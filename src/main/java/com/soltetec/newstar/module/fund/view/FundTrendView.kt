/*
 * Shows a list of numbers as a smoothed, filled line chart with no axes, legend, description or
 * touch handling. init configures the chart once. setTrendData replaces the chart's data with a
 * single data set built from the list and redraws.
 */
package com.soltetec.newstar.module.fund.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ColorUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.LayoutFundTrendViewBinding

class FundTrendView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    private val viewBindingProperty =
        ViewGroupViewBindingDelegate(LayoutFundTrendViewBinding::class.java)

    private val mViewBinding: LayoutFundTrendViewBinding by viewBindingProperty

    init {
        mViewBinding.chartView.apply {
            isDragEnabled = false
            description.isEnabled = false
            setTouchEnabled(false)
            setBackgroundColor(ColorUtils.getColorCompat(context, R.color.color_F6F8FE))
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(true)
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            legend.isEnabled = false
            // Zero offsets let the line and its fill reach every edge of the view.
            setViewPortOffsets(0F, 0F, 0F, 0F)
        }

    }

    fun setTrendData(trendList: List<Float>) {
        val values: MutableList<Entry> = ArrayList()
        // Each value's position in the list becomes its x, so [1.2, 1.5, 1.1] becomes (0, 1.2),
        // (1, 1.5), (2, 1.1). An empty list gives a data set with no entries.
        for ((index, value) in trendList.withIndex()) {
            values.add(Entry(index.toFloat(), value))
        }

        val lineDataSet = LineDataSet(values, "DataSet 1").apply {
            setDrawCircles(false)
            color = ColorUtils.getColorCompat(context, R.color.common_quote_red)
            lineWidth = 1f
            valueTextSize = 9f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawValues(false)
            setDrawFilled(true)
            // The fill is closed at the left axis's lowest value, read whenever the fill is drawn,
            // so the gradient drawable runs down to the bottom of the plotted range.
            setFillFormatter { _, _ ->
                mViewBinding.chartView.axisLeft.axisMinimum
            }
            fillDrawable =
                ColorUtils.getDrawableCompat(context, com.nortevio.silver.R.drawable.fund_fade_red)
        }

        val dataSets: ArrayList<LineDataSet> = ArrayList()
        dataSets.add(lineDataSet) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)
        // Assigning data replaces any earlier set, so each call shows only the latest list.
        mViewBinding.chartView.data = data
        mViewBinding.chartView.invalidate()
    }

}
