/*
 * A line chart that swaps in a custom highlight renderer and an X-axis label renderer. Callers
 * receive highlighted values through FilterCallback and can set a per-screen point count on both
 * axis transformers.
 */
package com.soltetec.newstar.module.quote.quatalia.opinion.render

import android.content.Context
import android.util.AttributeSet
import app.chart.highlight.OpinionHighlightRenderer
import app.chart.highlight.XAxisLabelRenderer
import callback.FilterCallback
import com.github.mikephil.charting.charts.LineChart

class DrawOvalLineChart(context: Context?, attrs: AttributeSet?) :
    LineChart(
        context,
        attrs
    ) {
    /**
     * 开启横坐标自定义标签
     * @param centered 是否居中
     */
    fun setCusXAxisRender(centered: Boolean) {
        (mXAxisRenderer as XAxisLabelRenderer).apply {
            // The cast holds because init always installs a XAxisLabelRenderer.
            setCustomLabelsEnabled(true)
            setLabelCentered(centered)
            // There are always three labels; only the first changes, to "9:10" when centered and
            // "9:30" otherwise.
            val labels = listOf(if (centered) "9:10" else "9:30", "11:30/13:00", "15:00")
            setLabels(labels)
        }
    }

    /**
     * The safe cast makes this do nothing if mRenderer is not an OpinionHighlightRenderer.
     */
    fun setHighLineCallback(callback: FilterCallback) {
        (mRenderer as? OpinionHighlightRenderer)?.setHighlightListener(callback)
    }

    fun setPerScreenNumber(number: Int) {
        this.mLeftAxisTransformer.setPerScreenNumber(number)
        this.mRightAxisTransformer.setPerScreenNumber(number)
    }

    override fun init() {
        // The base chart constructor calls init, so super.init builds the default renderers first
        // and these two assignments replace them before any drawing.
        super.init()
        this.mRenderer =
            OpinionHighlightRenderer(getContext(), this, mAnimator, mViewPortHandler)
        mXAxisRenderer = XAxisLabelRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
    }
}
