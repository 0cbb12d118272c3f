package com.soltetec.newstar.module.quote.optional.marketIndex.market

import app.market.index.MarketIndex

/**
 * The index panel's markets in tab order (沪深, 港股, 美股). Each item's data is the quote object
 * its detail page opens with: a Stock for A shares, an HKIndex or USIndex otherwise.
 */
enum class MarketType(val type: String, val marketName: String, marketIndexes: List<MarketIndex>) {

    HS_MARKET_TYPE("hs", "沪深", listOf(MarketIndex.SH, MarketIndex.SZ, MarketIndex.CYB)),

    HK_MARKET_TYPE("hk", "港股", listOf(MarketIndex.HSI, MarketIndex.HSCEI, MarketIndex.HSCCI)),

    USA_MARKET_TYPE("us", "美股", listOf(MarketIndex.DIA, MarketIndex.QQQ, MarketIndex.SPY));

    val indexes: List<MarketIndexItem> = marketIndexes.map { MarketIndexItem(it) }

    /** One index of a market: its display name and the quote object of its detail page. */
    class MarketIndexItem(val marketIndex: MarketIndex) {
        val name: String
            get() = marketIndex.n

        val data: Any
            get() = marketIndex.toQuoteObject()
    }

    companion object {
        @JvmStatic
        fun fromType(type: String?): MarketType? = values().find { it.type == type }
    }
}
