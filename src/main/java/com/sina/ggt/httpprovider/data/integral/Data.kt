/*
 * Holds one redeemed-goods order record, with each field nullable and defaulting to an empty
 * string or zero.
 */
package com.sina.ggt.httpprovider.data.integral

data class Data(
    var goodsName: String? = "",
    var goodsNo: String? = "",
    var goodsUrl: String? = "",//订单图片链接
    var logistocsNo: String? = "",//物流单号
    var orderNo: String? = "",//订单编号
    var points:Int?=0,//兑换积分
    var progressStatus: Int? = 0,//订单状态
    var tradeTime: Long?=0L//兑换时间
)
