/*
 * Chart marker that shows the trading day and net amount of the highlighted point of the net
 * purchase trend. setFlowData must be called with the same list the chart plots, because
 * refreshContent uses the entry's x value as the index into it. getOffsetForDrawingAtPoint puts
 * the marker beside the touch point on the side nearer the chart centre and pins its top to the
 * top of the content area.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.content.Context
import android.widget.TextView
import app.chart3.NumberFormatter
import com.nortevio.silver.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import app.util.DensityUtils
import com.github.mikephil.charting.highlight.Highlight
import app.stock.format.StockFormatter
import com.github.mikephil.charting.utils.MPPointF

class NetPurchaseTrendMarkerView(context: Context) : MarkerView(context, R.layout.marker_net_purchase_view) {

    /**
     * One instance is mutated and returned on every draw call.
     */
    private val offset = MPPointF()

    private var dataList: List<BuySellTrendData>? = null

    /**
     * 数据
     */
    fun setFlowData(list: List<BuySellTrendData>) {
        dataList = list
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e == null) return
        if (dataList.isNullOrEmpty()) return
        dataList?.let { list ->
            val index = e.x.toInt()
            if (index >= list.size) return
            val data = list[index]
            findViewById<TextView>(com.soltetec.newstar.R.id.tvTime).text =
                NumberFormatter.formatTimestamp(data.tradingDay, pattern = "yyyy-MM-dd")
            // A null netSum is passed to the formatter as null and coloured as 0.0.
            findViewById<TextView>(com.soltetec.newstar.R.id.tvNum).text = NumberFormatter.formatInYi(data.netSum?.toDouble(), true, 2)
            findViewById<TextView>(com.soltetec.newstar.R.id.tvNum).setTextColor(
                StockFormatter.getChangeColor(context, data.netSum?.toDouble() ?: 0.0)
            )
        }
        super.refreshContent(e, highlight)
    }

    /**
     * On the right half the marker's right edge sits 8dp left of the point, on the left half it
     * starts 8dp right; exactly at the middle it keeps getOffset().x. posY 300 with contentTop 20
     * gives offset.y -280, so the marker is drawn at y 20.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        offset.x = getOffset().x
        if (posX > (chartView.right / 2).toFloat()) {
            offset.x = -width.toFloat() - DensityUtils.dpToPx(8)
        } else if (posX < (chartView.right / 2).toFloat()) {
            offset.x = DensityUtils.dpToPx(8).toFloat()
        }
        offset.y = -posY + chartView.viewPortHandler.contentTop()
        return offset
    }

    /**
     * A new point is built on each call: 8dp right and the marker's own height up.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(DensityUtils.dpToPx(8).toFloat(), -height.toFloat())
    }
}
