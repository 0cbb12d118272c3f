/*
 * Holds one security's fund-flow figures within a plate. Numbers default to 0.0, SecurityCode to
 * empty and SecurityName to "--" when omitted.
 */
package com.sina.ggt.httpprovider.data

/**
 * 版块详情 版块对应的数据实体
 */
data class RenvoMex(
        val PlateEi: String? = null,
        val PlateRate: Double = 0.0,
        // 净大单
        val NetMaxOrd: Double = 0.0,
        val NetMainIn: Double = 0.0,//主力净流入数额
        // 主力流入
        val MainIn: Double = 0.0,
        // 主力流出
        val MainOut: Double = 0.0,
        //个股代码
        val SecurityCode: String = "",
        //个股名称
        val SecurityName: String = "--"
) {
    // 主力净流入以亿为单位
    fun getFormatMainIn(): Double {
        // The result comes from NetMainIn, not MainIn; for example, 250000000 returns 2.5.
        return (NetMainIn / 100000000)
    }
}
