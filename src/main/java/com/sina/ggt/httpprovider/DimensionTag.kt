/*
 * Pairs a tag name with its description; both are nullable and default to empty strings.
 */
package com.sina.ggt.httpprovider

data class DimensionTag(
    val tagDesc: String? = "",
    val tagName: String? = ""
)
