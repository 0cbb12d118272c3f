package axis

import android.graphics.Canvas
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Right y axis whose labels stay inside the content: the top label is drawn below the top edge and the bottom label
 * above the bottom edge instead of being centred on their grid lines and cut off.
 */
class RightAxisRenderer(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1
        val textHeight = Utils.calcTextHeight(mAxisLabelPaint, "A").toFloat()
        val gap = Utils.convertDpToPixel(2f)
        val top = mViewPortHandler.contentTop()
        val bottom = mViewPortHandler.contentBottom()
        for (i in from until to) {
            if (i * 2 + 1 >= positions.size) break
            val text = mYAxis.getFormattedLabel(i)
            var y = positions[i * 2 + 1] + offset
            if (y - textHeight < top) y = top + textHeight + gap
            if (y > bottom - gap) y = bottom - gap
            c.drawText(text, fixedPosition, y, mAxisLabelPaint)
        }
    }
}
