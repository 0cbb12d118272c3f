package com.soltetec.newstar.module.quote.optional.marketIndex

/**
 * Posted when the index panel switches market tab; marketName is the tab label ("沪深", "港股", "美股").
 */
data class MarketIndexEvent(val marketName: String)
