/*
 * Mutable stock snapshot with identifiers, name, risk count, price and profit, all nullable and
 * defaulted.
 */
package com.sina.ggt.httpprovider.data.nordebex

class Stock(
        var ei: String? = "",
        var exchange: String? = "",
        var market: String? = "",
        var code: String? = "",
        var name: String? = "",
        var riskCount: Int? = 0,
        var price: Double? = 0.0,
        var profit: Double? = 0.0
)
