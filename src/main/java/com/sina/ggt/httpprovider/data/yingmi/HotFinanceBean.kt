/*
 * Pairs a list of HotMoneyData records with an integer total.
 */
package com.sina.ggt.httpprovider.data.yingmi

data class HotFinanceBean(
    var `data`: List<HotMoneyData>? = emptyList(),
    var total: Int? = 0
)
