package com.sina.ggt.httpprovider.data.integral

//已兑换列表
data class RedeemedModel(
    var data: List<Data>? = emptyList(),
    var total: Int? = 0
)
