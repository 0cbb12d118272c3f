package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 模拟比赛开始和结束时间
 */
data class TDActivityTime(
        var beginDate: String, //开赛文案时间
        var endDate: String //结束文案时间
)
