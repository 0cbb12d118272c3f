/*
 * Mutable holder for a chart's line type and indicator names, null until set.
 */
package com.nortevio.stock.vachart.model

import com.nortevio.stock.chart.model.LineType

class CacheChartData(
    // 折线类型
    var lineType: LineType? = null,
    // 主指标
    var mainIndexName: String? = null,
    // 副指标
    var subIndexName: String? = null
)
