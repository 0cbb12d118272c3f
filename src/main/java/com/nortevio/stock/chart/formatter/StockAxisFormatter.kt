package com.nortevio.stock.chart.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Price axis labels with a fixed number of decimals (rounded half up), e.g. 12.3456 with 2 digits gives "12.35".
 */
class StockAxisFormatter(private var digits: Int) : IAxisValueFormatter {

    fun setDigits(digits: Int) {
        this.digits = digits
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        if (value.isNaN() || value.isInfinite()) return ""
        return BigDecimal(value.toString()).setScale(Math.max(0, digits), RoundingMode.HALF_UP).toPlainString()
    }
}
