package com.soltetec.newstar.module.quote.quote.quotelist.widget

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.BarChart

import app.base.module.quote.chart.render.bar.renderer.KcOneSideBarChartRenderer

class KcBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    /**
     * Called from BarChart's constructor, so only base-chart state exists here; super.init() must
     * run first to create mAnimator for the renderer.
     */
    override fun init() {
        super.init()
        // Replace the default bar renderer once the base chart is set up
        mRenderer = KcOneSideBarChartRenderer(this, mAnimator, viewPortHandler)
    }
}
