/*
 * Formats chart value labels from the amount stored in each entry's data field, to two decimals,
 * rather than from the plotted value.
 */
package com.soltetec.vitrualanchor.logic.component

import com.nortevio.stock.vachart.util.NumberFormatUtils
import com.github.mikephil.vacharting.data.Entry
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.vacharting.formatter.IValueFormatter

/**
 * 自定义ValueFormatter，显示原始金额
 */
object EntryValueFormatter : IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        // 从entry的data字段获取原始金额
        val amount = entry.getData()
        // Data that is not a Double, including null, falls back to formatting 0.0.
        return if (amount is Double) NumberFormatUtils.toFixedString(
            amount,
            2
        ) else NumberFormatUtils.toFixedString(0.0, 2)
    }
}
