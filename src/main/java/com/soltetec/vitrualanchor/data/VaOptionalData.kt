/*
 * Holds a mutable symbol identity together with an isInOptional flag.
 */
package com.soltetec.vitrualanchor.data

data class VaOptionalData(
    var market: String? = null,
    var symbol: String? = null,
    var name: String? = null,
    var exchange: String? = null,
    var isInOptional: Boolean? = false
){
    /**
     * Concatenates market then symbol, treating null as empty; market "AB" with a null symbol
     * gives "AB".
     */
    fun marketCode() = StringBuilder().append(market ?: "").append(symbol ?: "").toString()
}
