package com.soltetec.newstar.module.quote.dragon.widget

import android.content.Context
import android.util.AttributeSet
import chart.b_2
import com.github.mikephil.charting.charts.CombinedChart

class LineChartView: CombinedChart {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun v() {
        // Set before super.v() so that call already sees it; only line data is drawn.
        drawOrder = arrayOf(
            DrawOrder.LINE,
        )
        super.v()
        // Assigned after super.v(), so this value is the one kept.
        s = b_2(this, v, u)
    }

}
