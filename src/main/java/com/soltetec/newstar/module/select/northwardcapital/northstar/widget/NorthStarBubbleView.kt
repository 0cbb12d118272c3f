/*
 * Feeds a bubble chart from a list of BubbleInfo items. The first item sets the chart's axis
 * bounds, and every item becomes one bubble labelled with its name. All bubbles share one radius,
 * and only its sign changes with the item's score.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.mikephil.charting.data.BubbleEntry
import com.soltetec.newstar.databinding.LayoutNorthStarMapItemBinding
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import app.util.DensityUtils
import ext.number
import app.viewbinding.ViewGroupViewBindingDelegate

class NorthStarBubbleView : FrameLayout {

    val mViewBinding by ViewGroupViewBindingDelegate(LayoutNorthStarMapItemBinding::class.java)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns bubbleRadius for a score of 0 or above and its negative below zero. For example, a
     * score of -0.3 gives -bubbleRadius and a score of 0 gives +bubbleRadius.
     */
    fun radiusForScore(score: Float): Float {
        return if (score >= 0f) bubbleRadius else -bubbleRadius
    }

    fun setChartData(plateWindAirItems: List<BubbleInfo>) {
        // An empty list returns without touching the chart, so the chart keeps whatever entries it
        // already had.
        if (plateWindAirItems.isNotEmpty()) {
            val chart = mViewBinding.bubbleChart
            val entries = mutableListOf<BubbleEntry>()

            val firstBubbleInfo = plateWindAirItems[0]
            // 初始化绘制区域
            chart.apply {
                // The bounds come from the first item only and are multiplied by 100, so an xMin
                // of 0.25 becomes 25f. The entry x and y values below are not scaled.
                firstMinX = (firstBubbleInfo.xMin.number() * 100).toFloat()
                firstMinY = (firstBubbleInfo.yMin.number() * 100).toFloat()
                maxY = (firstBubbleInfo.yMax.number() * 100).toFloat()
                maxX = (firstBubbleInfo.xMax.number() * 100).toFloat()
            }

            // 初始化数据
            for (bubbleInfo in plateWindAirItems) {
                val radius = radiusForScore(bubbleInfo.score.number().toFloat())
                val entry = BubbleEntry(
                    bubbleInfo.x.number().toFloat(),
                    bubbleInfo.y.number().toFloat(),
                    radius,
                    BubbleChartView.BubbleCircle(text = bubbleInfo.name)
                )
                entries.add(entry)
            }

            chart.setChartData(entries)
        }
    }

    companion object {
        /**
         * Computed once from 12.5 dp when the companion is first used, and shared by every
         * instance.
         */
        private var bubbleRadius = DensityUtils.dp2px(12.5).toFloat()
    }
}
