/*
 * A tag like TagBean, except that its nullable type is a string.
 */
package com.sina.ggt.httpprovider.data.quote

data class TagStyle(
    val tagType: String? = "",
    val tagName: String? = ""
)
