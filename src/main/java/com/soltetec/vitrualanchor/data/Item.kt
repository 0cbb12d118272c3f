/*
 * Holds a price and volume pair, nullable but defaulting to zero.
 */
package com.soltetec.vitrualanchor.data

data class Item(
    val price: Double? = 0.0,
    val volume: Long? = 0L
)
