package com.nortevio.stock.vachart.model

/**
 * 五彩K线需求用的类
 */
data class FiveColorsCandleBean constructor(
        // 原始值
        var originValue: Float?,
        // 开始位置
        var startValue: Float,
        // 结束位置
        var endValue: Float,
        // 优先级的level
        var priorityLevel: Int,
        // 时间戳
        var timestamp: Double?
)
