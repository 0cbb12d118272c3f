package com.soltetec.newstar.module.quote.optional.marketIndex

/**
 * The markets of the index panel's tabs, in tab order (沪深, 港股, 美股). market is the value the
 * up/down count request (queryGalriRexByMarket) takes.
 */
enum class MarketIndexType(val index: Int, val market: String) {

    CnMarket(0, "cn"),

    HkMarket(1, "hk"),

    UsMarket(2, "us");

    companion object {
        /** By tab index; an index outside the tabs gives CnMarket. */
        @JvmStatic
        fun fromIndex(index: Int): MarketIndexType = values().find { it.index == index } ?: CnMarket
    }
}
