/*
 * Holds one capital-flow record that Gson reads from capitalized JSON keys, and exposes null-free
 * views of two fields.
 */
package com.sina.ggt.httpprovider

import com.google.gson.annotations.SerializedName

data class PlateFundsFiveBean (
        /**
         * 交易时间。
         */
        @SerializedName("Tradingday")
        var tradeTime: Long? = 0,
        /**
         * 净流入
         */
         @SerializedName("Flowinout")
         var flowinout: Long? = 0,
        /**
         * 资金
         */
         @SerializedName("Flowtotal")
         val flowtotal: Long?=0
) {
    /**
     * Example: flowinout 1500 gives 1500.0, and a JSON null gives 0.0.
     */
    val inOut: Double
        get() = flowinout?.toDouble() ?: 0.0

    val time: Long
        get() = tradeTime ?: 0L
}
