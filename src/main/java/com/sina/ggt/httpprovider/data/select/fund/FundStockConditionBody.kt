/*
 * Mutable, Serializable set of fund stock-selection criteria plus paging, where every field starts
 * null so only chosen criteria carry values; FundStockResult hands it back as fundCondition.
 */
package com.sina.ggt.httpprovider.data.select.fund

import java.io.Serializable

/**
 * @description 基金选股
 */
class FundStockConditionBody : Serializable {
    //基金类型
    var fundType: List<Int>? = null

    //成立年限
    var establishmentYear: List<Int>? = null

    //同类排名
    var rRateRank: Int? = null

    //最大回撤
    var maxDrawRank: Int? = null

    //夏普比率
    var sharpeRatioRank: Int? = null

    //基金规模
    var managementScale: List<Int>? = null

    //前10重仓
    var ratioHeavyStock: List<Int>? = null

    //前10持股
    var ratioShareHolding: List<Int>? = null

    //行业分类
    var industryName: List<String>? = null

    //选股日期周期
    var dateCycle: Int? = null
    /**
     * Page index and page size for the matching list.
     */
    var pageNo: Int? = null
    var pageSize: Int? = null
}
