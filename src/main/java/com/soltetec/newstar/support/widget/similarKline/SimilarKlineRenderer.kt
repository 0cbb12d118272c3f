package com.soltetec.newstar.support.widget.similarKline

import android.graphics.Canvas
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the labels of a [SimilarKlineXAxis] at their entry indexes; the axis values (and so the grid lines) are those
 * indexes too, marking where the similar section starts and ends. Labels are kept inside the content's left and right
 * edges. With no labels set, the axis shows neither labels nor grid lines.
 */
class SimilarKlineRenderer(viewPortHandler: ViewPortHandler?, private val klineXAxis: SimilarKlineXAxis, trans: Transformer?) :
    XAxisRenderer(viewPortHandler, klineXAxis, trans) {

    override fun computeAxisValues(min: Float, max: Float) {
        val labels = klineXAxis.getLabels()
        val entries = FloatArray(labels.size) { labels[it].index.toFloat() }
        mXAxis.mEntries = entries
        mXAxis.mCenteredEntries = entries.copyOf()
        mXAxis.mEntryCount = entries.size
        mXAxis.mDecimals = 0
        computeSize()
    }

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val labels = klineXAxis.getLabels()
        if (labels.isEmpty()) return
        val positions = FloatArray(labels.size * 2)
        for (i in labels.indices) positions[i * 2] = labels[i].index.toFloat()
        mTrans.pointValuesToPixel(positions)
        val angle = mXAxis.labelRotationAngle
        for (i in labels.indices) {
            val text = labels[i].label
            var x = positions[i * 2]
            val halfWidth = Utils.calcTextWidth(mAxisLabelPaint, text) / 2f
            if (x - halfWidth < mViewPortHandler.contentLeft()) x = mViewPortHandler.contentLeft() + halfWidth
            if (x + halfWidth > mViewPortHandler.contentRight()) x = mViewPortHandler.contentRight() - halfWidth
            drawLabel(c, text, x, pos, anchor, angle)
        }
    }
}
