/*
 * Holds one signal radar record, deserialized by Gson with the JSON key prodName mapped to
 * stockName. Its helpers classify the record by signalType, orderSide and status.
 */
package com.sina.ggt.httpprovider.data.aisignal

import com.google.gson.annotations.SerializedName

data class SignalRadarInfo(
    var signalTime: Long? = 0, // 信号发布时间
    var originalSignalTime: Long? = 0, // 信号原始发布时间
    var closePrice: Double? = 0.0, // 产品前一交易日收盘价
    var price: Double? = 0.0, // 产品实时价格
    var market: String? = "",   // 市场(市场 sh-上证 sz- 深圳 hk-港股)
    var symbol: String? = "",   // 股票代码
    var countObserveLong: Int? = 0, // 观察池-做多数量
    var countObserveShort: Int? = 0,// 观察池-做空数量
    var countSignalLong: Int? = 0,  // 信号池-做多数量
    var countSignalShort: Int? = 0, // 信号池-做空数量
    val tradingDay: String? = "", // 交易日
    @SerializedName("prodName")
    var stockName: String? = "", // 股票名称
    var shapeCode: String? = "", // 形状码
    var shapeName: String? = "", // 形态名称
    var status: Int? = 0, // 信号状态
    var signalName: String? = "", // 信号名称
    var isObserver: Boolean = false,//是否是观察池
    var orderSide: String? = "",
    var signalType: String? = "",
) {
    /**
     * The comparison ignores case, so "Observe" also matches; a null signalType gives false.
     */
    fun isObservablePoolData(): Boolean {
        return signalType.equals("observe", true)
    }

    fun isSignalPoolData(): Boolean {
        // Both "confirm" and "cancel" count as signal-pool data, matched case-insensitively.
        return signalType.equals("confirm", true) || signalType.equals("cancel", true)
    }

    /**
     * This match is exact and case-sensitive, unlike the signalType checks.
     */
    val isUp: Boolean
        get() = orderSide == "long"

    /**
     * Maps "long" to 0 and "short" to 1; any other value, including null, gives 2.
     */
    fun isUpOrDown(): Int {
        return when (orderSide) {
            "long" -> 0
            "short" -> 1
            else -> 2
        }
    }

    /**
     * True only when status equals 1; a null status gives false.
     */
    fun isValid(): Boolean {
        return status != null && 1 == status
    }
}
