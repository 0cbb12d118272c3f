package app.chart.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import ta.r_2
import va.e_2
import va.g_2
import va.j_2

class XAxisRenderer(viewPortHandler: j_2, xAxis: XAxis, trans: g_2) :
    r_2(viewPortHandler, xAxis, trans) {

    // Draws only three labels: at the left edge, the center and the right edge of the content area
    override fun h(c: Canvas?, fixedPosition: Float, pointF: e_2?) {
        val angle = h.o0()
        val max = h.F().b(b.t(), h)
        // Value and position of the center label are both midpoints of the two bounds, e.g. bounds
        // 0 and 10 give 5.
        val center = h.F().b((b.s() + b.t()) / 2f, h)
        val min = h.F().b(b.s(), h)
        g(c, max, a.h(), fixedPosition, pointF, angle)
        g(c, center, (a.h() + a.i()) / 2f, fixedPosition, pointF, angle)
        g(c, min, a.i(), fixedPosition, pointF, angle)
    }
}
