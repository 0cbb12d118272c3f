/*
 * Draws line-chart highlights by first putting a filled dot on every highlight-enabled data set at
 * the touched x/y, then drawing the crosshair lines for the highlighted set itself.
 * drawHighlighted drives this for each Highlight and calls drawHighlightCircles before its own
 * enabled check. Both methods turn chart values into pixels through the transformer of the set's
 * axis.
 */
package chart.render

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LineHighlightRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Shared by all dots, so its color is overwritten with each data set's color just before that
     * set's circle is drawn.
     */
    private val highlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val chart: LineDataProvider
        get() = mChart

    init {
        highlightPaint.style = Paint.Style.FILL_AND_STROKE
    }

    // 在每个开启高亮的数据集上，为高亮位置画一个实心圆点
    private fun drawHighlightCircles(c: Canvas, data: LineData, high: Highlight) {
        for (chartDataSet in data.dataSets) {
            if (chartDataSet != null && chartDataSet.isHighlightEnabled) {
                // Each set looks up its own entry nearest the highlight's x, with y choosing among
                // entries at that x, so one touch can put dots on several lines.
                val entry = chartDataSet.getEntryForXValue(
                    high.x,
                    high.y
                )
                if (isInBoundsX(entry, chartDataSet)) {
                    // 数据点对应的像素坐标
                    val pt = mChart.getTransformer(chartDataSet.axisDependency)
                        .getPixelForValues(entry.x, entry.y)
                    // Dot radius is 4dp in pixels, truncated to a whole number; for example, a
                    // density of 2.0 gives 8px.
                    val padding = Utils.convertDpToPixel(4f).toInt()
                    highlightPaint.color = chartDataSet.color
                    c.drawCircle(pt.x.toFloat(), pt.y.toFloat(), padding.toFloat(), highlightPaint)
                }
            }
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val data = mChart.lineData
        for (high in indices) {
            val set = data.getDataSetByIndex(high.dataSetIndex) as LineDataSet
            drawHighlightCircles(c, data, high)
            if (!set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            val pt = mChart.getTransformer(set.axisDependency).getPixelForValues(e.x, e.y)
            // When the set follows the touch, the line sits at the finger's x minus its offset, or
            // at NaN if the touch is outside the content area; otherwise it snaps to the entry's
            // pixel x.
            val x = if (set.isXHighlightFollowMotionEvent) {
                if (high.isTouchXInside(mChart.contentRect)) high.touchX - high.touchOffsetX else Float.NaN
            } else
                pt.x.toFloat()
            // Records the draw position on the Highlight, using the entry's y even when x follows
            // the touch.
            high.setDraw(x, pt.y.toFloat())

            val y = if (set.isYHighlightFollowMotionEvent) {
                if (high.isTouchYInside(mChart.contentRect)) high.touchY - high.touchOffsetY else Float.NaN
            } else
                pt.y.toFloat()
            drawHighlightLines(c, x, y, set)
        }
    }

}
