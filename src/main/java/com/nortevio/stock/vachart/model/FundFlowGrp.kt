/*
 * Holds one fund-flow sample and formats its net amount and main ratio as labels, showing "--" for
 * null values.
 */
package com.nortevio.stock.vachart.model

import java.text.DecimalFormat

data class FundFlowGrp(
    val feedTimestamp: Long? = null,
    val fundFlow: Double? = null,
    val ratioMain: Double? = null
) {
    private var ten_thousand = 10000L
    private var one_billion = 100000000L

    private fun formatSell(count: Float): String {
        // A magnitude above 100000000 uses 亿 and one above 10000 uses 万, so 250000000 gives 2.50亿.
        // Both tests are strict, so exactly 10000 stays unscaled.
        return if (Math.abs(count) / one_billion > 1) numToTwoDecimal(count / one_billion) + "亿" else if (Math.abs(count) / ten_thousand > 1) {
            numToTwoDecimal(count / ten_thousand) + "万"
        } else {
            numToTwoDecimal(count)
        }
    }

    //只保留小数点后两位
    private fun numToTwoDecimal(value: Float): String {
        return decimalFormatF2.format(value)
    }

    fun getNet(): String {
        return "净额:" + if (fundFlow == null) "--" else formatSell(fundFlow!!.toFloat())
    }

    fun getProportion(): String {
        // ratioMain is multiplied by 100 for display, so 0.1234 shows as 占比:12.34%.
        return "占比:" + if (ratioMain == null) "--" else DecimalFormat("0.00").format(ratioMain!! * 100) + "%"
    }
}
