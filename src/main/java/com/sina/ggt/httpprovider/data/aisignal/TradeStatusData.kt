package com.sina.ggt.httpprovider.data.aisignal

// 交易状态数据
data class TradeStatusData(
        var tradingStatus: String = ""
)
