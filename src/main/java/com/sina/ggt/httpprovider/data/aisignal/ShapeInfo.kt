/*
 * Mutable value holding nullable code and name strings plus a selectable flag that defaults to
 * false.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class ShapeInfo(
    var code: String? = "",
    var name: String? = "",
    var selectable: Boolean = false,
)
