/*
 * Pairs a list of Chip records with a stock quote; both default to null.
 */
package com.soltetec.vitrualanchor.data

data class ChipData(
    val chipList: List<com.soltetec.vitrualanchor.data.Chip>? = null,
    val stockQuote: StockQuote? = null
)
