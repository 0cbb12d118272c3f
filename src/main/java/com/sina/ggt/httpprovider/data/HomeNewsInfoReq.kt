package com.sina.ggt.httpprovider.data

/**
 * Every field defaults to null except pageNo, which starts at 1, so a no-argument instance is a
 * first-page request.
 */
data class HomeNewsInfoReq(
    // 行情id
    var cardCodeList: List<String>? = null,

    //必传2s请求，非必传
    var noOptionStockNewsTime: Long? = null,

    //必传2s请求，非必传
    var normalStockNewsTime: Long? = null,

    //自选股
    var optionStockList: List<String>? = null,

    //必传2s请求，非必传
    var optionStockNewsTime: Long? = null,

    var pageNo: Int = 1
)
