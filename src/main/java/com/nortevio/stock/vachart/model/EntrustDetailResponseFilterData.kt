/*
 * Holds optional filter criteria in mutable fields: lists of Long type codes, paired low and high
 * Long bounds, and one Boolean flag.
 */
package com.nortevio.stock.vachart.model

/**
 * Every parameter defaults to null, so a call with no arguments yields an instance with nothing
 * set.
 */
data class EntrustDetailResponseFilterData(
    // 委托类型筛选
    var priceTypeList: ArrayList<Long>? = null,
    // 委托金额筛选(最小数字)
    var lowPriceNum: Long? = null,
    // 委托金额筛选(最高数字)
    var highPriceNum: Long? = null,
    // 订单类型筛选
    var billTypeList: ArrayList<Long>? = null,
    // 委托金额筛选(最小数字)
    var lowBillNum: Long? = null,
    // 委托金额筛选(最高数字)
    var highBillNum: Long? = null,
    // 买卖方向
    var directionTypeList: ArrayList<Long>? = null,
    // 委托状态筛选
    var statusTypeList: ArrayList<Long>? = null,
    // 是否误点
    var misTake: Boolean? = null
)
