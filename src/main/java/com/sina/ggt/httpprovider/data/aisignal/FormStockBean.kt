package com.sina.ggt.httpprovider.data.aisignal

/**
 * 品种列表的对应实体类
 * 要素列表：
 * 信号时间 最新价格 涨跌幅 现价 至今涨幅 最佳收益 平均收益 失效时间
 */
data class FormStockBean(
        var signalTime: Long? = 0L,
        var symbol: String? = "",
        var market: String? = "",
        var name: String? = "",
        var lastPx: Double? = 0.0,
        var pxChangeRate: Double? = 0.0,
        var price: Double? = 0.0,            // 现价
        var toNowIncrease: Double? = 0.0,    // 至今涨幅
        var bestRate: Double? = 0.0,         // 最佳收益率
        var bestPx: Double? = 0.0,           // 达到最佳信号的最佳收益
        var avgPx: Double? = 0.0,            // 平均收益率
        var failureTime: Long? = 0L          // 失效时间
)
