/*
 * Holds a price line data set with its high, low and last price.
 */
package com.soltetec.newstar.module.quote.optional.view.simple.data

import com.github.mikephil.charting.data.LineDataSet

data class SimpleAvgDataEntity(
    val dataSet: LineDataSet,
    val high: Float = -Float.MAX_VALUE,
    val low: Float = Float.MAX_VALUE,
    val last: Float
)
