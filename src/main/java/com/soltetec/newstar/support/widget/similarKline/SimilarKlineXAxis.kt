package com.soltetec.newstar.support.widget.similarKline

import com.github.mikephil.charting.components.XAxis

/**
 * X axis of the similar-K-line chart: instead of evenly spaced values it carries labels pinned to entry indexes
 * (the section's first and last trading day and the last candle), which [SimilarKlineRenderer] draws.
 */
class SimilarKlineXAxis : XAxis() {

    /** A label text and the index of the entry it stands under. */
    class XAxisLabel(val label: String, val index: Int)

    private var xAxisLabels: List<XAxisLabel> = emptyList()

    fun setLabels(labels: List<XAxisLabel>) {
        xAxisLabels = ArrayList(labels)
    }

    fun getLabels(): List<XAxisLabel> = xAxisLabels
}
