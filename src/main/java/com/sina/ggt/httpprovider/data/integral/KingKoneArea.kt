package com.sina.ggt.httpprovider.data.integral

// 资产分布
data class KingKoneArea(
    var couponTotal: Int? = null,
    var giftTotal: Int? = null,
    var stackTotal: Int? = null,
    var signInStocksTotal: Int? = null
)
