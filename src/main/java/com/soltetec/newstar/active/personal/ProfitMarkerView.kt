/*
 * A popup marker for a line chart that shows, for the highlighted x position, the trading day from
 * a list of profit entries and the y values of the first two line data sets. The constructor puts
 * a dot drawable at the left of the two value labels. Each highlight runs refreshContent, which
 * fills the labels before the parent class lays the marker out. getOffsetForDrawingAtPoint then
 * shifts the marker so it stays inside the chart. setData must be called with entries indexed by x
 * before a date can appear, and views are looked up once and cached by id.
 */
package com.soltetec.newstar.active.personal

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.soltetec.newstar.active.R
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import ext.dp
import ext.DP
import ext.getDrawableCompat
import format.NumberFormatUtil
import com.github.mikephil.charting.highlight.Highlight
import app.util.DateUtil
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ProfitMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    /**
     * Reused on every call to getOffsetForDrawingAtPoint, so the returned point is overwritten by
     * the next call and must not be kept.
     */
    private val offsetBuffer = MPPointF()

    /**
     * Null until setData runs; while null, refreshContent leaves the date label unchanged.
     */
    private var profitEntries: MutableList<ProfitEntry>? = null

    /**
     * Only views that were found are stored, so an id missing from the layout is searched again on
     * each lookup.
     */
    private var viewCache = mutableMapOf<Int, View>()

    init {
        val redDrawable =
            context?.getDrawableCompat(R.drawable.shape_profit_marker_dot)
        val orangeDrawable =
            context?.getDrawableCompat(R.drawable.shape_profit_marker_dot_red)
        if (redDrawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so without this the
            // dot would have zero size; the !! below throws if the layout has no tv_value1.
            redDrawable.setBounds(0, 0, redDrawable.minimumWidth, redDrawable.minimumHeight)
            findViewByIdCached<TextView>(id = R.id.tv_value1)!!.setCompoundDrawables(
                redDrawable,
                null,
                null,
                null
            )
        }

        if (orangeDrawable != null) {
            orangeDrawable.setBounds(
                0,
                0,
                orangeDrawable.minimumWidth,
                orangeDrawable.minimumHeight
            )
            findViewByIdCached<TextView>(id = R.id.tv_value2)!!.setCompoundDrawables(
                orangeDrawable,
                null,
                null,
                null
            )
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry returns early, skipping the parent's measure and layout.
        e ?: return

        if (chartView is LineChart) {
            val data = (chartView as LineChart).lineData
            data.dataSets.forEachIndexed { index, iLineDataSet ->
                if (iLineDataSet is LineDataSet) {
                    // Matches by exact float equality on x; a data set with no point at this x
                    // shows 0.
                    val entry = iLineDataSet.values.find { it.x == e.x }
                    val pos = e.x.toInt()
                    // The x value is used as a list index, for example x 3.0 gives index 3, so the
                    // list needs more than x entries or get throws.
                    val profitEntry = profitEntries?.get(pos)
                    if (profitEntry != null) {
                        findViewByIdCached<TextView>(R.id.tv_date)!!.text =
                            DateUtil.formatDate(profitEntry.tradingDay)
                    }
                    val value = entry?.y ?: 0f
                    val valueStr = NumberFormatUtil.format(value.toDouble(), true, 2)
                    // Only the first two data sets are shown; any further ones are ignored.
                    when (index) {
                        0 -> findViewByIdCached<TextView>(R.id.tv_value1)!!.text = "个人收益率： $valueStr"
                        1 -> findViewByIdCached<TextView>(R.id.tv_value2)!!.text = "上证指数： $valueStr"
                    }
                }
            }
        }
        // Called last so the parent measures and lays out the marker with the new texts.
        super.refreshContent(e, highlight)
    }

    /**
     * Starts from getOffset and clamps to the chart. Example: chart width 1000, marker width 200,
     * offset x 24, posX 900: 900+200+24 >= 1000, so x = 1000-900-200 = -100; being negative, it
     * becomes -200 minus 8dp and the marker flips to the left of the point.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = this.offset
        offsetBuffer.x = offset.x
        offsetBuffer.y = offset.y

        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX
        } else if (chart != null && posX + width + offsetBuffer.x >= chart.width) {
            offsetBuffer.x = chart.width.toFloat() - posX - width
            if (offsetBuffer.x < 0) {
                offsetBuffer.x = -width - 8.dp  //防止被遮挡
            }
        }
        // With offset y equal to minus the height, a point with posY 50 and height 120 gives
        // 50-120 < 0, so y becomes -50 and the marker's top meets the chart's top.
        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY
        } else if (chart != null && posY + height + offsetBuffer.y > chart.height) {
            offsetBuffer.y = chart.height.toFloat() - posY - height
        }
        return offsetBuffer
    }

    override fun getOffset(): MPPointF {
        // Places the marker 8dp right of the point with its bottom edge at the point; a new object
        // is built on each call.
        return MPPointF(8.DP, -height.toFloat())
    }

    fun setData(data: MutableList<ProfitEntry>) {
        // Keeps the caller's list itself, so later changes to it are seen by the next
        // refreshContent.
        profitEntries = data
    }

    private fun <T : View> find(id: Int): T? {
        return findViewById(id)
    }

    /**
     * The cast is unchecked; if T does not match the real view type, the error shows up where the
     * result is used.
     */
    private fun <T : View> findViewByIdCached(@IdRes id: Int): T? {
        val cachedView = viewCache[id]
        if (cachedView != null) {
            return cachedView as T
        } else {
            val nullableView: View? = find(id)
            if (nullableView != null) {
                viewCache[id] = nullableView
            }
            return nullableView as T
        }
    }

}
