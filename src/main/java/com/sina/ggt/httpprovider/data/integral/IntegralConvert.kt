/*
 * Holds seven named groups of IntegralGood items, each a display name paired with its list. The
 * top name and list, practicalIndexList and dzkgGoodsList are nullable, so readers must null-check
 * them; all other fields default to empty strings or empty mutable lists.
 */
package com.sina.ggt.httpprovider.data.integral

/**
 * With a default on every parameter, Kotlin also generates a no-argument constructor.
 */
data class IntegralConvert(
        var topGoodsName: String? = "",
        var topGoodsList: MutableList<IntegralGood>? = arrayListOf(),
        var liveGoodsName: String = "",
        var liveGoodsList: MutableList<IntegralGood> = arrayListOf(),
        var stockGoodsName: String = "",
        var stockGoodsList: MutableList<IntegralGood> = arrayListOf(),
        var labelGoodsName: String = "",
        var labelGoodsList: MutableList<IntegralGood> = arrayListOf(),
        var permissionGoodsName: String = "",
        var permissionGoodsList: MutableList<IntegralGood> = arrayListOf(),
        var practicalIndexName: String = "",//实用指标
        var practicalIndexList: MutableList<IntegralGood>? = arrayListOf(),
        var dzkgGoodsName: String = "",//定制开关
        var dzkgGoodsList:MutableList<IntegralGood>? = arrayListOf()
)
