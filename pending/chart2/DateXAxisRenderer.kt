package chart2

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import ta.r_2
import va.e_2
import va.g_2
import va.j_2

class DateXAxisRenderer(
        viewPortHandler: j_2,
        xAxis: XAxis,
        trans : g_2
) : r_2(viewPortHandler, xAxis, trans) {
    /**
     * Draws exactly three labels, in the order end, middle, start.
     */
    override fun h(canvas: Canvas?, fixedPosition: Float, anchor: e_2?) {
        val labelRotationAngleDegrees: Float = h.o0()
        val labelEnd = h.F().b(b.t(), h)
        // The middle value is the mean of the two ends; for ends of 10 and 30 it is 20.
        val labelMiddle = h.F().b(((b.s() + b.t()) / 2), h)
        val labelStart = h.F().b(b.s(), h)

        g(canvas, labelEnd, a_5.h(), fixedPosition, anchor,
                labelRotationAngleDegrees)

        // The position uses the same averaging as the middle value, so the label sits halfway
        // between the outer two.
        g(canvas, labelMiddle, (a_5.h() + a_5.i()) / 2, fixedPosition, anchor,
                labelRotationAngleDegrees)

        g(canvas, labelStart, a_5.i(), fixedPosition, anchor,
                labelRotationAngleDegrees)
    }
}
