/*
 * Holds one rainbow index sample of nullable values and formats its MA5 and mid lines as labels.
 */
package com.nortevio.stock.vachart.model

import java.text.DecimalFormat

/**
 * rainbow index
 */
data class RainbowIndexBean(
        val feedTimestamp: Double? = null,
        val ma5: Double? = null,
        val mid: Double? = null,
        val upper: Double? = null,
        val lower: Double? = null
) {
    /**
     * A null ma5 yields MA5:--; otherwise the value is rounded to exactly two decimals, so 3.1
     * yields MA5:3.10.
     */
    fun getMA5String(): String {
        return "MA5:${if (ma5 == null) "--" else DecimalFormat("0.00").format(ma5)}"
    }

    fun getMIDString(): String {
        return "MID:${if (mid == null) "--" else DecimalFormat("0.00").format(mid)}"
    }
}
