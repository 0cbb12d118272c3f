/*
 * A tag's name and numeric type, both nullable, defaulting to empty and zero.
 */
package com.sina.ggt.httpprovider.data.quote

data class SalesInfo(
    val tagName: String? = "",
    val tagType: Int? = 0
)
