/*
 * Base chart marker that, when a point is highlighted on a LineChart, finds the entry at the same
 * x in each line data set and passes it to the subclass's updateSummary. It also passes the x,
 * truncated to Int, as an index into data, plus the set's position. The default offset puts the
 * marker 8 dp right of the touch and one marker height above it. getOffsetForDrawingAtPoint then
 * shifts that offset so the marker stays inside the chart.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.util.DensityUtils

abstract class AbstractSummaryMarkerView<T>(context: Context, attrs: AttributeSet?) :
        MarkerView(context, attrs) {

    /**
     * Reused on every draw instead of allocating a new point, so the returned object is
     * overwritten by the next call.
     */
    protected val offsetBuffer = MPPointF()

    var data: List<T>? = null

    abstract fun updateSummary(index: Int, dataSetIndex: Int, entry: Entry?)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e == null) return
        if (chartView is LineChart) {
            // update the summary of every line at the highlighted x position
            (chartView as LineChart).lineData.dataSets.forEachIndexed { index, set ->
                if (set is LineDataSet) {
                    // A set with no point at this x yields null, so subclasses get a null entry.
                    val entry = set?.values?.firstOrNull() { it.x == e.x }
                    updateSummary(e.x.toInt(), index, entry)
                }
            }
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        val offset = getOffset()
        offsetBuffer.x = offset.x
        offsetBuffer.y = offset.y

        val chart = chartView

        val width = width.toFloat()
        val height = height.toFloat()

        // keep the marker inside the chart bounds
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX
        } else if (chart != null && posX + width + offsetBuffer.x >= chart.width) {
            offsetBuffer.x = chart.width - posX - width
            // The marker does not fit right of the touch, so it flips to the left. For example,
            // chart width 300, posX 250 and width 100 give -50, so the offset becomes -100 minus 8
            // dp.
            if (offsetBuffer.x < 0) {
                offsetBuffer.x = -width - DensityUtils.dp2px(8)
            }
        }
        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY
        } else if (chart != null && posY + height + offsetBuffer.y > chart.height) {
            offsetBuffer.y = chart.height - posY - height
        }
        return offsetBuffer
    }

    override fun getOffset(): MPPointF {
        return MPPointF(DensityUtils.dp2px(8).toFloat(), -height.toFloat())
    }
}
