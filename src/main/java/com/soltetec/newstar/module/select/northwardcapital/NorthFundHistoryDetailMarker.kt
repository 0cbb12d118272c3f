/*
 * Supplies a chart marker popup that shows the trading day, net flow, index point and index change
 * for the highlighted entry. It looks up the row in a NorthIndexInfo list by the entry's x value.
 * The caller must set data and mIndexName; the second row is hidden while the name equals the
 * placeholder "选择指数". Placement starts 8dp right of the point and one popup height above it, then
 * is clamped inside the chart, flipping to the left side when the right side has no room.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.NumberUtils
import ext.dp
import app.ext.setVisibleWhen
import app.stock.format.StockFormatter
import app.util.DateUtil
import app.util.NumberFormatUtils
import com.nortevio.silver.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexInfo
import chart.util2.DecimalUtils

class NorthFundHistoryDetailMarker(val chart: BarLineChartBase<*>) :
    MarkerView(chart.context, R.layout.layout_north_history_marker) {
    /**
     * Indexed by entry x; while null or empty, refreshContent returns early and the placeholders
     * stay.
     */
    var data: List<NorthIndexInfo>? = null
    private val offset = MPPointF()
    var mIndexName: String = ""

    private var llValue2: LinearLayout? = null
    private var dateView: TextView? = null
    private var key2View: TextView? = null
    private var value1View: TextView? = null
    private var value2View: TextView? = null
    private var value3View: TextView? = null


    init {
        findViewById<LinearLayout>(R.id.ll_marker_container)
        llValue2 = findViewById(R.id.ll_value2)
        dateView = findViewById(R.id.tv_date)
        key2View = findViewById(R.id.tv_key2)
        value1View = findViewById(R.id.tv_value1)
        value2View = findViewById(R.id.tv_value2)
        value3View = findViewById(R.id.tv_value3)
        // Placeholders shown until the first highlight with valid data.
        dateView?.text = "--"
        key2View?.text = "--"
        value1View?.text = "--"
        value2View?.text = "--"
        value3View?.text = "--"
    }

    override fun refreshContent(e: Entry?, highlights: Highlight?) {
        // x is truncated to an index, e.g. x = 3.7 reads row 3. When the index is at or past the
        // end, neither the texts nor the superclass are refreshed, so the previous content stays.
        if (e == null || data.isNullOrEmpty() || e.x.toInt() >= data!!.size) {
            return
        }
        showIndexInfo(data?.get(e.x.toInt()))
        super.refreshContent(e, highlights)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Copies the default offset into one reused MPPointF rather than allocating per draw.
        val defaultOffset = getOffset()
        offset.x = defaultOffset.x
        offset.y = defaultOffset.y
        val chartView = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        //水平方向边界检查
        if (posX + offset.x < 0) {
            offset.x = -posX
        } else if (chartView != null && posX + width + offset.x >= chartView.width) {
            // Example: chart width 300, posX 250, popup width 100, offset 8dp. Since 250 + 100 +
            // 8dp ≥ 300, offset.x becomes 300 − 250 − 100 = −50.
            offset.x = chartView.width - posX - width

            //右侧放不下时，将内容绘制在点的左侧
            if (offset.x < 0) {
                // A negative offset would overlap the point, so the popup is moved fully to its
                // left with an 8dp gap.
                offset.x = -width - 8.dp()
            }
        }
        //竖直方向边界检查
        if (posY + offset.y < 0) {
            // Because the default y is −height, a point nearer the top than the popup height gets
            // an offset of −posY, pinning the popup's top to the chart's top edge.
            offset.y = -posY
        } else if (chartView != null && posY + height + offset.y > chartView.height) {
            offset.y = chartView.height - posY - height
        }
        return offset
    }

    @SuppressLint("SetTextI18n")
    fun showIndexInfo(info: NorthIndexInfo?) {
        llValue2?.run {
            setVisibleWhen(mIndexName != "选择指数")
        }
        key2View?.text = mIndexName + "："
        //日期
        dateView?.text = DateUtil.formatDate(NumberUtils.toLong(info?.tradeDay))
        //北上资金
        value1View?.text = NumberFormatUtils.formatWithWan(NumberUtils.toDouble(info?.northNetFlow), 2)
        // Colour follows the sign of the net flow.
        value1View?.setTextColor(StockFormatter.getChangeColor(context, NumberUtils.toDouble(info?.northNetFlow)))
        //指数点位
        value2View?.text = DecimalUtils.formatScale(NumberUtils.toDouble(info?.indexPx), 2)
        // The point value is coloured by the change rate, not by the point itself, so it matches
        // the row below.
        value2View?.setTextColor(StockFormatter.getChangeColor(context, NumberUtils.toDouble(info?.indexRate)))
        //指数涨跌幅
        value3View?.text = StockFormatter.formatSignedPercent(NumberUtils.toDouble(info?.indexRate) * 100)
        value3View?.setTextColor(StockFormatter.getChangeColor(context, NumberUtils.toDouble(info?.indexRate)))
    }

    override fun getOffset(): MPPointF {
        // Built fresh on each call from the current measured height, so it follows the popup's
        // latest size.
        return MPPointF(8.dp().toFloat(), -height.toFloat())
    }
}
