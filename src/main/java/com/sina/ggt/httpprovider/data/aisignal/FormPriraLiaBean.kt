/*
 * Pairs a trade side with its list of items.
 */
package com.sina.ggt.httpprovider.data.aisignal

import kotlin.collections.emptyList

data class FormPriraLiaBean(
        var orderSide: String? = "",//eg: long, short
        var list: List<FormPriraLiaItemBean>? = emptyList()
) {
    fun isLong(): Boolean {
        // Null or any value except exactly "short" counts as long.
        return orderSide ?: "" != "short"
    }
}
