package com.soltetec.newstar.module.quote.quatalia.formdetail.view

import android.content.Context
import android.util.AttributeSet
import app.chart.bar2.HighLineRenderer
import com.github.mikephil.charting.charts.BarChart
import signal.SignalItemListener

/**
 * @desc： 图表控件
 */
class FormSignalBarChartView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BarChart(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setHighLineCallback(callback: SignalItemListener) {
        // The callback is installed only when mRenderer holds a HighLineRenderer. Otherwise it is dropped.
        if (mRenderer is HighLineRenderer) {
            (mRenderer as HighLineRenderer).setCallback(callback)
        }
    }

    public override fun init() {
        super.init()
        // This is assigned after super.init(), so this renderer is what mRenderer holds once init() returns.
        mRenderer = HighLineRenderer(getContext(), this, mAnimator, viewPortHandler)
    }
}
