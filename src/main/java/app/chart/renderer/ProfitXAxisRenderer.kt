package app.chart.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis of the profit-rate chart: the axis line is drawn at the 0% level of the left axis (the
 * transformer's y of 0), so gains sit above it and losses below; when 0 is outside the visible
 * range the line stays at the content edge it is nearest to.
 */
class ProfitXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderAxisLine(c: Canvas) {
        if (!mXAxis.isDrawAxisLineEnabled || !mXAxis.isEnabled) return
        mAxisLinePaint.color = mXAxis.axisLineColor
        mAxisLinePaint.strokeWidth = mXAxis.axisLineWidth
        mAxisLinePaint.pathEffect = mXAxis.axisLineDashPathEffect
        val zero = mTrans.getPixelForValues(0f, 0f).y.toFloat()
        val y = zero.coerceIn(mViewPortHandler.contentTop(), mViewPortHandler.contentBottom())
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint)
    }
}
