/*
 * Pairs a Long time with a mutable selected flag; equality compares both.
 */
package com.soltetec.newstar.ralteza.data

data class TradeDateItem(
    var time: Long,
    var selected: Boolean
)
