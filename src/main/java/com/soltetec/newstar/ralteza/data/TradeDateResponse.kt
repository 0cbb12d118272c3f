/*
 * Holds an optional list of Long dates, which stays null unless given.
 */
package com.soltetec.newstar.ralteza.data

data class TradeDateResponse(
    var tradeDates: List<Long>? = null
)
