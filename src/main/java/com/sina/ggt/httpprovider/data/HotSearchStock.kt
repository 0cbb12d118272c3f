/*
 * Holds one stock entry's name, code, market, exchange and an inTime number.
 */
package com.sina.ggt.httpprovider.data

data class HotSearchStock(
        val name: String,
        val code: String,
        val market: String,
        val exchange: String,
        val inTime: Long
)
