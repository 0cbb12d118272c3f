package com.sina.ggt.httpprovider.data.select.onekey

data class TinderSelectorPlate(
        val name: String?,
        val market: String?,
        val symbol: String?
) {
    /** Market and symbol joined, e.g. "sh600000", the key TinderSelectorStockBean.generateId gives too. */
    fun generateId(): String = (market ?: "") + (symbol ?: "")
}
