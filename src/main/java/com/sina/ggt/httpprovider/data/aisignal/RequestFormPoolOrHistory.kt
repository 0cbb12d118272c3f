package com.sina.ggt.httpprovider.data.aisignal

/**
 * 历史信号和品种池的请求参数
 */
data class RequestFormPoolOrHistory(
        var code:String = "",
        var page:Int = 0,
        var pageSize:Int = 20,
        var startTime: Long? = 0L,
        var endTime: Long? = 0L
)
