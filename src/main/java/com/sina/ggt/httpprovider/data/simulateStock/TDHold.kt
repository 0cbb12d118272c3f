/*
 * Holds one open position parsed by Gson, with JSON keys "id" and "varieties" mapped to tradeId
 * and contractName, and derives direction and contract flags from tradeWay and contractName.
 */
package com.sina.ggt.httpprovider.data.simulateStock

import com.google.gson.annotations.SerializedName


/**
 * 持仓列表
 */
data class TDHold(
        @SerializedName("id") var tradeId: String,
        @SerializedName("varieties") var contractName: String,
        var tradeNum: Int = 0,
        var tradeWay: Int,
        var openPrice: Float,
        var openTime: Long,
        var profit: Float?,
        var profitRate: String?

) {

    /**
     * Any tradeWay other than 0 or 1, such as 2, makes both isBuyUp and isSellDown false.
     */
    val isBuyUp: Boolean
        get() = tradeWay == 0

    val isSellDown: Boolean
        get() = tradeWay == 1

    /**
     * Matching ignores case, so "AU(T+D)" counts as Au.
     */
    val isAu: Boolean
        get() = contractName.contains("Au", true)

    val isAg: Boolean
        get() = contractName.contains("Ag", true)
}
