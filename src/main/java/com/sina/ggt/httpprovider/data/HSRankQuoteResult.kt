package com.sina.ggt.httpprovider.data

/**
 * Structure of the HS Rank quote Result
 */
data class HSRankQuoteResult(
    val Datas: List<HSRankQuote>
)
