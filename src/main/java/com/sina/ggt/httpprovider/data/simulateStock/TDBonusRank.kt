package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 分红排行
 */
data class TDBonusRank(
        var rank: Int?,
        var userName: String,
        var nickName: String?,
        var image: String?,
        var currentBonus: Float,
        var withdrawBonus: Float,
        var totalBonus: Float)
