package com.sina.ggt.httpprovider.data.aisignal

/**
 * As a data class, two instances are equal when both market and symbol match.
 */
data class Stocks(
    var market: String? = "",// 市场(sh=上证 sz=  深圳)
    var symbol: String? = ""// 股票代码
)
