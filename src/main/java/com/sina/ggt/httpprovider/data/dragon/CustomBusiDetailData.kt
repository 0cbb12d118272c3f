/*
 * Bundles basic info, buy/sell trend and list data into one record; every field is mutable and
 * defaults to null.
 */
package com.sina.ggt.httpprovider.data.dragon

data class CustomBusiDetailData(
    var isSuc: Boolean? = null, // 是否请求成功
    var basicData: DtBusiDtBasicData? = null, // 基本信息
    var busSellTrendData: List<BuySellTrendData>? = null, // 买卖趋势数据
    var stocklikeData: List<DtStocklikeData>? = null,
    var bklikeData: DtBklikeData? = null,
    var detailData: List<DtDetailData>? = null // 龙虎榜数据
)
