package com.sina.ggt.httpprovider.data.simulateStock

import com.google.gson.annotations.SerializedName

/**
 * 交易历史
 */
data class TDHistory(
        @SerializedName("varieties") var contractName: String,
        var tradeWay:Int,
        var tradeStatus:String,
        @SerializedName("tradeNum") var number:Int,
        var openTime:Long,
        var closeTime:Long,
        var openPrice:Float,
        var closePrice:Float,
        @SerializedName("tradeProfit") var profit:Float,
        @SerializedName("profitRatio") var profitRate:String
)
