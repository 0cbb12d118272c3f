/*
 * Wraps a single required integer program id, which has no default.
 */
package com.soltetec.newstar.ralteza.data

data class TradeDateRequest(
    var programId: Int
)
