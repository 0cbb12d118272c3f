/*
 * Holds two nullable lists of HotSellFundInfo, each defaulting to an empty list.
 */
package com.sina.ggt.httpprovider.data.fund

data class HotSellFundData(
    var topMonthSaleNoCurrency: List<HotSellFundInfo>? = emptyList(),
    var topWeekSaleNoCurrency: List<HotSellFundInfo>? = emptyList()
)
