/*
 * Holds one plate's rate, component proportion, code and name, plus a helper that scales the rate.
 */
package com.sina.ggt.httpprovider.data

data class BKCloud(
        val PlateEi: String? = null,
        val PlateRate: Double,
        val PlateTuov: Double,
        // 成份股比例
        val Proportion: Double,
        // 板块代码
        val PlateCode: String,
        // 板块名称
        val PlateName: String
) {
    // 涨跌幅转为百分比
    fun getFormatRate(): Double {
        // A PlateRate of 0.0253 returns 2.53, with no rounding applied.
        return PlateRate * 100
    }
}
