/*
 * Groups daily signal items under one order side and reports whether that side is long.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class FormSignalBean(
        var orderSide: String? = "",
        var list: List<FormSignalItemBean>? = emptyList()
) {
    fun isLong(): Boolean {
        // Null becomes empty, so only an exact "short" makes isLong return false.
        val orderSide = orderSide ?: ""
        return if (orderSide == "short") {
            false
        } else {
            true
        }
    }
}
