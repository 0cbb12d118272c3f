/*
 * Holds a security's basic profile (identity, market, industry, key dates and main shareholders),
 * with every field nullable and defaulting to null.
 */
package com.soltetec.vitrualanchor.data

/**
 * Dates differ in type: tradingDay is a String, while the other dates are Long.
 */
data class BaseInfo(
    //证券代码
    val symbol: String? = null,
    //市场
    val market: String? = null,
    //证券名称
    val name: String? = null,
    //交易日期，时间戳
    val tradingDay: String? = null,
    //所属行业代码，可为空
    val industryCode: String? = null,
    //所属行业名称
    val industryName: String? = null,
    //公司成立日期，时间戳
    val establishmentDate: Long? = null,
    //公司上市日期，时间戳
    val listedDate: Long? = null,
    //控股股东
    val controllerName: String? = null,
    //第一大股东
    val firstHolder: String? = null,
    val pctTotalShares: Float? = null
)
