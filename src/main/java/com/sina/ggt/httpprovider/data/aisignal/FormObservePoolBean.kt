/*
 * Holds one day's stock list for an order side; a null side or any side other than "short" counts
 * as long.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class FormObservePoolBean(
        var orderSide: String? = "",
        var tradeDay: Long? = 0L,
        var list: List<FormStockBean>? = emptyList()
) {
    fun isLong(): Boolean = orderSide ?: "" != "short"
}
