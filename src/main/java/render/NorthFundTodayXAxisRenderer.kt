package render

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis of a one-day fund-flow chart: a fixed set of labels (e.g. open, midday break, close) spread evenly over the
 * whole trading day, not over the part of it that has data. Grid lines sit under the labels. The first label is kept
 * inside the left edge of the content and the last one inside the right edge.
 */
class NorthFundTodayXAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    private var labels: List<String> = emptyList()

    fun setLabels(labels: List<String>) {
        this.labels = ArrayList(labels)
    }

    override fun computeAxisValues(min: Float, max: Float) {
        if (labels.isEmpty()) {
            super.computeAxisValues(min, max)
            return
        }
        // The day spans the transformer's slots per screen when it has them (one x per minute), else the data range.
        val perScreen = mTrans.perScreenNumber
        val span = if (perScreen > 1) (perScreen - 1).toFloat() else max - min
        val count = labels.size
        val entries = FloatArray(count)
        for (i in 0 until count) {
            entries[i] = if (count == 1) min else min + span * i / (count - 1)
        }
        mXAxis.mEntries = entries
        mXAxis.mCenteredEntries = entries.copyOf()
        mXAxis.mEntryCount = count
        mXAxis.mDecimals = 0
        computeSize()
    }

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        if (labels.isEmpty()) {
            super.drawLabels(c, pos, anchor)
            return
        }
        val count = Math.min(mXAxis.mEntryCount, labels.size)
        val positions = FloatArray(count * 2)
        for (i in 0 until count) positions[i * 2] = mXAxis.mEntries[i]
        mTrans.pointValuesToPixel(positions)
        val angle = mXAxis.labelRotationAngle
        for (i in 0 until count) {
            val label = labels[i]
            var x = positions[i * 2]
            val halfWidth = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f
            if (x - halfWidth < mViewPortHandler.contentLeft()) x = mViewPortHandler.contentLeft() + halfWidth
            if (x + halfWidth > mViewPortHandler.contentRight()) x = mViewPortHandler.contentRight() - halfWidth
            drawLabel(c, label, x, pos, anchor, angle)
        }
    }
}
