package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * A plate that northbound capital holds: its rise, how many of its stocks the capital added to
 * (and that share), how many it holds in all, and the top held stocks.
 */
data class HkCapitalFlowPlateInfo(
        val rank: Int = 0,
        val sectorCode: String? = null,
        val sectorName: String? = null,
        val sectorMarket: String? = null,
        val sectorTotalIncrease: Double? = null,
        val sectorHoldIncreaseNum: Int? = null,
        val sectorHoldIncreaseNumRatio: Double? = null,
        val hstNum: Int? = null,
        val stockTopHoldInfo: List<StockTopHoldInfo>? = null
)
