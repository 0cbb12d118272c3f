/*
 * Draws the popup for a touched point of the trend chart and fills it with the date and net sum of
 * the matching BuySellTrendData. setFlowData must supply the same list that the chart was built
 * from, because refreshContent uses the entry's x value as an index into it. The position is
 * worked out on each draw: the popup sits beside the point on the side toward the chart's middle,
 * with its top at the top of the content area.
 */
package com.soltetec.newstar.module.quote.dragon.business.fund

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.soltetec.newstar.R.id
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import app.util.DensityUtils
import app.chart3.NumberFormatter
import app.stock.format.StockFormatter

class BuySellTrendMarkerView(context: Context) : MarkerView(context, R.layout.marker_dt_busi_detail_fund) {

    private var flowData: List<BuySellTrendData>? = null

    private val viewCache = HashMap<Int, View>()
    /**
     * Reused and returned on every draw instead of allocating a new point each time.
     */
    private val offset = MPPointF()

    override fun getOffset(): MPPointF {
        return MPPointF(DensityUtils.dpToPx(8).toFloat(), -height.toFloat())
    }

    fun setFlowData(list: List<BuySellTrendData>) {
        this.flowData = list
    }

    // Shows the marker on the half of the chart away from the touched point
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offSetX = getOffset().x
        offset.x = offSetX
        val chartView = chartView
        // chartView.right / 2 uses integer division. If the point is right of the middle, the
        // popup moves its own width plus 8dp to the left. If it is left of the middle, the popup
        // moves 8dp to the right. Exactly at the middle, it keeps the 8dp from getOffset.
        if (posX > chartView.right / 2) {
            offset.x = -width.toFloat() - DensityUtils.dpToPx(8)
        } else if (posX < chartView.right / 2) {
            offset.x = DensityUtils.dpToPx(8).toFloat()
        }
        // Cancels the point's y, so the popup's top lines up with the content top whatever the
        // touch height.
        offset.y = -posY + chartView.viewPortHandler.contentTop()
        return offset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (null == e) {
            return
        }
        val netSumList = flowData
        if (netSumList.isNullOrEmpty()) {
            return
        }
        // An index past the end of the list returns without calling super, leaving the previous
        // text in place.
        val index = e.x.toInt()
        if (index >= netSumList.size) {
            return
        }
        val item = netSumList[index]
        (getCachedView(R.id.tvTime) as TextView).text =
            NumberFormatter.formatTimestamp(item.tradingDay, pattern = "yyyy/MM/dd")
        (getCachedView(R.id.tvNum) as TextView).text =
            NumberFormatter.formatInYi(item.netSum?.toDouble(), true, 2)
        (getCachedView(R.id.tvNum) as TextView).setTextColor(StockFormatter.getChangeColor(context, item.netSum?.toDouble() ?: 0.0))

        super.refreshContent(e, highlight)
    }

    private fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        // Only views that are found get cached, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

}
