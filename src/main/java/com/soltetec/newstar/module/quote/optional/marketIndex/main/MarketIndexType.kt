package com.soltetec.newstar.module.quote.optional.marketIndex.main

import app.market.index.MarketIndex
import com.lorneza.data.Stock

/**
 * The three markets of the optional page's index panel (沪深, 港股, 美股), each with the indexes it
 * pages through. type is the key that BaseMarketFragment keeps in its arguments, marketName the tab
 * label (the labels of OptionalManager.MarketType), position the page last selected in that market.
 */
enum class MarketIndexType(val type: String, val marketName: String, val indexes: List<MarketIndex>) {

    HS_MARKET_TYPE("hs", "沪深", listOf(MarketIndex.SH, MarketIndex.SZ, MarketIndex.CYB)),

    HK_MARKET_TYPE("hk", "港股", listOf(MarketIndex.HSI, MarketIndex.HSCEI, MarketIndex.HSCCI)),

    USA_MARKET_TYPE("us", "美股", listOf(MarketIndex.DIA, MarketIndex.QQQ, MarketIndex.SPY));

    /** The page selected last in this market; shared by every screen that shows the panel. */
    var position: Int = 0

    /** The page titles of the market's pager: one page per index. */
    val titles: List<MarketIndex>
        get() = indexes

    /** The index currently selected in this market. */
    val marketIndex: MarketIndex
        get() = indexes[position.coerceIn(0, indexes.size - 1)]

    companion object {

        /** Every index of the panel as a stock, in market and page order. */
        val stocks: List<Stock>
            get() = values().flatMap { type -> type.indexes.map { it.toStock() } }

        /** By tab label ("沪深", "港股", "美股"); null for any other label. */
        @JvmStatic
        fun find(marketName: String?): MarketIndexType? = values().find { it.marketName == marketName }

        /** By type key; null for an unknown or null key. */
        @JvmStatic
        fun findByType(type: String?): MarketIndexType? = values().find { it.type == type }

        @JvmStatic
        fun of(type: String?): MarketIndexType? = findByType(type)
    }
}
