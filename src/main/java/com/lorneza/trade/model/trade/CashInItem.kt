/*
 * Mutable seven-string data holder; defaults on every property allow no-argument construction.
 */
package com.lorneza.trade.model.trade

data class CashInItem(
    var key: String = "",
    var name: String = "",
    var desc: String = "",
    var ico: String = "",
    var url: String = "",
    var ext: String = "",
    var ext_url: String = ""
)
