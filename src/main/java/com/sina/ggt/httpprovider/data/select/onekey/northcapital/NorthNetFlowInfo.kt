package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * Index closes and previous closes default to null, not zero, keeping an absent quote distinct;
 * the two trade flags are non-null, defaulting to false.
 */
data class NorthNetFlowInfo(
        var minTime: Long? = 0,//时间戳
        var isTradeDay: Boolean = false,//是否为交易日
        var isTradeTime: Boolean = false,//是否为交易时间
        var hgtNetFlow: Double? = 0.0,//沪股通净流入
        var sgtNetFlow: Double? = 0.0,//深股通净流入
        var sh2hkNetFlow: Double? = 0.0,//港股通沪净流入
        var sz2hkNetFlow: Double? = 0.0,//港股通深净流入
        var northNetFlow: Double? = 0.0,//北向净流入
        var shzsClose: Double? = null,//上证指数
        var szzsClose: Double? = null,//深证指数
        var hs300Close: Double? = null,//沪深300
        var cybzClose: Double? = null,//创业板
        var shzsPreClose: Double? = null,//上证指数-昨收
        var szzsPreClose: Double? = null,//深证指数-昨收
        var hs300PreClose: Double? = null,//沪深300-昨收
        var cybzPreClose: Double? = null//创业板-昨收
)
