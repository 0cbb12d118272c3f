package com.soltetec.newstar.module.quote.dragon.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.CombinedChartRenderer

class LineChartView: CombinedChart {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init() {
        // Set before super.init() so that call already sees it; only line data is drawn.
        drawOrder = arrayOf(
            DrawOrder.LINE,
        )
        super.init()
        // Assigned after super.init(), so this value is the one kept.
        mRenderer = CombinedChartRenderer(this, mAnimator, mViewPortHandler)
    }

}
