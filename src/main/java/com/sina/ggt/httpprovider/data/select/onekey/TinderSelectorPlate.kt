package com.sina.ggt.httpprovider.data.select.onekey

data class TinderSelectorPlate(
        val name: String?,
        val market: String?,
        val symbol: String?
)
